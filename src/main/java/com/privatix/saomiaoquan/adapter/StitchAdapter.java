/*
 * Shows stitch choices as image rows and marks each checked entry with a frame background.
 * initData2, initData3 and initData4 each clear the list, add a fixed set of StitchData entries,
 * and redraw everything. In each set, only the first entry starts checked.
 */
package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.StitchData;

import java.util.List;

public class StitchAdapter extends BaseQuickAdapter<StitchData, BaseViewHolder> {
    public StitchAdapter(List<StitchData> data) {
        super(R.layout.item_stitch_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StitchData item) {
        helper.setImageResource(R.id.img, item.getImageId());
        if (item.isCheck()) {
            helper.setBackgroundResource(R.id.img, R.drawable.stitch_check_bg);
        } else {
            // Background resource 0 removes the frame; without this, a recycled row could keep the
            // checked look of an earlier entry.
            helper.setBackgroundResource(R.id.img, 0);
        }
    }

    /**
     * Two entries, with first values 1 and 2 and a shared second value of 2; the first starts
     * checked.
     */
    public void initData2() {
        getData().clear();
        getData().add(new StitchData(1, 2, R.mipmap.stitch_2_1_bg, true));
        getData().add(new StitchData(2, 2, R.mipmap.stitch_2_2_bg, false));
        notifyDataSetChanged();
    }

    /**
     * Six entries, numbered 1 to 6 in the first value, all with second value 3; the first starts
     * checked.
     */
    public void initData3() {
        getData().clear();
        getData().add(new StitchData(1, 3, R.mipmap.stitch_3_1_bg, true));
        getData().add(new StitchData(2, 3, R.mipmap.stitch_3_2_bg, false));
        getData().add(new StitchData(3, 3, R.mipmap.stitch_3_3_bg, false));
        getData().add(new StitchData(4, 3, R.mipmap.stitch_3_4_bg, false));
        getData().add(new StitchData(5, 3, R.mipmap.stitch_3_5_bg, false));
        getData().add(new StitchData(6, 3, R.mipmap.stitch_3_6_bg, false));
        notifyDataSetChanged();
    }

    /**
     * Six entries, numbered 1 to 6, all with second value 4; as in the other sets, only the first
     * starts checked.
     */
    public void initData4() {
        getData().clear();
        getData().add(new StitchData(1, 4, R.mipmap.stitch_4_1_bg, true));
        getData().add(new StitchData(2, 4, R.mipmap.stitch_4_2_bg, false));
        getData().add(new StitchData(3, 4, R.mipmap.stitch_4_3_bg, false));
        getData().add(new StitchData(4, 4, R.mipmap.stitch_4_4_bg, false));
        getData().add(new StitchData(5, 4, R.mipmap.stitch_4_5_bg, false));
        getData().add(new StitchData(6, 4, R.mipmap.stitch_4_6_bg, false));
        notifyDataSetChanged();
    }
}
