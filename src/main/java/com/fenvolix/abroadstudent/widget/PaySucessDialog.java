/*
 * Shows a full-screen two-button dialog and tells a ClallBackData which button was tapped, "0" for
 * kf and "1" for queding, then closes itself. The shared layout is shown as its XML defines it,
 * with no text changed, unlike PayTuanDialog. The callback must be set through
 * setSelectAddresFinish before either button is tapped. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.fenvolix.abroadstudent.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.StatusUtil;

public class PaySucessDialog extends DialogFragment implements ClallBackData {

    private Unbinder unbinder;

    @BindView( R.id.ogo )
    ImageView ogo;
    @BindView( R.id.tv_suce )
    TextView tvSuce;
    @BindView( R.id.tv_desc )
    TextView tvDesc;
    @BindView( R.id.kf )
    Button kf;
    @BindView( R.id.queding )
    Button queding;
    /**
     * Receiver of the button result; it stays null until setSelectAddresFinish is called.
     */
    private ClallBackData clallBackData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.chouiseshijianampm, container, false );
        // Title removal and the clear background come before the view is attached, which lets the
        // layout draw its own shape.
        getDialog( ).requestWindowFeature( Window.FEATURE_NO_TITLE );
        getDialog( ).getWindow( ).setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        unbinder = ButterKnife.bind( this, view );
        return view;
    }

    /**
     * Calls made on this dialog as a ClallBackData do nothing.
     */
    @Override
    public void getData(String date, String type, String str) {

    }

    public void setSelectAddresFinish(ClallBackData callback) {
        this.clallBackData = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView( );
        // Clears the bound fields; the binding throws if it is unbound twice.
        unbinder.unbind( );
    }

    @Override
    public void onStart() {
        super.onStart( );
        DisplayMetrics dm = new DisplayMetrics( );
        getActivity( ).getWindowManager( ).getDefaultDisplay( ).getMetrics( dm );
        // The window takes the full screen width and the height left below the status bar. For
        // example, 1080x2340 with a 72-pixel bar gives 1080x2268.
        getDialog( ).getWindow( ).setLayout( dm.widthPixels, dm.heightPixels - StatusUtil.getStatusBarHeight( getActivity( ) ) );
    }

    @OnClick({ R.id.kf, R.id.queding })
    public void onViewClicked(View view) {
        // Any id other than kf or queding reaches no case, so no callback is sent and the dialog
        // is not dismissed.
        switch (view.getId( )) {
            case R.id.kf:
                // The callback runs before dismiss, while the dialog is still attached.
                clallBackData.getData( "0", "", "" );
                dismiss( );
                break;
            case R.id.queding:
                clallBackData.getData("1", "", "");
                dismiss( );
                break;
        }
    }
}
