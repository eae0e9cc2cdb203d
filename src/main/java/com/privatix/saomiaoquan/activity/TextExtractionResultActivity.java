/*
 * Shows the text read from each image, one per entry of the passed ImageData's list, with the
 * parent's copy and export actions.
 */
package com.privatix.saomiaoquan.activity;

import android.widget.TextView;

import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.ImageData;

/**
 * 提取文字-结果: the text of every image, one block each; copy and export are TranslateReslutActivity's,
 * which work on tv_bottom_content.
 */
public class TextExtractionResultActivity extends TranslateReslutActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_text_extraction_result;
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle("提取结果");
    }

    @Override
    protected void setData() {
        // The "data" extra must be present; each list entry is a text block, and the blocks are
        // joined with a blank line between them.
        ImageData imageData = (ImageData) getIntent().getSerializableExtra("data");
        ((TextView) fvbi(R.id.tv_bottom_content)).setText(String.join("\n\n", imageData.getPathList()));
    }
}
