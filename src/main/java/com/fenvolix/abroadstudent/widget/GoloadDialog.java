package com.fenvolix.abroadstudent.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet holding the pay-password pad; it shows itself as soon as it is created.
 */
public class GoloadDialog extends BottomSheetDialog {

    private final InputPassView payViewPass;

    public GoloadDialog(@NonNull Context context) {
        super(context);
        payViewPass = new InputPassView(context);
        setContentView(payViewPass);
        // It shows from the constructor, so listeners are set on the pad while it is already
        // visible.
        show();
    }

    public InputPassView getPayViewPass() {
        return payViewPass;
    }
}
