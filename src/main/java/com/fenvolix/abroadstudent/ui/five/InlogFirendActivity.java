/*
 * Builds the invite screen from the stored "code" preference and one server call. init shows the
 * code, sets up three lists through list and wires the copy, enter-code and share buttons, then
 * calls load. load's callback fills the invite count and all three adapters from one MyInviteBean.
 * The share button draws a QR bitmap from the code and hands that same bitmap to InlogDialog and,
 * when that dialog's listener fires, to ShareDialog. The enter-code dialog passes its text to
 * saveParentCode, which sends it with the user id.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.Invite2Adapter;
import com.fenvolix.abroadstudent.adapter.Invite3Adapter;
import com.fenvolix.abroadstudent.adapter.InviteAdapter;
import com.fenvolix.abroadstudent.base.MyInviteBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.QrCodeUtil;
import com.fenvolix.abroadstudent.widget.IncodeDialog;
import com.fenvolix.abroadstudent.widget.InlogDialog;
import com.fenvolix.abroadstudent.widget.ShareDialog;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Arrays;
import java.util.Collections;

/**
 * "邀请好友": my invite code (copy, share as a poster), the inviter's code to enter, and the
 * friends I invited, the inviters' ranking and my invite rewards.
 */
public class InlogFirendActivity extends BackActivity {
    /**
     * The three adapters are assigned in init before load runs, because load's callback refreshes
     * all of them.
     */
    private InviteAdapter inviteAdapter;
    private Invite2Adapter rankAdapter;
    private Invite3Adapter rewardAdapter;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, InlogFirendActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inlog_firend;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.tv_code)).setText("邀请码: " + SpUtil.getValue("code"));
        // Each call binds a RecyclerView and returns the adapter with its own type, so the fields
        // keep InviteAdapter, Invite2Adapter and Invite3Adapter.
        inviteAdapter = list(R.id.rv_invite, new InviteAdapter(context, R.layout.item_invite));
        rankAdapter = list(R.id.rv_rank, new Invite2Adapter(context, R.layout.item_invite2));
        rewardAdapter = list(R.id.rv_reward, new Invite3Adapter(context, R.layout.item_invite3));
        findViewById(R.id.tv_copy).setOnClickListener(v -> copyCode());
        findViewById(R.id.tv_incode).setOnClickListener(v -> {
            IncodeDialog dialog = new IncodeDialog(context);
            // The dialog's result goes straight to saveParentCode, which filters the cancel value
            // itself.
            dialog.setListener(this::saveParentCode);
            dialog.show();
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            // The poster is drawn again on every tap, and the one bitmap is shared by both
            // dialogs.
            Bitmap poster = poster();
            InlogDialog dialog = new InlogDialog(context, "邀请好友", null, "邀请码" + SpUtil.getValue("code"), poster);
            // ShareDialog opens only from InlogDialog's listener, not directly from the button.
            dialog.setLinstener(() -> new ShareDialog(context, poster).show());
            dialog.show();
        });
        // Called last so all three adapters exist when the response arrives.
        load();
    }

    /**
     * Gives the list a vertical LinearLayoutManager before attaching the adapter; the generic
     * bound lets any BaseRecycleViewAdapter through.
     */
    private <A extends BaseRecycleViewAdapter<?>> A list(int viewId, A adapter) {
        RecyclerView rv = findViewById(viewId);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        return adapter;
    }

    private void load() {
        ApiUtil.getApi().getMyInviteNum(SpUtil.getUserId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<MyInviteBean>(context) {
                    @Override
                    public void receiveResult(MyInviteBean bean) {
                        ((TextView) findViewById(R.id.tv_num)).setText("已邀请" + bean.getUserInvite().size() + "人");
                        // The count shown above is the size of this same invited list, so 3
                        // entries give "已邀请3人".
                        inviteAdapter.refreshData(bean.getUserInvite());
                        rankAdapter.refreshData(bean.getUserMax());
                        rewardAdapter.refreshData(bean.getBalanceDetails());
                    }
                });
    }

    private void copyCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the bare code, without the "邀请码" prefix shown on screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", SpUtil.getValue("code")));
        ToastUtil.showShortToast("复制成功");
    }

    /** code is "0" when the dialog was cancelled. */
    private void saveParentCode(String code) {
        // Returns without a request.
        if ("0".equals(code))
            return;
        ApiUtil.getApi().saveParentCode(SpUtil.getUserId(), code)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("填写成功");
                    }
                });
    }

    /**
     * The QR code of my invite code, with the logo, my nickname and my invite code drawn on it; high
     * error correction keeps the code readable under the logo.
     */
    private Bitmap poster() {
        // The QR image is a square of 600 by 600 pixels, so pixels holds 360000 colors.
        int size = 600;
        int[] pixels = new int[size * size];
        try {
            // ERROR_CORRECTION level H is passed as the only hint, and the code is the whole
            // content of the QR.
            BitMatrix matrix = new QRCodeWriter().encode(SpUtil.getValue("code"), BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
            // pixels is filled row by row: index i maps to x = i % size and y = i / size, so i =
            // 601 reads module (1, 1).
            for (int i = 0; i < pixels.length; i++)
                pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
        } catch (WriterException e) {
            // If encoding fails the image becomes a plain white square, and the poster is still
            // built from it.
            Arrays.fill(pixels, Color.WHITE);
        }
        Bitmap qr = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        // The logo is decoded from R.mipmap.ic_logo and laid over the QR by QrCodeUtil; the result
        // is what the share dialogs receive.
        return QrCodeUtil.addLogoToQRCode(qr, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
    }
}
