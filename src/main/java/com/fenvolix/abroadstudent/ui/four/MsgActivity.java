package com.fenvolix.abroadstudent.ui.four;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.MsgAdapter;
import com.fenvolix.abroadstudent.bean.MsgBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * Messages of one type: "1" order messages (the user's orders), "2" platform notices, "3" shop
 * notices. Opening the list marks that type read.
 */
public class MsgActivity extends BaseListActivity<MsgBean, MsgAdapter> {

    private String type;

    public static void startMe(Context context, String type) {
        Intent intent = new Intent(context, MsgActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // With no extra, type is null: the title falls to "店铺消息" and the message request gets a
        // null type.
        type = getIntent().getStringExtra("type");
        return R.layout.activity_msg;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.tv_action_bar_title)).setText("1".equals(type) ? "订单消息" : "2".equals(type) ? "平台消息" : "店铺消息");
        // The mark-read result is ignored; the list loads regardless.
        ApiUtil.getApi().updateMessage(SpUtil.getUserId(), type).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context, false) {
            @Override
            public void receiveResult(Object result) {
            }
        });
    }

    /**
     * The adapter binds by type, so it gets it before the list is shown.
     */
    @Override
    public void setAdapterWrapper() {
        adapter.setType(type);
        super.setAdapterWrapper();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_msg;
    }

    /**
     * The list pages by item offset, these requests by page number (from 1).
     */
    @Override
    protected Observable<HttpResult<List<MsgBean>>> getApi(int page) {
        // With limit 10, offsets 0, 10 and 20 become pages 1, 2 and 3. An offset that is not a
        // multiple of limit rounds down.
        int pageNumber = page / limit + 1;
        if ("1".equals(type)) {
            return ApiUtil.getApi().getOrderList1(SpUtil.getUserId(), "", pageNumber, limit);
        }
        // Every type but "1" goes through this request, which filters by the type passed.
        return ApiUtil.getApi().message(pageNumber, limit, type);
    }
}
