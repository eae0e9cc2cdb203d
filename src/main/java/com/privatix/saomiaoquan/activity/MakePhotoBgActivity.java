/*
 * Shows a portrait on a coloured panel, lets the user pick the panel's colour from twelve
 * swatches, and saves a snapshot of the panel as a PNG. The swatch grid and COLORS match by
 * position, so a tap on swatch i paints COLORS[i]. Saving draws rl_content, with its current
 * background and photo, into a bitmap the size of that layout. On a successful save the app
 * returns to MainActivity.
 */
package com.privatix.saomiaoquan.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.adapter.CheckColorAdapter;
import com.privatix.saomiaoquan.myinterface.SaveImageListener;
import com.privatix.saomiaoquan.util.ImageSaveUtil;

import java.util.Arrays;

/**
 * Puts the cut-out portrait ("path", the server's URL, or "mip", a bundled model image) on the
 * background colour picked from the swatches, then saves the composed picture to the gallery.
 */
public class MakePhotoBgActivity extends BaseActivity {
    /** The colours the check_color_1..12 swatches show, in their order. */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF438EDB, 0xFFD9001B, 0xFF8EC5FC, 0xFF9E9E9E, 0xFF000000,
            0xFFF8BBD0, 0xFFFFF59D, 0xFFA5D6A7, 0xFFFFCC80, 0xFFCE93D8, 0xFF80DEEA};
    private RelativeLayout rlContent;
    private ImageView imgPhoto;
    private LinearLayout llCheckColor;
    private RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.activity_make_photo_bg;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("照片换底色");
        rlContent = fvbi(R.id.rl_content);
        imgPhoto = fvbi(R.id.img_photo);
        llCheckColor = fvbi(R.id.ll_check_color);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        // The first colour, white, is set before any tap, so a save without a pick still has a
        // background.
        rlContent.setBackgroundColor(COLORS[0]);
        String path = getIntent().getStringExtra("path");
        // A "path" extra wins. Without it the "mip" resource is used, falling back to model_1. The
        // cast makes both branches Object, so loadImage gets either a String or a boxed resource
        // id.
        ImageLoaderManager.loadImage(mContext, path != null ? path : (Object) getIntent().getIntExtra("mip", R.mipmap.model_1), imgPhoto);
        CheckColorAdapter adapter = new CheckColorAdapter(Arrays.asList(R.drawable.check_color_1, R.drawable.check_color_2,
                R.drawable.check_color_3, R.drawable.check_color_4, R.drawable.check_color_5, R.drawable.check_color_6,
                R.drawable.check_color_7, R.drawable.check_color_8, R.drawable.check_color_9, R.drawable.check_color_10,
                R.drawable.check_color_11, R.drawable.check_color_12));
        // Six columns lay the twelve swatches out in two rows of six.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 6));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position indexes COLORS directly, so adding a swatch without adding
                // its colour here throws ArrayIndexOutOfBoundsException.
                rlContent.setBackgroundColor(COLORS[position]);
            }
        });
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_check_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap of btn_check_color shows the swatch panel if it is hidden and hides it
                // if shown, without changing the chosen colour.
                llCheckColor.setVisibility(llCheckColor.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        fvbi(R.id.btn_make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap takes rl_content's current size in pixels and draw() paints its
                // background and children into it, so the saved image matches what is on screen at
                // that moment.
                Bitmap bitmap = Bitmap.createBitmap(rlContent.getWidth(), rlContent.getHeight(), Bitmap.Config.ARGB_8888);
                rlContent.draw(new Canvas(bitmap));
                // The current time in milliseconds names the file, so each save gets a new name.
                ImageSaveUtil.saveToGallery(mContext, bitmap, System.currentTimeMillis() + ".png", new SaveImageListener() {
                    @Override
                    public void saveListener(boolean ifSaveSuccess) {
                        if (ifSaveSuccess) {
                            ToastUtil.showShortToast("保存成功");
                            // Only a successful save leaves the screen; after a failure the user
                            // stays here and can try again.
                            toClass(MainActivity.class);
                            finish();
                        } else {
                            ToastUtil.showShortToast("保存失败");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
