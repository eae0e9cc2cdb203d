/*
 * Feeds a ViewPager with one ImageView per path. The view is created on demand, the image is
 * loaded into it, and the view is removed when the pager drops that page. The view itself is the
 * page key, which isViewFromObject checks by identity.
 */
package com.privatix.saomiaoquan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calbevik.common.util.ImageLoaderManager;

import java.util.List;

public class ImageAdapter extends PagerAdapter {

    private Context context;
    private List<String> imagePaths;

    public ImageAdapter(Context context,List<String> imagePaths) {
        this.imagePaths = imagePaths;
        this.context = context;

    }

    @Override
    public int getCount() {
        // This reads the list's current size. Changes to the list show only after the pager
        // adapter is notified.
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ImageLoaderManager.loadImage(context,imagePaths.get(position),img);

        // Index 0 puts the view first among the container's children. The pager finds pages by the
        // returned object, not by child order.
        container.addView(img, 0);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns an ImageView.
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
