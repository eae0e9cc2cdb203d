/*
 * Draws a four-corner outline over the shown picture and lets one corner at a time be dragged.
 * setImageToCrop stores the bitmap and resets the corners. onDraw and onTouchEvent both map
 * corners from picture pixels to view coordinates through toView, so what is drawn and what is hit
 * tested agree. getCropPoints hands out the live array, which later drags keep changing.
 */
package com.privatix.saomiaoquan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with four corner points the finger drags. The points are kept in the picture's
 * pixels, 0..3 clockwise from the top left, and start on the picture's corners.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Point[] points;
    /**
     * -1 while no corner is held; otherwise the index 0..3 of the held corner.
     */
    private int dragged = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(4);
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            points = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        }
    }

    public Point[] getCropPoints() {
        return points;
    }

    /** Picture pixels to view coordinates, as the ImageView draws the picture. */
    private Matrix toView() {
        Matrix matrix = new Matrix();
        // Maps picture pixels to the drawable's intrinsic size, then applies the ImageView's image
        // matrix and padding. For a 1000x500 bitmap with the same intrinsic size, an image matrix
        // scaling by 0.5 and padding of 10, corner (1000,500) lands at (510,260).
        matrix.setScale((float) getDrawable().getIntrinsicWidth() / bitmap.getWidth(), (float) getDrawable().getIntrinsicHeight() / bitmap.getHeight());
        matrix.postConcat(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    private float[] mapped() {
        // Flat x,y pairs, the layout mapPoints expects.
        float[] xy = new float[8];
        for (int i = 0; i < 4; i++) {
            xy[2 * i] = points[i].x;
            xy[2 * i + 1] = points[i].y;
        }
        toView().mapPoints(xy);
        return xy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) {
            return;
        }
        float[] xy = mapped();
        for (int i = 0; i < 4; i++) {
            // j wraps around, so the fourth edge joins corner 3 back to corner 0.
            int j = (i + 1) % 4;
            canvas.drawLine(xy[2 * i], xy[2 * i + 1], xy[2 * j], xy[2 * j + 1], paint);
            canvas.drawCircle(xy[2 * i], xy[2 * i + 1], 16, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float[] xy = mapped();
            // Only a corner within 80 view pixels of the finger can be picked, and the nearest one
            // wins; with equal distances the lower index is kept.
            float best = 80 * 80;
            dragged = -1;
            for (int i = 0; i < 4; i++) {
                float dx = xy[2 * i] - event.getX(), dy = xy[2 * i + 1] - event.getY();
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    dragged = i;
                }
            }
            // Returning false on the down event means this view gets no more events from that
            // gesture.
            return dragged >= 0;
        }
        if (dragged < 0) {
            return false;
        }
        Matrix inverse = new Matrix();
        // The inverse matrix maps the finger from view coordinates back to picture pixels.
        toView().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // The corner is clamped to the picture, so a finger mapping to (-12,520) on a 1000x500
        // picture puts it at (0,500).
        points[dragged].set(Math.max(0, Math.min(bitmap.getWidth(), Math.round(point[0]))), Math.max(0, Math.min(bitmap.getHeight(), Math.round(point[1]))));
        // Up or cancel applies the final position first, then releases the corner.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            dragged = -1;
        }
        invalidate();
        return true;
    }
}
