/*
 * Shows a count badge: exactly "0" hides the view but keeps its space, and any other text,
 * including empty, is shown as given.
 */
package com.fenvolix.abroadstudent.util;

import android.view.View;
import android.widget.TextView;

public class MsgNumberUtil {

    public static void setCount(TextView view,String msgnumber){
        if("0".equals(msgnumber)){
            view.setVisibility(View.INVISIBLE);
        }else{
            view.setVisibility(View.VISIBLE);
            view.setText(msgnumber);
        }
    }
}
