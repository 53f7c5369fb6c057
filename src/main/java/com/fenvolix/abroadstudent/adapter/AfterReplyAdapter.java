/*
 * Renders one after-sales request per row: a title naming either a platform intervention
 * (isPlatform "1") or a merchant after-sales request, its date, and a multi-line history built
 * from the status. The history lists the buyer's request, then the merchant's reply and the
 * platform's reply as far as the status has progressed.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.AfterReplyBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class AfterReplyAdapter extends BaseRecycleViewAdapter<AfterReplyBean> {

    public AfterReplyAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBind(AfterReplyBean bean, ViewHolder holder, final int position) {
        // Any isPlatform value other than "1", including null, gives the merchant title.
        holder.setText(R.id.tv_title, "1".equals(bean.getIsPlatform()) ? "申请平台介入" : "申请商家售后");
        holder.setText(R.id.tv_date, bean.getCreateDate());
        TextView tvContent = holder.getView(R.id.tv_content);
        // Platform requests show the reason and demand fields while merchant requests show the
        // reason and amount fields. A status outside -1 to 5 clears the text.
        switch (bean.getStatus()) {
            // Merchant refused: shows reason, amount and the rejection reason.
            case -1:
                tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请金额:%s欧\n\n·商家回执:\n商家已拒绝\n拒绝原因:%s", bean.getReason(), bean.getMoney(), bean.getReject()));
                break;
            // Merchant agreed and the request now waits for platform review. This case has no
            // platform variant.
            case 1:
                tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请金额:%s欧\n\n·商家回执:\n商家已同意\n\n·等待平台审核", bean.getReason(), bean.getMoney()));
                break;
            // Both sides agreed. Platform requests show reasonAccess and demand instead of reason
            // and money.
            case 2:
                if ("1".equals(bean.getIsPlatform())) {
                    tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请需求:%s\n\n·商家回执:\n商家已同意\n\n·平台回执:\n平台已同意", bean.getReasonAccess(), bean.getDemand()));
                } else {
                    tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请金额:%s欧\n\n·商家回执:\n商家已同意\n\n·平台回执:\n平台已同意", bean.getReason(), bean.getMoney()));
                }
                break;
            // The user withdrew. The merchant-agreed step appears only for merchant requests.
            case 3:
                if ("1".equals(bean.getIsPlatform())) {
                    tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请需求:%s\n\n·用户撤销申请", bean.getReasonAccess(), bean.getDemand()));
                } else {
                    tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请金额:%s欧\n\n·商家回执:\n商家已同意\n\n·用户撤销申请", bean.getReason(), bean.getMoney()));
                }
                break;
            // Always uses the platform fields, whatever isPlatform holds.
            case 4:
                tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请需求:%s\n\n·平台回执:\n平台已同意", bean.getReasonAccess(), bean.getDemand()));
                break;
            // Platform refused. The rejection reason is appended in both variants.
            case 5:
                if ("1".equals(bean.getIsPlatform())) {
                    tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请需求:%s\n\n·平台回执:\n平台已拒绝\n拒绝理由:%s", bean.getReasonAccess(), bean.getDemand(), bean.getReject()));
                } else {
                    tvContent.setText(String.format("·买家申请\n申请理由:%s\n申请金额:%s欧\n\n·商家回执:\n商家已同意\n\n·平台回执:\n平台已拒绝\n拒绝理由:%s", bean.getReason(), bean.getMoney(), bean.getReject()));
                }
                break;
            // Status 0 has no case either, so it also clears the text.
            default:
                tvContent.setText("");
                break;
        }
    }
}
