/*
 * Opens a one-to-one chat with a peer. startMe packs the peer's id, avatar and nickname into an
 * intent, and onCreate caches that peer in the local users table before adding the chat fragment.
 * A profile provider then answers avatar and nickname lookups: the signed-in user's come from
 * shared preferences and everyone else's from the same table, so rows for both sides can show a
 * profile. The peer row is written before the fragment is added, so the first lookups already find
 * it.
 */
package com.fenvolix.abroadstudent.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.db.DBManager;
import com.fenvolix.abroadstudent.db.UserDao;
import com.fenvolix.abroadstudent.db.UserInfo;
import com.fenvolix.abroadstudent.util.SpFastUtil;
import com.fenvolix.common.util.LogUtil;

public class ChatActivity extends EaseBaseActivity {
    private MyChatFragment fragment;
    private String TAG = "ChatActivity";

    /**
     * These extra keys (id, headerimg, nick_name) must match the ones initViews reads back.
     */
    public static void startMe(Context context, String userId,String headerImg, String nickName){
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("headerimg", headerImg);
        intent.putExtra("nick_name", nickName);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the fragment is added into its fl_container.
        setContentView(getLayoutId());
        initViews();
    }

    private void initViews() {
        String userId = getIntent().getStringExtra("id");
        String headerImg = getIntent().getStringExtra("headerimg");
        String nickName = getIntent().getStringExtra("nick_name");
        UserDao userDao = DBManager.getInstance().getUserDao();
        UserInfo userInfo = userDao.getUserInfoById(userId);
        LogUtil.d(TAG,"userDao"+userInfo);
        // A peer seen for the first time is inserted with whatever the intent carried, even null
        // or empty avatar and name.
        if (null == userInfo) {
            userInfo = new UserInfo();
            userInfo.header = headerImg;
            userInfo.userId = userId;
            userInfo.userName= nickName;
            userDao.insertInfo(userInfo);
        }else{
            // A known peer is updated only when both avatar and nickname are non-empty, so a start
            // without them keeps the stored profile.
            if (!TextUtils.isEmpty(headerImg) && !TextUtils.isEmpty(nickName)){
                userInfo.header = headerImg;
                userInfo.userName= nickName;
                userDao.updateInfo(userInfo);
            }
        }
        // The provider is set on the shared EaseUI instance and replaces any provider set there
        // before.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String uid) {
                LogUtil.d(TAG,"EaseUser getUser:"+uid);
                LogUtil.d(TAG,"EaseUser getUser userId:"+ SpFastUtil.getUserId());
                EaseUser easeUser = new EaseUser(uid);
                // The signed-in user gets only an avatar, taken from preferences; a peer with no
                // stored row gets a user holding just the id.
                if (uid.equals(SpFastUtil.getUserId())){
                    easeUser.setAvatar(SpFastUtil.getHeaderImg());
                }else{
                    UserInfo userInfo = userDao.getUserInfoById(uid);
                    LogUtil.d(TAG,"getUser userInfo1:"+userInfo);
                    if (null != userInfo){
                        easeUser.setAvatar(userInfo.header);
                        easeUser.setNickname(userInfo.userName);
                    }
                }

                return easeUser;
            }
        });
        // A re-created activity keeps the fragment the system restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        // The peer id reaches the fragment through its arguments under the key userId.
        fragment = new MyChatFragment();
        Bundle bundle= new Bundle();
        bundle.putString("userId",userId);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, fragment).show(fragment).commit();
    }

    protected int getLayoutId() {
        return R.layout.activity_chat;
    }
}
