/*
 * Lists the three image conversion targets and opens ConversionNoticeActivity for the tapped one.
 * The row list built in setData and TYPES are matched by position. The tapped index picks the file
 * type passed on in the "type" extra.
 */
package com.privatix.saomiaoquan.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.SetData;
import com.privatix.saomiaoquan.util.FileType;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF conversion hub: each row opens ConversionNoticeActivity with its file type.
 */
public class PDFConversionActivity extends BaseActivity {

    /**
     * Order must match the rows added in setData: row 0 is PDF, row 1 Word, row 2 Excel.
     */
    private static final int[] TYPES = {FileType.PDF, FileType.WORD, FileType.EXCEL};
    private RecyclerView rvList;
    private BaseQuickAdapter<SetData, BaseViewHolder> adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_pdfconversion;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("PDF转换");
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        List<SetData> list = new ArrayList<>();
        list.add(new SetData(R.mipmap.icon_pdf_1_bg, "图片转PDF"));
        list.add(new SetData(R.mipmap.icon_pdf_2_bg, "图片转Word"));
        list.add(new SetData(R.mipmap.icon_pdf_3_bg, "图片转Excel"));
        // Each row shows its SetData icon in img and its name in tv_title.
        adapter = new BaseQuickAdapter<SetData, BaseViewHolder>(R.layout.item_pdf_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, SetData item) {
                helper.setImageResource(R.id.img, item.getImageId());
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setClick() {
        // The row position indexes TYPES, so a new row needs a matching new entry there.
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", TYPES[position]);
            toClass(ConversionNoticeActivity.class, bundle);
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
