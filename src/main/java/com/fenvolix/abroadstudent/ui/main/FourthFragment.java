package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ChatMsgAdapter;
import com.fenvolix.abroadstudent.bean.ChatMsgBean;
import com.fenvolix.abroadstudent.bean.UserBean;
import com.fenvolix.abroadstudent.bean.UserInfoBean;
import com.fenvolix.abroadstudent.db.DBManager;
import com.fenvolix.abroadstudent.db.UserDao;
import com.fenvolix.abroadstudent.db.UserInfo;
import com.fenvolix.abroadstudent.event.NewMsgEvent;
import com.fenvolix.abroadstudent.ui.five.MyFirendActivity;
import com.fenvolix.abroadstudent.ui.four.AboutMeActivity;
import com.fenvolix.abroadstudent.ui.four.MsgActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MsgNumberUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class FourthFragment extends BaseListFragment<ChatMsgBean, ChatMsgAdapter> {

    @BindView(R.id.tv_num_platform)
    TextView tvNumPlatform;
    @BindView(R.id.tv_num_shop)
    TextView tvNumShop;
    @BindView(R.id.tv_num_order)
    TextView tvNumOrder;
    @BindView(R.id.tv_num_zan)
    TextView tvNumZan;
    @BindView(R.id.tv_num_ping)
    TextView tvNumPing;
    /**
     * Rebuilt from local chat conversations on every refresh, then handed to the adapter, so it is
     * owned here and never filled from the network.
     */
    private List<ChatMsgBean> msgBeanList;
    /**
     * Obtained when the fragment is constructed, so the database manager must already be set up by
     * then.
     */
    final UserDao userDao = DBManager.getInstance().getUserDao();


    @Override
    protected int getViewId() {
        return R.layout.fragment_fourth;
    }

    /**
     * Pages are not fetched here: the list is rebuilt from the local chat store, the refresh is
     * ended by hand, and null is returned in place of a request.
     */
    @Override
    protected Observable<HttpResult<List<ChatMsgBean>>> getApi(int page) {
        // Cleared first because loadConversationList only appends; without this each refresh would
        // duplicate every conversation.
        msgBeanList.clear();
        loadConversationList();
        adapter.notifyDataChanged(msgBeanList);
        refreshLayout.finishRefreshing();
        return null;
    }



    /**
     * Fills the display name and avatar for one conversation, preferring the local user table and
     * falling back to the last message's attributes.
     */
    private void getHeaderAndName(ChatMsgBean newMsgBean) {
        String userName = "";
        String header = "";
        UserInfo userInfo = userDao.getUserInfoById(newMsgBean.getConversionKey());
        LogUtil.d(TAG, "userDao" + userInfo);
        if (userInfo == null) {
            // 本地无记录时，从最后一条消息的扩展属性中取头像和名字
            EMMessage message = newMsgBean.getConversation().getLastMessage();
            // Each stays empty if its attribute lookup throws.
            try {
                header = message.getStringAttribute("avatar");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            try {
                userName = message.getStringAttribute("userName");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else {
            userName = userInfo.userName;
            header = userInfo.header;
        }
        newMsgBean.setName(userName);
        newMsgBean.setHeaderImg(header);
    }

    /**
     * load conversation list
     *
     * @return the conversation list, newest first
     */
    protected List<ChatMsgBean> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Locks the SDK's conversation map while iterating so it is not changed underneath the
        // loop.
        synchronized (conversations) {
            for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
                // Conversations with no last message are skipped, which also lets the sort below
                // read getLastMessage without a null check.
                if (entry.getValue().getLastMessage() == null) {
                    continue;
                }
                ChatMsgBean msgBean = new ChatMsgBean(entry.getKey(), entry.getValue());
                // 列表需要显示头像和名字
                getHeaderAndName(msgBean);
                msgBeanList.add(msgBean);
            }
        }
        // sort
        try {
            //按下面的，最新聊天置顶
            sortConversationByLastChatTime(msgBeanList);
        } catch (Exception e) {
            // A failed sort is only logged, leaving the list in map order rather than losing it.
            e.printStackTrace();
        }

        return msgBeanList;
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<ChatMsgBean> conversationList) {
        // Newest first: a later last-message time sorts earlier, e.g. 2000 before 1000; equal
        // times keep their relative order because the sort is stable.
        Collections.sort(conversationList, new Comparator<ChatMsgBean>() {
            @Override
            public int compare(final ChatMsgBean con1, final ChatMsgBean con2) {

                if (con1.getConversation().getLastMessage().getMsgTime() == con2.getConversation().getLastMessage().getMsgTime()) {
                    return 0;
                } else if (con1.getConversation().getLastMessage().getMsgTime() > con2.getConversation().getLastMessage().getMsgTime()) {
                    return -1;
                } else {
                    return 1;
                }
            }

        });
    }


    @Override
    protected void init(View view) {
        // Registered before super.init so bus events reaching refreshUi can be delivered;
        // unregistered in onDestroy.
        RxBusUtil.register(this);
        // Must exist before super.init, since a first load can reach getApi, which clears this
        // list.
        msgBeanList = new ArrayList<>();
        super.init(view);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_conversion_layout;
    }


    @Override
    public void finishLoadData() {
        // MainActivity is assumed as host; any other activity would fail this cast.
        super.finishLoadData();
        ((MainActivity) context).setMsgFlag();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Passes null because refreshUi ignores its event argument.
        refreshUi(null);

        ApiUtil.getApi().getMyNumByUserId(SpUtil.getUserId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<UserInfoBean>(context,false) {
                    @Override
                    public void receiveResult(UserInfoBean result) {
                        UserBean userBean = result.getUser();
                        // Counters are left unchanged when the response carries no user.
                        if (userBean != null) {
                            MsgNumberUtil.setCount(tvNumPlatform, userBean.getPlatformNum());
                            MsgNumberUtil.setCount(tvNumShop, userBean.getShopNum());
                            MsgNumberUtil.setCount(tvNumOrder, userBean.getOrderNum());
                            MsgNumberUtil.setCount(tvNumZan, userBean.getZanNum());
                            MsgNumberUtil.setCount(tvNumPing, userBean.getPinglunNum());
                        }
                    }
                });
    }

    /**
     * Called both directly with null and by the bus on each new message event.
     */
    @Subscribe
    public void refreshUi(NewMsgEvent newMsgEvent) {
        refreshList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }


    @OnClick({R.id.rl1_fouth, R.id.rl2_fouth, R.id.rl3_fouth, R.id.llzan_fourth, R.id.lltell_fourth, R.id.ll_txl})
    public void onClickEvents(View view){

        // Each row opens its screen with a fixed type code; rl1 sends "2" and rl3 sends "1", so
        // the codes do not follow row order.
        switch (view.getId()){
            case R.id.rl1_fouth:
                MsgActivity.startMe(context, "2");
                break;
            case R.id.rl2_fouth:
                MsgActivity.startMe(context, "3");
                break;
            case R.id.rl3_fouth:
                MsgActivity.startMe(context, "1");
                break;
            case R.id.llzan_fourth:
                AboutMeActivity.startMe(context, "5");
                break;
            case R.id.lltell_fourth:
                AboutMeActivity.startMe(context, "6");
                break;
            case R.id.ll_txl://我的好友
                MyFirendActivity.startMe(context);
                break;

        }
    }
}
