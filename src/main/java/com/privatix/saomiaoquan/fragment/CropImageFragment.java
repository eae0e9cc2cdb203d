/*
 * Shows a photo in a CropImageView so the user can set four crop points, then saves the chosen
 * region as a PNG. initData loads the picture through Glide for paths starting with "http", or
 * decodes it from a local file. Both routes store it in the shared bitmap field and pass it to the
 * view. saveImage reads the view's points and paints white the two polygons between the image
 * edges and those points on a copy of that bitmap. It then crops the copy to the points' bounding
 * box and hands it to ImageSaveUtil.
 */
package com.privatix.saomiaoquan.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.calbevik.common.base.BaseFragment;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;
import com.privatix.saomiaoquan.util.ImageSaveUtil;
import com.privatix.saomiaoquan.view.CropImageView;

public class CropImageFragment extends BaseFragment {
    private CropImageView cimgPhoto;
    private String path;
    /**
     * Null until loading finishes; saveImage dereferences it, so it must only be called after the
     * image has been set on the view.
     */
    public Bitmap bitmap;

    @Override
    protected int setLayout() {
        return R.layout.fragment_crop_image;
    }

    @Override
    protected void initView() {
        cimgPhoto = fvbi(R.id.cimg_photo);
    }

    @Override
    protected void initData() {
        // Any path with an "http" prefix, including "https", is fetched asynchronously; anything
        // else is treated as a file path and decoded synchronously.
        if (path.startsWith("http")) {
            Glide.with(this)
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 图片加载完成后的回调
                            // resource 就是加载好的Bitmap
                            bitmap=resource;
                            cimgPhoto.setImageToCrop(bitmap);
                        }
                    });
        } else {
            bitmap = BitmapFactory.decodeFile(path);
            cimgPhoto.setImageToCrop(bitmap);
        }
    }

    @Override
    protected void initClick() {

    }

    public CropImageFragment(String path) {
        this.path = path;
    }

    public void saveImage(SaveImageToSdcardListener saveImageToSdcardListener) {
        Path pathTu = new Path();
        Point[] points = cimgPhoto.getCropPoints();
        // Both polygons share the corners (w,0) and (0,h) and the points 1 and 3. One runs through
        // the top-left corner and point 0, the other through the bottom-right corner and point 2,
        // so together they cover the area from the image edges to the crop outline.
        Path pathTu2 = new Path();
        pathTu2.moveTo(0, 0);
        pathTu2.lineTo(bitmap.getWidth(), 0);
        pathTu2.lineTo(points[1].x, points[1].y);
        pathTu2.lineTo(points[0].x, points[0].y);
        pathTu2.lineTo(points[3].x, points[3].y);
        pathTu2.lineTo(0, bitmap.getHeight());
        pathTu2.close();
        pathTu.moveTo(bitmap.getWidth(), 0);
        pathTu.lineTo(points[1].x, points[1].y);
        pathTu.lineTo(points[2].x, points[2].y);
        pathTu.lineTo(points[3].x, points[3].y);
        pathTu.lineTo(0, bitmap.getHeight());
        pathTu.lineTo(bitmap.getWidth(), bitmap.getHeight());
        pathTu.close();

        Bitmap maskedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(maskedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Saving and restoring undoes the first clip; without it the second clipPath would
        // intersect with the first and paint only their overlap.
        canvas.save();
        canvas.clipPath(pathTu2);
        canvas.drawColor(Color.WHITE);
        canvas.restore();
        canvas.clipPath(pathTu);
        canvas.drawColor(Color.WHITE);
        // The loop visits every point, so these seeds only serve as starting values. Example:
        // points (10,20), (200,15), (210,300), (5,290) give minX 5, minY 15, maxX 210, maxY 300,
        // which is a 205 by 285 crop starting at (5,15).
        int minX = points[0].x;
        int minY = points[1].y;
        int maxX = 0;
        int maxY = 0;

        for (Point point : points) {
            if (minX > point.x) {
                minX = point.x;
            }
            if (minY > point.y) {
                minY = point.y;
            }
            if (maxX < point.x) {
                maxX = point.x;
            }
            if (maxY < point.y) {
                maxY = point.y;
            }
        }
        Log.e("points", "minx:" + minX);
        Log.e("points", "minY:" + minY);
        Log.e("points", "maxX:" + maxX);
        Log.e("points", "maxY:" + maxY);
        Log.e("points", "points:" + new Gson().toJson(points));
        // Bitmap.createBitmap throws if the width or height is zero, so points that all share one
        // x or one y fail here. The file goes to the app-specific external Downloads directory
        // under photo, named by the current milliseconds.
        ImageSaveUtil.saveBitmapToExternalStorage(Bitmap.createBitmap(maskedBitmap, minX, minY, maxX - minX, maxY - minY), getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo/" + System.currentTimeMillis() + ".png", saveImageToSdcardListener);
    }
}
