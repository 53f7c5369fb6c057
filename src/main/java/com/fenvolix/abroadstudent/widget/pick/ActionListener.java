/*
 * Cancel and done callbacks for picker dialogs; each receives the dialog so the handler can read
 * its selection.
 */
package com.fenvolix.abroadstudent.widget.pick;

public interface ActionListener {
    /**
     * 取消
     */
    void onCancelClick(BaseDialogFragment dialog);
    /**
     * 确定
     */
    void onDoneClick(BaseDialogFragment dialog);
}
