/*
 * Introduces one image conversion mode chosen by the "type" extra, setting the title, subtitle,
 * background image and word note for Excel, Word or PDF. It forwards the same type to
 * MakePDFConversionActivity when the check button is tapped. It also loads an interstitial ad and
 * shows it once loaded.
 */
package com.privatix.saomiaoquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.util.FileType;

public class ConversionNoticeActivity extends BaseActivity {

    private RelativeLayout rlBg;
    private TextView tvTitle, tvSubTitle, tvWord;
    /**
     * Kept from setData so the click handler forwards exactly the type read from the intent.
     */
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_conversion_notice;
    }

    @Override
    protected void setView() {
        setBack();
        rlBg = fvbi(R.id.rl_title_bg);
        tvTitle = fvbi(R.id.tv_title1);
        tvSubTitle = fvbi(R.id.tv_sub_title);
        tvWord = fvbi(R.id.tv_word);
    }

    @Override
    protected void setData() {
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });
        // A missing extra gives FileType.IMAGE, which no case matches. The layout's own texts and
        // background then remain, and that type is still forwarded on tap.
        type = getIntent().getIntExtra("type", FileType.IMAGE);
        // Only the Word case shows tvWord while Excel and PDF hide it, so its visibility is set in
        // every recognised case.
        switch (type) {
            case FileType.EXCEL:
                tvTitle.setText("图片 转 Excel");
                tvSubTitle.setText("将 图片 转换为 Excel 文件");
                tvWord.setVisibility(View.GONE);
                rlBg.setBackgroundResource(R.mipmap.excel_bg);
                break;
            case FileType.WORD:
                tvTitle.setText("图片 转 Word");
                tvSubTitle.setText("将 图片 转换为 Word 文件");
                tvWord.setVisibility(View.VISIBLE);
                rlBg.setBackgroundResource(R.mipmap.word_bg);
                break;

            case FileType.PDF:
                tvTitle.setText("图片 转 PDF");
                tvSubTitle.setText("将 图片 转换为 PDF 文件");
                tvWord.setVisibility(View.GONE);
                rlBg.setBackgroundResource(R.mipmap.pdf_bg);
                break;
        }
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Opening with FileType.PDF, for example, forwards FileType.PDF unchanged.
                bundle.putInt("type",type);
                toClass(MakePDFConversionActivity.class,bundle);
            }
        });
    }

    @Override
    protected String getPlacementName() {
        // Every activity in this document returns this same placement name through the override.
        return "热启动开屏1";
    }
}
