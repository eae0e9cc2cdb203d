/*
 * Builds an ordered list of up to nine images at a time and posts them to the server for
 * conversion into PDF, Word or Excel, chosen by the "type" extra. The adapter's list always ends
 * with an empty string that stands for the add tile. Drag handling, taps and upload all test for
 * that empty entry to keep it in place and out of the upload. A successful reply carries the
 * result's address in its message, which is passed with the type to SaveFileActivity.
 */
package com.privatix.saomiaoquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.adapter.CheckImageAdapter;
import com.privatix.saomiaoquan.util.FileType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Picks images (grid with a trailing add tile, delete, drag to reorder) and uploads them for the
 * type's conversion; the answered URL goes on to SaveFileActivity.
 */
public class MakePDFConversionActivity extends BaseActivity {

    private RecyclerView rvList;
    private CheckImageAdapter adapter;
    /**
     * Read once in setData and used again by upload for both the endpoint and the next screen; it
     * falls back to FileType.PDF when the extra is missing.
     */
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_make_pdfconversion;
    }

    @Override
    protected void setView() {
        setBack();
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        type = getIntent().getIntExtra("type", FileType.PDF);
        setTitle(type == FileType.EXCEL ? "图片转Excel" : type == FileType.WORD ? "图片转Word" : "图片转PDF");
        List<String> list = new ArrayList<>();
        // The empty entry is the add tile. Picked images are added through addDatas, and the drag
        // rules below keep this entry from being moved or displaced.
        list.add("");
        adapter = new CheckImageAdapter(list);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // No swipe flags are given, so rows can only be dragged, never swiped away; the
                // add tile gets no flags at all and cannot be picked up.
                return isAddTile(viewHolder) ? 0 : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Refusing the add tile as a drop target keeps it from trading places with an
                // image.
                if (isAddTile(target)) {
                    return false;
                }
                // Example: dragging the item at position 0 onto position 2 runs moveData(0,1) and
                // then moveData(1,2). For a list [A,B,C,+], this gives [B,C,A,+]: A lands at 2 and
                // the items between move up by one.
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // moveData swaps two entries; stepping by neighbours shifts the ones between, as shown
                for (int i = from; i != to; i += from < to ? 1 : -1) {
                    adapter.moveData(i, from < to ? i + 1 : i - 1);
                }
                // The adapter's data is already reordered by the loop; this only animates the row,
                // and returning true lets ItemTouchHelper keep tracking further moves in the same
                // drag.
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rvList);
        pickImages();
    }

    /**
     * A holder without an adapter position, such as one being removed, is treated like the add
     * tile, so it is neither dragged nor used as a drop target.
     */
    private boolean isAddTile(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION || adapter.getData().get(position).isEmpty();
    }

    /**
     * Runs on entry and again from each tap on the add tile; each pick allows up to nine images
     * and arrives in onActivityResult.
     */
    private void pickImages() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .imageSpanCount(3)
                .selectionMode(100)
                .glideOverride(160, 160)
                .previewImage(true)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void setClick() {
        // Only the delete icon inside a tile reports child clicks; removeAt drops that tile's path
        // from the list.
        adapter.addChildClickViewIds(R.id.img_delete);
        adapter.setOnItemChildClickListener((a, view, position) -> adapter.removeAt(position));
        // Tapping an image does nothing; only the tile whose path is empty reopens the picker.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (adapter.getData().get(position).isEmpty()) {
                pickImages();
            }
        });
        fvbi(R.id.btn_make).setOnClickListener(v -> upload());
    }

    private void upload() {
        // Works on a copy so the adapter's list, including its add tile, stays untouched;
        // remove("") drops the first empty entry, the add tile.
        List<String> paths = new ArrayList<>(adapter.getData());
        paths.remove("");
        if (paths.isEmpty()) {
            ToastUtil.showShortToast("请先选择图片");
            return;
        }
        showDialog("提示", "转换中...");
        // Every image becomes its own "files" part, in the order the grid shows, with its file
        // name URL-encoded as UTF-8.
        PostFormBuilder post = OkHttpUtils.post();
        try {
            for (String path : paths) {
                File file = new File(path);
                post.addFile("files", URLEncoder.encode(file.getName(), "UTF-8"), file);
            }
        } catch (UnsupportedEncodingException e) {
            ToastUtil.showShortToast("添加图片错误");
            // The progress dialog is closed on this early return too, since it was opened before
            // the parts were added.
            dissmiss();
            return;
        }
        // The endpoint follows the same type check as the title; any type other than Excel or Word
        // takes the last name.
        String path = type == FileType.EXCEL ? "imageToExcel" : type == FileType.WORD ? "imageToWord" : "woedToPdf";
        post.url("https://ocr-service.example/yg-api/baidu/ocr/picture/" + path)
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("转换失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        // The progress dialog is closed before either branch, so it does not stay
                        // open after a server error.
                        dissmiss();
                        if (response.getCode() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", type);
                            // On success the message field carries the converted file's address
                            // rather than readable text.
                            bundle.putString("webPath", response.getMessage());
                            toClass(SaveFileActivity.class, bundle);
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed picker result is handled; a cancelled pick leaves the grid as it was.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                paths.add(media.getPath());
            }
            adapter.addDatas(paths);
        }
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
