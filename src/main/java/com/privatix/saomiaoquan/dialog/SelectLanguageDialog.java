/*
 * Bottom sheet that lists a fixed set of languages, each a Chinese display name with a language
 * code, and reports the one chosen. The caller passes the current code, and the row whose code
 * matches exactly is flagged as shown. Tapping a row flags only that row and stores its code and
 * name in fields. The enter button passes name and language to the listener, then dismisses. If no
 * row was tapped, name is still null while language is the value passed in.
 */
package com.privatix.saomiaoquan.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.R;
import com.privatix.saomiaoquan.adapter.LanguageAdapter;
import com.privatix.saomiaoquan.model.LanguageData;
import com.privatix.saomiaoquan.myinterface.SelectLanguageListener;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageDialog extends BottomSheetDialog {

    private RecyclerView rvList;
    /**
     * Currently selected language code; it starts as the constructor argument and is replaced on
     * each row tap.
     */
    private String language;
    /**
     * Display name of the chosen row, set only when a row is tapped.
     */
    private String name;
    public SelectLanguageDialog(Context context, String language, SelectLanguageListener languageListener) {
        // The style comes from the common library's R, while layouts and ids come from the app's
        // R, hence the fully qualified names below.
        super(context, R.style.CustomBottomSheetDialogTheme);
        setContentView(com.privatix.saomiaoquan.R.layout.dialog_select_language_layout);
        this.language = language;

        rvList = findViewById(com.privatix.saomiaoquan.R.id.rv_list);

        // initAdpater reads this.language, so the assignment above must happen first.
        initAdpater();

        findViewById(com.privatix.saomiaoquan.R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SelectLanguageDialog.this.language is the same field that row taps update.
                languageListener.setLanguageListener(name,SelectLanguageDialog.this.language);
                dismiss();
            }
        });

    }


    private void initAdpater() {

        List<LanguageData> languageData = new ArrayList<>();

        // The true flag passed here is overwritten by the matching loop below, like every other
        // row's flag.
        languageData.add(new LanguageData("中文（简体）","zh",true));
        languageData.add(new LanguageData("英语","en",false));
        languageData.add(new LanguageData("葡萄牙语","pt",false));
        languageData.add(new LanguageData("法语","fr",false));
        languageData.add(new LanguageData("德语","de",false));
        languageData.add(new LanguageData("印尼语","id",false));
        languageData.add(new LanguageData("荷兰语","nl",false));
        languageData.add(new LanguageData("意大利语","it",false));
        languageData.add(new LanguageData("土耳其语","tr",false));
        languageData.add(new LanguageData("俄语","ru",false));
        languageData.add(new LanguageData("波兰语","pl",false));
        languageData.add(new LanguageData("芬兰语","fi",false));
        languageData.add(new LanguageData("罗马尼亚语","ro",false));
        languageData.add(new LanguageData("捷克语","cs",false));
        languageData.add(new LanguageData("现代希腊语","el",false));
        languageData.add(new LanguageData("乌克兰语","uk",false));
        languageData.add(new LanguageData("瑞典语","sv",false));
        languageData.add(new LanguageData("马来语","ms",false));
        languageData.add(new LanguageData("挪威语","no",false));
        languageData.add(new LanguageData("斯洛伐克语","sk",false));
        languageData.add(new LanguageData("马其顿语","mk",false));
        languageData.add(new LanguageData("拉脱维亚语","lv",false));
        languageData.add(new LanguageData("他加禄语","tl",false));
        languageData.add(new LanguageData("蒙古语","mn",false));
        languageData.add(new LanguageData("立陶宛语","lt",false));
        languageData.add(new LanguageData("克罗地亚语","hr",false));
        languageData.add(new LanguageData("爱沙尼亚语","et",false));
        languageData.add(new LanguageData("波斯尼亚语","bs",false));
        languageData.add(new LanguageData("丹麦语","da",false));
        languageData.add(new LanguageData("保加利亚语","bg",false));
        languageData.add(new LanguageData("阿非利堪斯语","af",false));
        languageData.add(new LanguageData("日语","ja",false));
        languageData.add(new LanguageData("朝鲜语","ko",false));
        // Traditional Chinese uses the code "zh-Hant"; matching is exact string equality, so the
        // caller must pass exactly this text to preselect it.
        languageData.add(new LanguageData("中文（繁体）","zh-Hant",false));
        languageData.add(new LanguageData("泰语","th",false));
        languageData.add(new LanguageData("印地语","hi",false));
        languageData.add(new LanguageData("马拉提语","mr",false));
        languageData.add(new LanguageData("泰卢固语","te",false));
        languageData.add(new LanguageData("泰米尔语","ta",false));
        languageData.add(new LanguageData("缅甸语","my",false));
        languageData.add(new LanguageData("马拉亚拉姆语","ml",false));
        languageData.add(new LanguageData("高棉语","km",false));
        languageData.add(new LanguageData("坎纳达语","kn",false));
        languageData.add(new LanguageData("希伯来语","he",false));
        languageData.add(new LanguageData("孟加拉语","bn",false));
        languageData.add(new LanguageData("格鲁吉亚语","ka",false));

        // The match is exact and case-sensitive. Example: language "en" flags only the 英语 row. A
        // code that matches nothing, or null, leaves every row unflagged, including the Chinese
        // row.
        for (LanguageData data:languageData){
            if(data.getType().equals(this.language)){
                data.setShow(true);
            }else {
                data.setShow(false);
            }
        }

        LanguageAdapter languageAdapter = new LanguageAdapter(languageData);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(languageAdapter);

        languageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // All flags are cleared and then one is set, so exactly one row is flagged after
                // any tap.
                for (LanguageData data:languageData) {
                    data.setShow(false);
                }
                languageData.get(position).setShow(true);

                language = languageData.get(position).getType();
                name = languageData.get(position).getName();
                // The whole list is refreshed so both the previously flagged row and the newly
                // flagged row are redrawn.
                adapter.notifyDataSetChanged();

            }
        });

    }
}
