package com.fenvolix.abroadstudent.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.PriceTipBean;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtil {
    private static String TIP = "%s欧/次";
    private static String TIP1 = "合计:%s欧";

    public static void setMoneyTime(TextView tv, String price) {
        String finaltip = String.format(TIP, price);
        tv.setText(finaltip);
    }

    public static void setRmb(TextView tv, String price) {
        tv.setText("€" + price);
    }

    public static void setRmbHou(TextView tv, String price) {
        tv.setText(price + "€");
    }

    public static void setRmbHj(TextView tv, String price) {
        String finaltip = String.format(TIP1, price);
        tv.setText(finaltip);
    }

    public static void setRmbWord(TextView tv, String price) {
        tv.setText(price + "欧");
    }

    public static void setRmbWithTwoP(TextView tv, String price) {
        String mprice = getTwoP(price);
        tv.setText(mprice + "€");
    }

    public static String getTwoP(String price) {
        java.math.BigDecimal decimal = new java.math.BigDecimal(price);
        decimal = decimal.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
        return decimal.toString();

    }

    public static String getTwoP(double price) {
        String p = String.valueOf(price);
        return getTwoP(p);
    }

    public static double getMul3(String bian1, String bian2) {
        java.math.BigDecimal decimal = new java.math.BigDecimal(bian1);
        java.math.BigDecimal decimal2 = new java.math.BigDecimal(bian2);
        decimal = decimal.multiply(decimal2);
        double price=decimal.setScale(3, java.math.BigDecimal.ROUND_DOWN).doubleValue();
        return price;
    }

    public static double getMul2(String bian1, String bian2) {
        java.math.BigDecimal decimal = new java.math.BigDecimal(bian1);
        java.math.BigDecimal decimal2 = new java.math.BigDecimal(bian2);
        decimal = decimal.multiply(decimal2);
        double price=decimal.setScale(2, java.math.BigDecimal.ROUND_DOWN).doubleValue();
        return price;
    }

    public static void setPriceTip(Context context, TextView tv, String price) {
        Api api = ApiUtil.getApi();
        api.getExchangeRate().compose(RxUtil.<PriceTipBean>io_mainWithoutLife())
                .subscribe(new BaseObserver<PriceTipBean>(context, false) {
                    @Override
                    public void receiveResult(PriceTipBean priceTipBean) {
                        java.math.BigDecimal decimal = new java.math.BigDecimal(price);
                        java.math.BigDecimal decimal2 = new java.math.BigDecimal(priceTipBean.getExchangeRate());
                        decimal = decimal.multiply(decimal2);
                        String mprice = decimal.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString();
                        String tiprice = String.format("(折合人民币约%s元)", mprice);
                        tv.setText(tiprice);
                    }
                });
    }

    public static String getSub(String hj, String... hsj) {
        String sh = hj;
        for (int i = 0; i < hsj.length; i++) {
            java.math.BigDecimal decimal = new java.math.BigDecimal(sh);
            java.math.BigDecimal decimal3 = new java.math.BigDecimal(hsj[i]);

            sh = decimal.subtract(decimal3).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString();
        }
        return sh;

    }

    public static void setPercent(TextView tv, String price) {
        if(!TextUtils.isEmpty(price)){
            if(price.matches("^[0-9]+(.[0-9]+)?$")){
                DecimalFormat df = new DecimalFormat("0%");
                double dd = new BigDecimal(price).doubleValue();
                String pr=df.format(dd);
                tv.setText(pr);
            }
        }
    }
}
