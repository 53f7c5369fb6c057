/*
 * Customizes the library chat screen for one single-chat conversation. initView preloads the
 * conversation's stored messages, runs the parent's setup and registers itself as helper, so the
 * parent calls back here for avatar clicks, outgoing message attributes, bubble long-presses and
 * extend-menu items. Picture, camera, voice and map actions first ask for runtime permissions and
 * call the parent's action only after they are granted. A bus subscription inserts
 * ChangYongMsgBean content into the input box, and image messages can be saved to the gallery off
 * the main thread. onDestroy undoes the bus registration and the location updates started earlier.
 */
package com.fenvolix.abroadstudent.ui.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ChangYongMsgBean;
import com.fenvolix.abroadstudent.ui.four.ChangYongMsgActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.SpFastUtil;
import com.fenvolix.abroadstudent.widget.LocationDialog;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.GlideApp;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.FileUtil;
import com.fenvolix.common.widget.ImageUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class MyChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatInputMenu.ToggleVoiceBtnClicked {
    private LocationManager locationManager;//获取地理位置管理器
    /**
     * Starts as GPS; getLocation switches it to the network provider when that one is enabled, and
     * the choice stays for later calls.
     */
    private String locationProvider = LocationManager.GPS_PROVIDER;
    //监视地理位置变化
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

    };
    /**
     * Built once in initView; the picture and camera actions subscribe to it and go ahead only
     * when it emits true.
     */
    private Observable<Boolean> observable;

    @Override
    protected void initView() {
        // Paired with unRegister in onDestroy; sendChangyongyu receives bus posts only while
        // registered.
        RxBusUtil.register(this);
        // The trailing true lets the call create the conversation when none exists yet.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation( toChatUsername, EaseCommonUtils.getConversationType(EaseConstant.CHATTYPE_SINGLE), true);
        //获取此会话的所有消息
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Passes the last message's id as the start and the conversation's total count as the page
        // size, so one call can pull every stored message older than that one.
        if(msgCount > 0){
            int lastIndex=msgCount-1;
            String msgId = msgs.get(lastIndex).getMsgId();
            LogUtil.d("EaseChatFragment","msg0:"+msgs.get(lastIndex).toString());
                conversation.loadMoreMsgFromDB(msgId, conversation.getAllMsgCount());
        }
        // Set before super.initView so it is already true while the parent's setup runs.
        isRoaming = true;
        super.initView();
        setChatFragmentHelper(this);
        // Only builds the permission request; picture and camera actions subscribe to it later.
        observable = new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onDestroy() {
        // locationManager is set only once initInLocation has run, hence the null check before
        // removing updates.
        RxBusUtil.unRegister(this);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Subscribe
    public void sendChangyongyu(ChangYongMsgBean bean){
        inputMenu.insertText(bean.getContent());
    }
    @Override
    protected void setUpView() {
        super.setUpView();
        // Hides the right side of the parent's title bar and routes voice-button toggles to
        // onToggleVoiceBtnClicked.
        titleBar.getRightLayout().setVisibility(View.INVISIBLE);
        inputMenu.setToggleVoiceBtnClickedListener(this);
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Item id 4 must match the case in onExtendMenuItemClick, which opens
        // ChangYongMsgActivity.
        inputMenu.registerExtendMenuItem("常用语", R.drawable.ic_changyongyu,4, extendMenuItemClickListener);

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(EMMessage message, String avatarUrl) {
        try {
            // If reading userType throws, the exception is only printed and nothing opens.
            String type = message.getStringAttribute("userType");
            // Only the peer's avatar on a message whose userType is "0" opens ShopActivity; this
            // fragment stamps its own outgoing messages with "1", so tapping your own avatar does
            // nothing.
            if (avatarUrl.equals(toChatUsername) && "0".equals(type)){
                ShopActivity.startMe(getContext(), toChatUsername);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAvatarLongClick(String avatarUrl) {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Only outgoing messages get the local user's avatar, id, name and userType "1";
        // onAvatarClick reads userType back from such attributes.
        if (message.direct() == EMMessage.Direct.SEND){
            message.setAttribute("avatar", SpFastUtil.getHeaderImg());
            message.setAttribute("id", SpFastUtil.getUserId());
            message.setAttribute("userName", SpFastUtil.getNickName());
            message.setAttribute("userType", "1");
        }
        // hideKeyboard runs whatever the message direction.
        hideKeyboard();
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //复制文字消息，保存图片消息到相册
        EMMessageBody body = message.getBody();
        // Text bodies go to the clipboard; image bodies are downloaded from their remote URL and
        // written as JPEG; other body types are ignored.
        if (body instanceof EMTextMessageBody){
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", ((EMTextMessageBody) body).getMessage()));
            ToastUtil.showShortcenterToast("复制成功");
        }else if (body instanceof EMImageMessageBody){
            String path = ((EMImageMessageBody) body).getRemoteUrl();
            LogUtil.d("EaseChatFragment","path:"+path);
            Maybe.create(new MaybeOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(MaybeEmitter<Bitmap> e) throws Exception {
                    // A blocking Glide fetch, allowed only because it runs on the io scheduler; a
                    // failed download shows the save failure.
                    Bitmap bitmap = GlideApp.with(getActivity()).asBitmap()
                            .load(path).submit().get();
                    e.onSuccess(bitmap);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // The file goes into the DCIM directory under the SD card path, named
                            // by the current milliseconds plus .jpg; after a successful save it is
                            // scanned so the gallery lists it.
                            if (null != bitmap) {
                                String path = FileUtil.getSDCardPath() + Environment.DIRECTORY_DCIM
                                        + File.separator + System.currentTimeMillis() + ".jpg";
                                boolean save = ImageUtil.save(bitmap, new File(path), Bitmap.CompressFormat.JPEG, false);
                                if (save) {
                                    ToastUtil.showShortToast("保存相册成功");
                                    MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, null);
                                } else {
                                    ToastUtil.showShortToast("保存失败");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showShortToast("保存失败");
                        }
                    });
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Only item 4 is handled; any other id returns false.
        switch (itemId) {
            case 4:
                ChangYongMsgActivity.startMe(getActivity());
                return true;
        }
        return false;
    }

    @Override
    protected void selectPicFromLocal() {
        // The parent's picker runs only if the shared permission observable emits true; a denial
        // or an error does nothing.
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    MyChatFragment.super.selectPicFromLocal();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
    }

    @Override
    protected void selectPicFromCamera() {
        // As with local pictures, the parent's camera action runs only after the shared permission
        // observable emits true.
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    MyChatFragment.super.selectPicFromCamera();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
    }

    @Override
    protected void startToMapActivity() {
        // Location permissions are asked here, and again in initLocation, before any location is
        // read.
        Observer<Boolean> observer = new BaseObserver<Boolean>(getActivity(),false) {
            @Override
            public void receiveResult(Boolean t) {
                if (t) {
                    initInLocation();
                }
            }

        };
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS).subscribe(observer);
    }

    protected void initInLocation(){
        //获取对地理位置管理器的引用
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        //判断GPS是否打开，未打开时弹窗提示
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new LocationDialog(getActivity()).show();
            return;
        }
        initLocation();

    }

    /**
     * 初始化定位数据
     */
    protected void initLocation(){
        Observer<Boolean> observer = new BaseObserver<Boolean>(getActivity(),false) {
            @Override
            public void receiveResult(Boolean t) {
                if (t) {
                    getLocation();
                }
            }

        };
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS).subscribe(observer);

    }

    @SuppressLint("MissingPermission")
    private void getLocation(){
        // 判断当前Provider
        List<String> providers = locationManager.getProviders(true);
        // The network provider is chosen whenever it is enabled; otherwise the earlier choice, GPS
        // by default, stays.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }
        //绑定监听， 有4个参数，第一个参数为定位类型/第二个参数是时间间隔(单位：毫秒)/第三个参数是距离间隔(单位：米) / 第四个参数是位置监听器
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
        //获取上次定位结果
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // With no cached fix, updates stay registered until the fragment is destroyed and the map
        // never opens from this call; with a fix, coordinates are stored as strings, updates are
        // removed, then the map opens.
        if (null != location){
            SpUtil.putValue("lat", String.valueOf(location.getLatitude()));
            SpUtil.putValue("lon",String.valueOf(location.getLongitude()));
            LogUtil.d("EaseChatFragment","Constant.LAT--->"+location.getLatitude());
            LogUtil.d("EaseChatFragment","Constant.LON--->"+location.getLongitude());
            locationManager.removeUpdates(locationListener);
            // Calls the parent's method directly because this class's override would only ask for
            // permissions again.
            MyChatFragment.super.startToMapActivity();
        }
    }

    @Override
    public void onToggleVoiceBtnClicked() {
        // Record-audio permission is asked on each toggle; when it is denied, the primary menu
        // returns to keyboard mode and shows the normal face image.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    ToastUtil.showShortToast("请授权相应的权限，否则无法使用此功能");
                    EaseChatPrimaryMenu easeChatPrimaryMenu = (EaseChatPrimaryMenu) inputMenu.getPrimaryMenu();
                    easeChatPrimaryMenu.setModeKeyboard();
                    easeChatPrimaryMenu.showNormalFaceImage();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
