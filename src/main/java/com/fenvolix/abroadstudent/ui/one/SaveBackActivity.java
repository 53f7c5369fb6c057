/*
 * Collects feedback text and sends it with the stored user id through userFeedback. An empty entry
 * is rejected locally, and a successful response shows a toast and closes the screen.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

public class SaveBackActivity extends BackActivity {
    public static void startMe(Context context) {
        Intent intent = new Intent(context, SaveBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_back;
    }

    @BindView(R.id.et_saveback)
    EditText etSaveback;

    /**
     * Bound to the confirm_saveback view by SaveBackActivity_ViewBinding, which debounces taps.
     */
    @OnClick(R.id.confirm_saveback)
    public void onClick() {
        confirm();
    }

    private void confirm() {
        // Trimming first means input made only of spaces counts as empty and is refused with a
        // toast before any request is made.
        String content = etSaveback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("反馈内容不能为空");
            return;
        }
        ApiUtil.getApi().userFeedback(SpUtil.getUserId(), content)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("提交成功");
                        finish();
                    }
                });
    }
}
