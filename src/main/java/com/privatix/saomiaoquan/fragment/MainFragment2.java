/*
 * The tools tab: its layout holds three fixed rows, and initClick gives each row a click handler
 * that opens one screen through toClass, in this order: text extraction camera, translate camera,
 * PDF conversion. Nothing is passed to the opened screens, and initView and initData do no work.
 */
package com.privatix.saomiaoquan.fragment;

import android.view.View;

import com.calbevik.common.base.BaseFragment;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.activity.PDFConversionActivity;
import com.privatix.saomiaoquan.activity.TextExtractionCameraActivity;
import com.privatix.saomiaoquan.activity.TranslateCameraActivity;

/**
 * Tools tab: text extraction, photo translation and PDF conversion.
 */
public class MainFragment2 extends BaseFragment {
    @Override
    protected int setLayout() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initClick() {
        // Each row's id is bound to exactly one target screen, so changing a row in fragment_main2
        // means changing its id here too.
        fvbi(R.id.ll_main_2_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(TextExtractionCameraActivity.class);
            }
        });
        fvbi(R.id.ll_main_2_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(TranslateCameraActivity.class);
            }
        });
        fvbi(R.id.ll_main_2_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(PDFConversionActivity.class);
            }
        });
    }
}
