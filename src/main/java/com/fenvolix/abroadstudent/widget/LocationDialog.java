/*
 * Shows a prompt whose confirm button closes the dialog and opens the system location settings
 * screen.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvolix.abroadstudent.R;

public class LocationDialog extends Dialog implements  View.OnClickListener {

    private Context context;

    public LocationDialog(@NonNull Context context) {
       super(context, R.style.ActionSheetDialogStyle);
       this.context=context;
        initViews();
    }

    private void initViews(){
        setContentView(R.layout.dialog_location);
        findViewById(R.id.tv_confirm).setOnClickListener(this);


    }



    @Override
    public void onClick(View v) {
        // Closing first means the prompt is gone when the user returns from settings.
        dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start even when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
