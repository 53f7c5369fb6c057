/*
 * Plain activity that only inflates activity_pay_new; it has no start helper, bindings or logic of
 * its own.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvolix.abroadstudent.R;

public class PayNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new);
    }
}
