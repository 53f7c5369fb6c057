/*
 * Shows a full-screen dialog that lists the open group orders held by a ServerDetailBean, one row
 * per TuanOrderList with a round logo, a name, a remaining-count line and a deadline. The bean is
 * stored in the fragment arguments and read back when the view is built. Each row's pingdan button
 * hands that item, as its toString text, to the ClallBackData set through setSelectAddresFinish,
 * so the callback must be set before any row is tapped. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView, and the cancle icon closes the dialog.
 */
package com.fenvolix.abroadstudent.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServerDetailBean;
import com.fenvolix.abroadstudent.util.GlideCircleTransform;
import com.fenvolix.abroadstudent.util.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreDialog extends DialogFragment implements ClallBackData {

    private Unbinder unbinder;

    @BindView( R.id.canyupinorder )
    TextView canyupinorder;
    @BindView( R.id.rtlist )
    RecyclerView rtlist;
    /**
     * Receiver of row taps; it stays null until setSelectAddresFinish is called.
     */
    private ClallBackData clallBackData;
    private BaseQuickAdapter<ServerDetailBean.TuanOrderList, BaseViewHolder> mAdapter;

    @BindView( R.id.cancle )
    ImageView cancle;

    List<ServerDetailBean.TuanOrderList> list = new ArrayList<>( );
    private ServerDetailBean bean;

    /**
     * The fragment framework needs a public no-argument constructor to re-create the dialog.
     */
    public MoreDialog() {
    }

    /**
     * The bean goes into the arguments Bundle under "bean" so it is kept with the fragment state,
     * and onCreateView reads it from there rather than from the field.
     */
    public MoreDialog(ServerDetailBean bean) {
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
        View view = inflater.inflate(R.layout.dialog_more_tuan, container, false);
        // Title removal and the clear background are set before the view is attached to the dialog
        // window, so the layout draws its own shape instead of the default dialog frame.
        getDialog( ).requestWindowFeature( Window.FEATURE_NO_TITLE );
        getDialog( ).getWindow( ).setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        unbinder = ButterKnife.bind( this, view );
        // Throws if the dialog has no arguments, because getArguments() is then null.
        bean = (ServerDetailBean) getArguments( ).getSerializable( "bean" );
        // convert fills each row from one TuanOrderList of the bean.
        mAdapter = new BaseQuickAdapter<ServerDetailBean.TuanOrderList, BaseViewHolder>( R.layout.item_tuan_more, bean.getTuanOrderList( ) ) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ServerDetailBean.TuanOrderList item) {
                // GlideCircleTransform is applied to the loaded image, so every logo is shown
                // cropped round.
                Glide.with(getActivity()).load( item.getImg( ) ).transform(new GlideCircleTransform(getActivity())).into(((ImageView) helper.getView( R.id.logo )));
                helper.setText( R.id.name, item.getName( ) );
                // Html.fromHtml turns the font tag into a red span around the number.
                helper.setText( R.id.renshu, Html.fromHtml( "还差<font color='#FF1919'> 1 </font>人拼成" ) );
                helper.setText( R.id.shentime, "截止时间：" + item.getTuanEndTime( ) );
                helper.setOnClickListener( R.id.pingdan, new View.OnClickListener( ) {
                    @Override
                    public void onClick(View v) {
                        // Only the first argument carries data, the item's toString text, and the
                        // other two are empty.
                        clallBackData.getData( item.toString( ), "", "" );
                    }
                } );
            }
        };
        // The vertical LinearLayoutManager stacks the rows; a RecyclerView with no layout manager
        // shows nothing.
        rtlist.setLayoutManager( new LinearLayoutManager( getActivity( ) ) );
        rtlist.setAdapter( mAdapter );
        return view;
    }

    /**
     * Calls made on this dialog as a ClallBackData do nothing.
     */
    @Override
    public void getData(String date, String type, String str) {

    }

    /**
     * Must be called before the dialog is shown, or a row tap finds no callback.
     */
    public void setSelectAddresFinish(ClallBackData callback) {
        this.clallBackData = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView( );
        // Releases the bound views; calling unbind a second time on the same binding throws.
        unbinder.unbind( );
    }

    @Override
    public void onStart() {
        super.onStart( );
        DisplayMetrics dm = new DisplayMetrics( );
        getActivity( ).getWindowManager( ).getDefaultDisplay( ).getMetrics( dm );
        // This runs after super.onStart, which shows the dialog, so the window size set here takes
        // effect. For example, a 1080x2340 screen with a 72-pixel status bar gives a 1080x2268
        // window.
        getDialog( ).getWindow( ).setLayout( dm.widthPixels, dm.heightPixels - StatusUtil.getStatusBarHeight( getActivity( ) ) );
    }

    @OnClick( R.id.cancle )
    public void onViewClicked() {
        dismiss( );
    }
}
