/*
 * Lists chat conversations from the Hyphenate SDK. Each row shows the bean's name and round
 * avatar. When the conversation has a last message, the row also shows that message's digest with
 * emoji, an unread-count badge and a timestamp. Tapping a row opens ChatActivity with the peer's
 * id, avatar and user name, read from string attributes of the latest message sent by the other
 * side. When there is no such message, the conversation id is used and the avatar and name stay
 * empty.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ChatMsgBean;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.LogUtil;

import java.util.Date;

public class ChatMsgAdapter extends BaseRecycleViewAdapter<ChatMsgBean> implements ViewHolder.ViewClickListener {

    public ChatMsgAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBind(ChatMsgBean bean, ViewHolder holder, final int position) {
        ImageView iv_header = holder.getView(R.id.iv_header);
        TextView tv_msg_num = holder.getView(R.id.tv_msg_num);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_last_msg = holder.getView(R.id.tv_last_msg);
        TextView tv_time = holder.getView(R.id.tv_time);
        EMConversation conversation = bean.getConversation();
        // The bean must carry a conversation, since it is dereferenced without a check.
        EMMessage lastMessage = conversation.getLastMessage();
        // A conversation with no messages shows its name and avatar only; the rest of a recycled
        // row is cleared.
        if (lastMessage == null) {
            tv_last_msg.setText("");
            tv_time.setText("");
            tv_msg_num.setVisibility(View.INVISIBLE);
            tv_name.setText(bean.getName());
            GlideUtil.showCircleImg(bean.getHeaderImg(), iv_header);
            return;
        }
        // EaseSmileUtils turns emoji codes in the message digest into spans, so the text is set
        // with the SPANNABLE buffer type.
        tv_last_msg.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)),
                TextView.BufferType.SPANNABLE);
        if (conversation.getUnreadMsgCount() == 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            tv_msg_num.setVisibility(View.INVISIBLE);
        } else {
            tv_msg_num.setVisibility(View.VISIBLE);
            tv_msg_num.setText(String.valueOf(conversation.getUnreadMsgCount()));
        }
        tv_time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        tv_name.setText(bean.getName());
        GlideUtil.showCircleImg(bean.getHeaderImg(), iv_header);

        LogUtil.d("conversation---------" + conversation.conversationId());
        LogUtil.d("conversation---------" + lastMessage.toString());

    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnItemClick(View view, int position) {
        ChatMsgBean itemBean = getItemBean(position);
        EMConversation conversation = itemBean.getConversation();
        try {
            String id = "";
            String headerImg = "";
            String userName = "";
            // Attributes come only from the peer's messages. The fallback to the conversation id
            // still lets a chat open when nothing has been received yet.
            EMMessage lastMessageFromOthers = conversation.getLatestMessageFromOthers();
            if (lastMessageFromOthers != null) {
                // If any of these three reads throws, control jumps to the catch and no chat
                // screen opens.
                headerImg = lastMessageFromOthers.getStringAttribute("avatar");
                id = lastMessageFromOthers.getStringAttribute("id");
                userName = lastMessageFromOthers.getStringAttribute("userName");
            } else {
                id = conversation.conversationId();
            }

            LogUtil.d("Msg", headerImg + ";" + id);

            ChatActivity.startMe(context, id, headerImg, userName);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnChildClick(View view, int position) {

    }
}
