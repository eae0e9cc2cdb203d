/*
 * Shows picked LocalMedia items as rounded thumbnails loaded from their paths. Each thumbnail has
 * a close icon that removes that item from the list.
 */
package com.privatix.saomiaoquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;

import java.util.List;

/*
 *  反馈适配器
 */

public class FeedbackAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    public FeedbackAdapter(List<LocalMedia> data) {
        super(R.layout.item_feedback_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView img_set = helper.getView(R.id.img_set);
        ImageView img_close = helper.getView(R.id.img_close);
        ImageLoaderManager.loadRoundImage(getContext(),item.getPath(),img_set,10);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind and removes by item, not by a stored
                // position, so it targets the row's current item even after earlier rows are
                // removed.
                remove(item);
            }
        });
    }
}
