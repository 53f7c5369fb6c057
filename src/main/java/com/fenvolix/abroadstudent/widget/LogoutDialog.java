/*
 * Shows a message that cannot be closed with back or an outside tap. Its confirm button finishes
 * the open activities through App and opens AllInActivity.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.App;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;

public class LogoutDialog extends Dialog{

    private Context context;

    public LogoutDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_logout);
        ButterKnife.bind(this);
        setCancelable(false);

    }

    /**
     * Call this only after construction, because tvContent is bound inside the constructor by
     * ButterKnife.bind.
     */
    public void setContent(String content){
        tvContent.setText(content);
    }

    @BindView(R.id.tv_content)
    TextView tvContent;

    @OnClick(R.id.tv_confirm)
    public void clicks(View view){
        dismiss();
        // The stored context is still used to start AllInActivity after finishAllActivity runs.
        App.getAppInstance().finishAllActivity();
        AllInActivity.startMe(context);
    }
}
