/*
 * Formats prices for display and does decimal arithmetic on price strings with BigDecimal, so
 * binary floating-point rounding does not creep in. The setters place a price string into a fixed
 * template in a TextView without parsing it. getTwoP, getMul2, getMul3 and getSub parse their
 * inputs and round to a fixed scale. setPriceTip fetches the exchange rate from the server and
 * fills its view later. The parsing methods throw on empty, null or non-numeric text.
 */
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
    private static String TOTAL_TIP = "合计:%s欧";

    public static void setMoneyTime(TextView tv, String price) {
        // The price is passed through unchanged, so "12.5" shows as "12.5欧/次" without padding to
        // two places.
        tv.setText(String.format(TIP, price));
    }

    public static void setRmb(TextView tv, String price) {
        tv.setText("€" + price);
    }

    public static void setRmbHou(TextView tv, String price) {
        tv.setText(price + "€");
    }

    public static void setRmbHj(TextView tv, String price) {
        tv.setText(String.format(TOTAL_TIP, price));
    }

    public static void setRmbWord(TextView tv, String price) {
        tv.setText(price + "欧");
    }

    /**
     * Unlike the other setters, this one parses the price, so text that is not a number throws
     * here.
     */
    public static void setRmbWithTwoP(TextView tv, String price) {
        tv.setText(getTwoP(price) + "€");
    }

    public static String getTwoP(String price) {
        BigDecimal decimal = new BigDecimal(price);
        // Half-up rounds ties away from zero: "2.345" becomes "2.35", and "2" becomes "2.00".
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return decimal.toString();

    }

    /**
     * String.valueOf can produce scientific form such as "1.0E-4", which BigDecimal also accepts,
     * and 0.1 goes in as "0.1" rather than its binary value.
     */
    public static String getTwoP(double price) {
        return getTwoP(String.valueOf(price));
    }

    public static double getMul3(String factor1, String factor2) {
        BigDecimal decimal = new BigDecimal(factor1);
        BigDecimal decimal2 = new BigDecimal(factor2);
        decimal = decimal.multiply(decimal2);
        // Truncates toward zero at three places: "1.2345" times "2" is 2.4690, which gives 2.469.
        // The result is then converted to a double.
        return decimal.setScale(3, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double getMul2(String factor1, String factor2) {
        BigDecimal decimal = new BigDecimal(factor1);
        BigDecimal decimal2 = new BigDecimal(factor2);
        decimal = decimal.multiply(decimal2);
        // Truncates at two places: "0.333" times "3" is 0.999, which gives 0.99.
        return decimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static void setPriceTip(Context context, TextView tv, String price) {
        Api api = ApiUtil.getApi();
        api.getExchangeRate().compose(RxUtil.<PriceTipBean>io_mainWithoutLife())
                .subscribe(new BaseObserver<PriceTipBean>(context, false) {
                    @Override
                    public void receiveResult(PriceTipBean priceTipBean) {
                        // price is captured from the caller and parsed only when the rate arrives,
                        // so a bad price throws inside this callback.
                        BigDecimal decimal = new BigDecimal(price);
                        BigDecimal decimal2 = new BigDecimal(priceTipBean.getExchangeRate());
                        decimal = decimal.multiply(decimal2);
                        // For example, price "10" and rate "7.8125" give 78.1250, which is shown
                        // as 78.13.
                        String mprice = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        tv.setText(String.format("(折合人民币约%s元)", mprice));
                    }
                });
    }

    /**
     * Subtracts each amount from total in turn, rounding to two places after every step. "100"
     * minus "30.5" and "20" gives "69.50" and then "49.50". With no amounts, total is returned as
     * given, without parsing.
     */
    public static String getSub(String total, String... amounts) {
        String rest = total;
        for (int i = 0; i < amounts.length; i++) {
            BigDecimal decimal = new BigDecimal(rest);
            BigDecimal decimal3 = new BigDecimal(amounts[i]);

            rest = decimal.subtract(decimal3).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        return rest;

    }

    public static void setPercent(TextView tv, String price) {
        if(!TextUtils.isEmpty(price)){
            // Only unsigned values pass. Negative, empty or null prices leave the view's text
            // unchanged.
            if(price.matches("^[0-9]+(.[0-9]+)?$")){
                // The "0%" pattern multiplies by 100 and shows no decimals, so "0.256" shows as
                // "26%".
                DecimalFormat df = new DecimalFormat("0%");
                tv.setText(df.format(new BigDecimal(price).doubleValue()));
            }
        }
    }
}
