/*
 * Shows a dialog inviting the user to join a group order described by a
 * ServerDetailBean.TuanOrderList, filling in the order's name, its end time and an image loaded
 * with Glide. The bean travels in the fragment arguments and is read back in onCreateView, where
 * ButterKnife also binds the views; onDestroyView unbinds them. The join button sends the order id
 * to the callback stored by setSelectAddresFinish and then closes, so that callback must be set
 * before the button is tapped. The close icon only dismisses. onStart sizes the window once the
 * dialog exists.
 */
package com.fenvolix.abroadstudent.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServerDetailBean;
import com.fenvolix.abroadstudent.util.GlideCircleTransform;
import com.fenvolix.abroadstudent.util.StatusUtil;

public class PingTuanDialog extends DialogFragment implements ClallBackData {


    /**
     * These views are injected by ButterKnife in onCreateView and are valid only between that bind
     * and the unbind in onDestroyView.
     */
    @BindView(R.id.canpingdan)
    TextView canpingdan;
    @BindView(R.id.canyupinorder)
    TextView canyupinorder;
    @BindView(R.id.shenyutim)
    TextView shenyutim;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.logoone)
    ImageView logoone;
    @BindView(R.id.logotwo)
    ImageView logotwo;
    @BindView(R.id.reonee)
    RelativeLayout reonee;
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can release the views and
     * click listeners.
     */
    private Unbinder unbinder;
    /**
     * Receiver of the join tap; it stays null until setSelectAddresFinish is called.
     */
    private ClallBackData clallBackData;
    private ServerDetailBean.TuanOrderList bean;

    /**
     * Used when the system re-creates the fragment; the bean then exists only in the arguments,
     * and onCreate closes such a dialog at once.
     */
    public PingTuanDialog() {
    }

    /**
     * The bean also goes in the arguments, so a fragment the system recreates through the
     * no-argument constructor still has it.
     */
    public PingTuanDialog(ServerDetailBean.TuanOrderList bean) {
        this.bean = bean;
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is not kept when the system re-creates the dialog, so a re-created one
        // closes.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pingtuan, container, false);
        // This runs before DialogFragment attaches the returned view as content, which
        // requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉dialog的边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);
        // The bean is reread from the arguments rather than the field, so it is the one the
        // constructor stored even after re-creation.
        bean = (ServerDetailBean.TuanOrderList) getArguments().getSerializable("bean");

        canyupinorder.setText("参与"+bean.getName()+"的拼单");

        Spanned titleSpanned = Html.fromHtml("仅有" + "<font color='#FF1919'> 1 </font>" + "个名额");
        shenyutim.setText(titleSpanned + "," + bean.getTuanEndTime() + "后结束");
        Glide.with(getActivity()).load(bean.getImg())
            .transform(new GlideCircleTransform(getActivity())).into(logoone);
        return view;
    }


    /**
     * Stores the callback that receives the order id when the join button is pressed.
     */
    public void setSelectAddresFinish(ClallBackData clallBackData) {
        this.clallBackData = clallBackData;
    }

    @Override
    public void getData(String supplyid, String title, String desc) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and removes their click listeners, so nothing refers to
        // the destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 宽度为屏宽，高度为屏高减去状态栏高度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080×2340 display with a 63-pixel status bar gives a 1080×2277 window.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels - StatusUtil.getStatusBarHeight(getActivity()));
    }


    @OnClick({R.id.canpingdan, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.canpingdan:

                // Only the order id is meaningful here; the other two arguments are empty strings.
                clallBackData.getData(bean.getId(), "", "");
                dismiss();
                break;
            case R.id.cancle:
                dismiss();
                break;
        }
    }


}
