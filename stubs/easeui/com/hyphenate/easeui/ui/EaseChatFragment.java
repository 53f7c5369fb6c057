// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): a one-to-one chat with the user
 * given by the {@link EaseConstant#EXTRA_USER_ID} argument. Its views are built in code: a title
 * bar, the conversation's messages as a plain list (the sender's name, or 我, above each message's
 * text; a tap on the name is the avatar click), and the input menu. Typed text, a photo, a picked
 * picture or the last known position is sent into the in-memory conversation. Only the members
 * this app calls or overrides.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    private static final int ITEM_TAKE_PICTURE = 1;
    private static final int ITEM_PICTURE = 2;
    private static final int ITEM_LOCATION = 3;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_LOCAL = 3;

    protected String toChatUsername;
    /** Whether the history comes from the server; every message here is local, so it changes nothing. */
    protected boolean isRoaming;
    protected EaseTitleBar titleBar;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    private EaseChatFragmentHelper chatFragmentHelper;
    private ScrollView scrollView;
    private LinearLayout messageList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        inputMenu = new EaseChatInputMenu(context);
        root.addView(titleBar);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toChatUsername = requireArguments().getString(EaseConstant.EXTRA_USER_ID);
        initView();
        setUpView();
    }

    /** Wires the input menu; subclasses may set fields before calling it. */
    protected void initView() {
        extendMenuItemClickListener = (itemId, view) -> {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    selectPicFromCamera();
                    break;
                case ITEM_PICTURE:
                    selectPicFromLocal();
                    break;
                case ITEM_LOCATION:
                    startToMapActivity();
                    break;
            }
        };
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(content -> sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername)));
    }

    /** Sets the title, the back action and the details action, and opens the conversation. */
    protected void setUpView() {
        titleBar.setTitle(getUser(toChatUsername));
        titleBar.setLeftLayoutClickListener(v -> requireActivity().finish());
        titleBar.getRightLayout().setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        // The chat type is always single here, unlike the kit, which reads it from the fragment
        // arguments and also opens group chats.
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(EaseConstant.CHATTYPE_SINGLE), true);
    }

    /** The default extend-menu items: camera, picture and location. */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem("拍照", android.R.drawable.ic_menu_camera, ITEM_TAKE_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("图片", android.R.drawable.ic_menu_gallery, ITEM_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("位置", android.R.drawable.ic_menu_mylocation, ITEM_LOCATION, extendMenuItemClickListener);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        conversation.markAllMessagesAsRead();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** Messages from this chat's user are shown at once and count as read. */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (toChatUsername.equals(message.getFrom())) {
                requireActivity().runOnUiThread(() -> {
                    conversation.markAllMessagesAsRead();
                    refresh();
                });
                return;
            }
        }
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    protected void selectPicFromCamera() {
        // The camera intent carries no EXTRA_OUTPUT file, unlike the kit, which has the camera
        // write a full-size picture to a file; here only its thumbnail comes back.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    protected void selectPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CODE_LOCAL);
    }

    /** The real kit lets the user pick a place on a map; no map is drawn here, so the last known position is sent. */
    @SuppressLint("MissingPermission")
    protected void startToMapActivity() {
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                sendMessage(EMMessage.createLocationSendMessage(location.getLatitude(), location.getLongitude(), toChatUsername));
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_LOCAL && data.getData() != null) {
            sendMessage(EMMessage.createImageSendMessage(data.getData(), toChatUsername));
        } else if (requestCode == REQUEST_CODE_CAMERA && data.getExtras() != null) {
            // Without an output file the camera returns only a small bitmap, saved here to the cache.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = new File(requireContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                sendMessage(EMMessage.createImageSendMessage(Uri.fromFile(file), toChatUsername));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void hideKeyboard() {
        View focus = requireActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Rebuilds the message list from the conversation and scrolls to the newest. */
    private void refresh() {
        messageList.removeAllViews();
        for (EMMessage message : conversation.getAllMessages()) {
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            TextView name = new TextView(getContext());
            name.setText(sent ? "我" : getUser(message.getFrom()));
            name.setOnClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(message, message.getFrom());
                }
            });
            name.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(message.getFrom());
                }
                return true;
            });
            TextView bubble = new TextView(getContext());
            bubble.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(message, getContext())),
                    TextView.BufferType.SPANNABLE);
            bubble.setTextSize(16);
            bubble.setOnClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
                return true;
            });
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, 0);
            row.addView(name);
            row.addView(bubble);
            messageList.addView(row);
        }
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /** The nickname the profile provider gives for a user id, else the id. */
    private String getUser(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user == null || user.getNickname() == null || user.getNickname().isEmpty() ? username : user.getNickname();
    }

    /** Lets the hosting screen add to the chat: message attributes, clicks and extra menu items. */
    public interface EaseChatFragmentHelper {
        /** Called for each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(EMMessage message, String username);

        void onAvatarLongClick(String username);

        /** @return true when handled */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** @return true when handled, else the default item action runs */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** Custom message rows; this stand-in's rows are plain text, so it does not ask for them. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
