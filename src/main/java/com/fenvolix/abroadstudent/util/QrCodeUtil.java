/*
 * Composes a new bitmap from a QR code image, with a logo near its lower-left corner and the
 * stored nickname and invite code drawn beside the logo.
 */
package com.fenvolix.abroadstudent.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.SpUtil;

public class QrCodeUtil {

    /**
     * 在二维码图片左下角添加Logo，并在其右侧绘制昵称和邀请码
     *
     * @param src 二维码
     * @param logo logo
     * @return 返回带有logo的二维码
     */
    public static Bitmap addLogoToQRCode(Bitmap src, Bitmap logo) {

        if (src == null || logo == null) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // Scales the logo to a fifth of the QR width: a 500-pixel code and a 200-pixel logo give a
        // factor of 0.5, so the logo is drawn 100 pixels wide.
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            LogUtil.d("bitmap scaleFactor:" + scaleFactor);
            canvas.save();
            // After scaling, drawing coordinates are in logo units, so offsets such as 20 become
            // 20 times scaleFactor real pixels.
            canvas.scale(scaleFactor, scaleFactor);
            LogUtil.d("bitmap srcHeight:" + srcHeight);
            LogUtil.d("bitmap logoHeight:" + logoHeight);
            // Dividing by the factor converts the bottom edge into scaled units. A height of 500
            // with factor 0.5 gives 1000, minus a 200 logo gives 800, and the logo is drawn 20
            // above that.
            float top = (srcHeight / scaleFactor) - logoHeight;
            canvas.drawBitmap(logo, 20, top - 20, null);
            // The text starts 20 units right of the logo with its baseline 20 below the logo's top
            // edge. It uses a default Paint, scaled along with everything else.
            canvas.drawText(SpUtil.getValue("nick_name")+"        邀请码"+SpUtil.getValue("code"), 20 + logoWidth + 20, top + 20, new Paint());
        } catch (Exception e) {
            // Any drawing failure returns null instead of a partial image, so callers must handle
            // null as well as the unchanged src returned for null input.
            bitmap = null;
            e.printStackTrace();
        }

        return bitmap;
    }
}
