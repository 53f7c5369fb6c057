/*
 * Collects finger strokes into one Path that onDraw paints on every redraw; saveFile draws that
 * same path with the same paint onto a white bitmap the size of the view and writes it to the
 * cache folder. The path is the only state shared by touch handling, drawing, clearing and saving,
 * and clearBoard empties it for a new signature.
 */
package com.fenvolix.abroadstudent.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign on with the finger; the signature is saved as a PNG for upload.
 */
public class SignBoard extends View {

    /**
     * One paint serves both onDraw and saveFile, so the saved image has the same stroke as the
     * screen.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each DOWN starts a new stroke inside the same path, so earlier strokes stay; MOVE and UP
        // extend it with straight segments to the touch point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events keep arriving here.
        return true;
    }

    public void clearBoard() {
        path.reset();
        invalidate();
    }

    /**
     * Saves the signature on white as a PNG in the cache folder and gives its path; "" when
     * nothing was drawn or the file could not be written.
     */
    public String saveFile() {
        // An empty path or an unmeasured view gives "" before Bitmap.createBitmap, which rejects a
        // zero width or height.
        if (path.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // An ARGB_8888 bitmap starts transparent; without the white fill the PNG would have no
        // background behind the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // The time in the name gives each save its own file, so an earlier signature is not
        // overwritten.
        File file = new File(getContext().getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
