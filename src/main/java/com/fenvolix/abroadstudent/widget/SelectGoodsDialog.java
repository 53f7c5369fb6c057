/*
 * A bottom sheet that lets the user choose one value for each service attribute. setProperty shows
 * the service's price and first image, then parses its property JSON into one row of radio buttons
 * per key. Each tap rebuilds the selection from every checked button. When every row has a value,
 * the dialog looks up the matching PropertiesBean and shows its price and image. Confirm passes
 * the chosen values, price and image to the ConfirmListener. Call setProperty before showing the
 * dialog, and setListener before confirm.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.FlowLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServerDetailBean;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectGoodsDialog extends BottomSheetDialog {

    private Context context;
    private TextView desc, guige;
    private ImageView ivFace;
    private LayoutInflater inflater;
    private TextView price;
    private LinearLayout llContainer;
    /**
     * Every value button across all rows, in row order. The selection text is built by walking
     * this list.
     */
    private List<RadioButton> radioButtons;
    /**
     * The number of attribute keys; a selection is complete when this many buttons are checked.
     */
    private int propertyLength;
    /**
     * Set to true by the first tap that leaves one value checked in each row. The confirm button
     * requires it.
     */
    private boolean isOk;
    /**
     * xianPrice, goodsImg and propertiesName hold the latest values passed to onConfirm.
     */
    private String xianPrice;
    private String goodsImg;
    private String propertiesName;
    private ConfirmListener listener;
    private ServerDetailBean.ServiceBean goodsPropertyBean;
    private List<ServerDetailBean.PropertiesBean>  propertiesBeans;

    public interface ConfirmListener {
        void onConfirm(String properties, String xianPrice, String goodsImg);
    }

    public SelectGoodsDialog(@NonNull Context context) {
        // Passing 0 lets BottomSheetDialog resolve its default theme.
        this(context, 0);
    }

    public SelectGoodsDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflater = LayoutInflater.from(context);
        radioButtons = new ArrayList<>();
        init();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private void init() {
        setContentView(R.layout.dialog_select_goods);
        llContainer = findViewById(R.id.ll_property);
        price = findViewById(R.id.tv_price);
        desc = findViewById(R.id.tv_des);
        guige = findViewById(R.id.tv_guige);
        ivFace = findViewById(R.id.iv_face);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, the tap neither reports nor dismisses.
                if (isOk && goodsPropertyBean != null) {
                    if (listener != null) {
                        listener.onConfirm(propertiesName, xianPrice, goodsImg);
                        dismiss();
                    }
                } else {
                    ToastUtil.showShortToast("商品规格不完整");
                }
            }
        });

    }

    public void setProperty(ServerDetailBean bean) {
        goodsPropertyBean = bean.getService();
        propertiesBeans = bean.getProperties();

        // The image field is a list split on '|', and only the first entry is kept. For example,
        // "a.jpg|b.jpg" gives "a.jpg".
        goodsImg = goodsPropertyBean.getImg().split("\\|")[0];
        GlideUtil.showWithUrl(goodsImg, ivFace);
        xianPrice = goodsPropertyBean.getPrice();
        MoneyUtil.setRmb(price, xianPrice);
        guige.setText("请选择商品属性");

        try {
            // The property JSON maps each key to an array of value strings. For example,
            // {"size":["S","M"],"color":["red"]} gives two rows, three buttons and propertyLength
            // 2. A JSONException stops parsing, and the rows added so far stay.
            JSONObject jsonObject = new JSONObject(goodsPropertyBean.getProperty());
            Iterator iterator = jsonObject.keys();
            propertyLength = jsonObject.length();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                JSONArray values = jsonObject.getJSONArray(key);
                View view = inflater.inflate(R.layout.item_goods_property, llContainer, false);
                TextView propertyName = view.findViewById(R.id.tv_property_name);
                FlowLayout propertyValue = view.findViewById(R.id.fl_properties);
                propertyName.setText(key);
                // There is one listener per row, so its preButton tracks only that row, which
                // keeps one value checked per row.
                ClickLabelListener clickLabelListener = new ClickLabelListener();
                for (int i = 0; i < values.length(); i++) {
                    String v = values.getString(i);
                    View childView = inflater.inflate(R.layout.item_goods_property_value, null, false);
                    RadioButton rb = childView.findViewById(R.id.rb);
                    rb.setText(v);
                    rb.setOnClickListener(clickLabelListener);
                    radioButtons.add(rb);
                    propertyValue.addView(childView);
                }
                llContainer.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private class ClickLabelListener implements View.OnClickListener {
        /**
         * The button tapped last in this listener's row.
         */
        private RadioButton preButton;

        @Override
        public void onClick(View v) {
            LogUtil.d("propertyLength:" + propertyLength);

            // The previous button is unchecked unless the same one was tapped again; a RadioButton
            // stays checked when clicked again.
            if (preButton != null) {
                if (preButton != v)
                    preButton.setChecked(false);
            }
            preButton = (RadioButton) v;
            StringBuilder stringBuilder = new StringBuilder();
            int total = 0;
            // Walks every row in order. For example, "M" and "red" checked give "M,red," with
            // total 2.
            for (int i = 0; i < radioButtons.size(); i++) {
                RadioButton rb = radioButtons.get(i);
                if (rb.isChecked()) {
                    String name = rb.getText().toString();
                    stringBuilder.append(name + ",");
                    total++;
                }
            }
            // This drops the trailing comma. The builder is never empty, because the tapped
            // RadioButton is always checked after the click.
            String substring = stringBuilder.substring(0, stringBuilder.length() - 1);
            guige.setText("已选: " + substring);
            propertiesName = substring;
            if (total == propertyLength) {
                isOk = true;
                LogUtil.d("已选属性名:" + propertiesName);
                // A combination without an entry of its own keeps the service's price and image.
                xianPrice = goodsPropertyBean.getPrice();
                goodsImg = goodsPropertyBean.getImg().split("\\|")[0];
                MoneyUtil.setRmb(price, xianPrice);
                MoneyUtil.setPriceTip(context, desc, xianPrice);
                GlideUtil.showWithUrl(goodsImg, ivFace);
                // Values are sorted so the match below ignores the order of the chosen values,
                // comparing only which values appear.
                String chosen[] = propertiesName.split(",");
                Arrays.sort(chosen);

                // First entry whose attribute name has the same sorted values sets the price and
                // image.
                for (int i = 0; i < propertiesBeans.size(); i++) {
                  ServerDetailBean.PropertiesBean  temp= propertiesBeans.get(i);
                    String temKey = temp.getAttributeName();
                    LogUtil.d("temKey:" + temKey);
                    // The attribute name is a comma-joined list of values. For example, "red,M"
                    // sorts to ["M","red"], which equals the sorted choice from "M,red".
                    String entryValues[] = temKey.split(",");
                    Arrays.sort(entryValues);

                    // Arrays.equals compares length and element order, so an entry with more or
                    // fewer values does not match.
                    if (Arrays.equals(chosen, entryValues)) {
                        xianPrice = temp.getPrice();
                        LogUtil.d("xianPrice:" + xianPrice);
                        MoneyUtil.setRmb(price, xianPrice);
                        MoneyUtil.setPriceTip(context, desc, xianPrice);
                        goodsImg = temp.getImgUrl();
                        GlideUtil.showWithUrl(goodsImg, ivFace);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Encodes the input with the charset named utf16. If that encoding is unsupported, it logs the
     * error and returns null.
     */
    public byte[] stringToBytes(String input) {
        byte[] bytes = null;
        try {
            bytes = input.getBytes("utf16");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Decodes bytes with the same charset as stringToBytes, and returns null if the encoding is
     * unsupported.
     */
    public String bytesToString(byte[] input) {
        String text = null;
        try {
            text = new String(input, "utf16");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

}
