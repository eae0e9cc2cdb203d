/*
 * Lets the user pick one of seven document kinds from a horizontal list, showing a large preview
 * image for the kind that is selected. The start button closes the dialog and passes the chosen
 * index to the listener. Two lists are kept in parallel: the index of a list item and the index of
 * its preview picture are the same, and type holds that index. Neither the back key nor a touch
 * outside the dialog can close it, so the start button is the only way to close it.
 */
package com.privatix.saomiaoquan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.adapter.DocumentScanningAdapter;
import com.privatix.saomiaoquan.model.DocumentScanningData;
import com.privatix.saomiaoquan.myinterface.DocumentScanningListener;

import java.util.ArrayList;
import java.util.List;

public class DocumentScanningDialog extends Dialog {
    /**
     * Preview image resources, indexed like the adapter rows.
     */
    private List<Integer> imageIds;
    private ImageView img;
    private RecyclerView rvList;
    /**
     * Index of the selected row, 0 to 6. It defaults to 0, which matches the first row being
     * checked at start.
     */
    private int type;

    public DocumentScanningDialog(Context context, DocumentScanningListener listener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_document_scanning_layout);
        img = findViewById(R.id.img_image);
        rvList = findViewById(R.id.rv_list);
        // This must run before the next line, because imageIds is created inside initAdapter.
        initAdapter();
        img.setImageResource(imageIds.get(0));
        findViewById(R.id.btn_start_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reports the index of the last tapped row, or 0 if no row was tapped.
                listener.checkListener(type);
            }
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    private void initAdapter() {
        // Order matters: entry i here is the preview for row i of dataList below.
        imageIds = new ArrayList<Integer>();
        imageIds.add(R.mipmap.icon_document_scanning_1_bg);
        imageIds.add(R.mipmap.icon_document_scanning_2_bg);
        imageIds.add(R.mipmap.icon_document_scanning_3_bg);
        imageIds.add(R.mipmap.icon_document_scanning_4_bg);
        imageIds.add(R.mipmap.icon_document_scanning_5_bg);
        imageIds.add(R.mipmap.icon_document_scanning_6_bg);
        imageIds.add(R.mipmap.icon_document_scanning_7_bg);


        // Only the first row starts checked, which agrees with type being 0 and with the preview
        // set from imageIds.get(0).
        List<DocumentScanningData> dataList = new ArrayList<>();
        dataList.add(new DocumentScanningData("身份证", R.mipmap.icon_small_document_scanning_1_bg, true));
        dataList.add(new DocumentScanningData("户口本", R.mipmap.icon_small_document_scanning_2_bg, false));
        dataList.add(new DocumentScanningData("护照", R.mipmap.icon_small_document_scanning_3_bg, false));
        dataList.add(new DocumentScanningData("驾驶证", R.mipmap.icon_small_document_scanning_4_bg, false));
        dataList.add(new DocumentScanningData("行驶证", R.mipmap.icon_small_document_scanning_5_bg, false));
        dataList.add(new DocumentScanningData("银行卡", R.mipmap.icon_small_document_scanning_6_bg, false));
        dataList.add(new DocumentScanningData("通用", R.mipmap.icon_small_document_scanning_7_bg, false));

        DocumentScanningAdapter adapter = new DocumentScanningAdapter(dataList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping row 3, for example, sets type to 3, leaves only dataList[3] checked, and
                // shows imageIds[3].
                type = position;
                for (DocumentScanningData data : dataList) {
                    data.setCheck(false);
                }
                dataList.get(position).setCheck(true);
                // A full refresh is used because up to two rows changed: the old checked row and
                // the new one.
                adapter.notifyDataSetChanged();
                img.setImageResource(imageIds.get(position));
            }
        });

    }

}
