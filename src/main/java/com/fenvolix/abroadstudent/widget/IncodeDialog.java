/*
 * Asks for an invitation code in a plain dialog and reports the outcome through IncodeListener.
 * Cancel reports "0", submit reports the trimmed text, and an empty entry only shows a toast.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.util.ToastUtil;

public class IncodeDialog extends Dialog implements View.OnClickListener {

    private IncodeListener listener;
    public void setListener(IncodeListener listener) {
        this.listener = listener;
    }

    public IncodeDialog(Context context) {
        super(context);
        init();
    }

    private EditText editText;
    private void init() {
        setContentView(R.layout.layout_incode_dialog);
        editText=findViewById(R.id.etincode);
        findViewById(R.id.tvcancel).setOnClickListener(this);
        findViewById(R.id.tvsubmmit).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvcancel:
                goNext("0");
                break;
            case R.id.tvsubmmit:
                // Because of the trim, input made only of spaces counts as empty.
                String s=editText.getText().toString().trim();
                if (TextUtils.isEmpty(s)){
                    ToastUtil.showShortToast("邀请码不能为空");
                }else {
                    goNext(s);
                }
                break;
        }

        // The dialog closes after any click handled here, whichever branch ran.
        dismiss();

    }

    /**
     * Without a listener, the code is dropped silently.
     */
    private void goNext(String incode){
        if (listener!=null){
            listener.inco(incode);
        }
    }


    public interface IncodeListener{
        void inco(String incode);
    }
}
