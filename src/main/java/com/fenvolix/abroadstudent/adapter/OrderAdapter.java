/*
 * Binds order rows and routes their taps. Each row shows the order number, a status label and an
 * action label chosen by the numeric status string, the first image, the name, the count and the
 * total price. A segmented BubbleSeekBar shows stage progress, with an amount label for each
 * stage. Child clicks on the cancel and action buttons are dispatched by view id and status,
 * either to the ActionListener or to the after-sales, comment or detail screens. A whole-row click
 * always opens order detail. A listener must be set through setListener before status 0 or 1 rows
 * are tapped on their action button, because those calls are made directly.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xw.repo.BubbleSeekBar;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.OrderBean;
import com.fenvolix.abroadstudent.ui.five.ApplyAfterActivity;
import com.fenvolix.abroadstudent.ui.five.CommentActivity;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.LogUtil;

import java.util.List;

public class OrderAdapter extends BaseRecycleViewAdapter<OrderBean> implements ViewHolder.ViewClickListener {

    /**
     * Indexed by the status parsed as an int, so position 0 to 3 matches status "0" to "3". The
     * entries stay parallel with status below.
     */
    private String[] actions = {"立即支付", "服务完成", "立即评价", "查看详情"};
    /**
     * Label per status code, using the same indexing as actions.
     */
    public static String[] status = {"待支付", "服务中", "待评价", "已完成"};
    private ActionListener listener;
    /**
     * Stage label format: the first %s takes the stage number, the second the amount. For example,
     * String.format(TIP, 2, 150.0) yields "2(150.0欧)".
     */
    private String TIP = "%s(%s欧)";

    public OrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(final OrderBean bean, ViewHolder holder, final int postion) {
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        TextView tv_price = holder.getView(R.id.tv_price);
        holder.setText(R.id.tv_order_number,"订单号: "+bean.getOrderNum());
        // The status must parse to 0 to 3. Any other value throws here, either from parseInt or
        // from the array index.
        holder.setText(R.id.tv_pay_status, status[Integer.parseInt(bean.getStatus())]);
        holder.setText(R.id.tv_status_action, actions[Integer.parseInt(bean.getStatus())]);
        holder.setImage(R.id.iv_header, bean.getImg());
        holder.setText(R.id.tv_name, bean.getServiceName());
        holder.setText(R.id.tv_count, "x" + bean.getNum());
        MoneyUtil.setRmbHj(tv_price, bean.getAllMoney());

        // When the image string holds several pipe-separated URLs, the header set above is
        // replaced with the first one, so "a.jpg|b.jpg" shows "a.jpg".
        String img = bean.getImg();
        if (!TextUtils.isEmpty(img)){
            String[] images = img.split("\\|");
            holder.setImage(R.id.iv_header,images[0]);
        }

        holder.setText(R.id.tv_attribute, bean.getAttributeName());

        //阶段支付
        final List<OrderBean.StageListBean> stageListBeans = bean.getStageList();
        // Every status sets the cancel button's visibility and text, so a recycled row never keeps
        // another order's button state. Unknown statuses hide it.
        switch (bean.getStatus()) {
            case "0":// 待支付
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("取消订单");
                break;
            case "1":// 服务中
            case "2":// 待评价
            case "3":// 已完成
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("申请售后");
                break;
            default:
                tv_cancel.setVisibility(View.GONE);
                break;
        }

        BubbleSeekBar seekBar = holder.getView(R.id.sb_oil);
        // The stage count sets both the bar's max and its number of sections, so each section is
        // one stage.
        final int max = Integer.parseInt(bean.getStageAll());
        int progress;
        // Evaluated and finished orders fill the whole bar. Otherwise the bar shows completed
        // stages, so stage 3 of 4 gives progress 2.
        if ("2".equals(bean.getStatus()) || "3".equals(bean.getStatus())){
            progress = max;
        }else {
            int stage = Integer.parseInt(bean.getStage());
            progress = stage-1;
        }
        seekBar.getConfigBuilder()
                .max(max)
                .min(0)
                .progress(progress)
                .sectionCount(max)
                .build();
        // The computed progress is stored back on the bean, so holders of this OrderBean can read
        // the value shown.
        bean.setProgress(progress);
        seekBar.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
            @Override
            public SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array) {
                // The library-supplied array is cleared and refilled with labels for positions 0
                // to max. Position 0 is always "0(0欧)".
                array.clear();
                String startLabel = String.format(TIP, 0, "0");
                array.put(0, startLabel);
                LogUtil.d("max:" + max);
                // With no stage list, only position 1 is labelled, with the full amount.
                if (stageListBeans.size() == 0) {
                    String str = String.format(TIP, 1, bean.getAllMoney());
                    array.put(1, str);
                } else {
                    // Reads one StageListBean per section, so the stage list must hold at least
                    // max entries. Each amount comes from MoneyUtil.getMul2 applied to the stage
                    // money and the order total.
                    for (int i = 0; i < max; i++) {
                        OrderBean.StageListBean stageListBean = stageListBeans.get(i);
                        double stageMoney = MoneyUtil.getMul2(stageListBean.getMoney(), bean.getAllMoney());
                        String str = String.format(TIP, i + 1, stageMoney);
                        array.put(i + 1, str);
                    }
                }
                return array;
            }
        });
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
        holder.setChildViewClickListener(R.id.tv_cancel, this);
        holder.setChildViewClickListener(R.id.tv_status_action, this);
    }

    @Override
    public void OnChildClick(View view, int postion) {
        OrderBean itemBean = getItemBean(postion);
        // The default branch handles the action button, since tv_cancel and tv_status_action are
        // the only registered children.
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Status 0 cancels through the listener, but only when one is set. Statuses 1 to 3
                // open after-sales for the whole bean. Other statuses do nothing.
                switch (itemBean.getStatus()) {
                    case "0":// 待支付取消订单
                        if (listener != null) {
                            listener.onCancel(itemBean.getId(), postion);
                        }
                        break;
                    case "1":// 服务中
                    case "2":// 待评价
                    case "3":// 已完成
                        //申请售后
                        ApplyAfterActivity.startMe(context,itemBean);
                        break;
                }
                break;
            default:
                // Each status picks its own action: pay, confirm completion, open the comment
                // screen, or open detail. Unknown statuses are ignored.
                switch (itemBean.getStatus()) {
                    case "0":// 待支付去支付
                        listener.onPay(itemBean, postion);
                        break;
                    case "1":// 服务中，确定完成
                        listener.onConfirm(itemBean, postion);
                        break;
                    case "2":// 待评价，去评价
                        CommentActivity.startMe(context,itemBean.getId());
                        break;
                    case "3":
                        OrderDetailActivity.startMe(context,itemBean.getId(),"1");
                        break;
                }
                break;
        }
    }

    @Override
    public void OnItemClick(View view, int postion) {
        OrderBean itemBean = getItemBean(postion);
        // Same detail call as the status 3 action button, with the same "1" argument.
        OrderDetailActivity.startMe(context,itemBean.getId(),"1");
    }

    /**
     * Callbacks supplied by the host screen. The position argument lets the host update that row.
     */
    public interface ActionListener {
        void onDelete(String id);

        void onPay(OrderBean bean, int postion);

        void onConfirm(OrderBean bean, int postion);

        void onCancel(String id, int postion);
    }
}
