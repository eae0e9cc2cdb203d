/*
 * Shows a source text and its translation, lets the user retranslate into another language, and
 * exports the translated text as a .docx or as a PDF snapshot of its view. setData fills the three
 * text views from the ImageData passed in the intent, and the click handlers then drive everything
 * else. Picking a language in SelectLanguageDialog stores it in the shared field to and calls
 * translate, which posts tvTop's text and writes the concatenated result into tvBottom. The export
 * dialog reports a type, name and folder. Type 1 goes to createWordDocument and saveDocument, and
 * any other type goes to createPDFDocument and createPdfFromView. A successful export of either
 * kind opens MainActivity and finishes this screen.
 */
package com.privatix.saomiaoquan.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.dialog.OutWordDialog;
import com.privatix.saomiaoquan.dialog.SelectLanguageDialog;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.model.TranslateData;
import com.privatix.saomiaoquan.model.TranslateModel;
import com.privatix.saomiaoquan.myinterface.OutListener;
import com.privatix.saomiaoquan.myinterface.SelectLanguageListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class TranslateReslutActivity extends BaseActivity {
    private TextView tvEn,tvZh,tvTop,tvBottom;
    private NestedScrollView nsvContent;
    private ImageData imageData;
    /**
     * Target language code sent with each translation request; it stays null until the user picks
     * a language, and it is also passed to SelectLanguageDialog.
     */
    private String to ;
    private String basePath;
    @Override
    protected void setView() {
        setBack();
        setTitle("翻译结果");
        setTitleBg(Color.WHITE);
        tvEn=fvbi(R.id.tv_en);
        tvZh=fvbi(R.id.tv_zh);
        tvTop=fvbi(R.id.tv_top_content);
        tvBottom=fvbi(R.id.tv_bottom_content);
        nsvContent=fvbi(R.id.nsv_content);
    }

    @Override
    protected void setData() {
        // The intent extra "data" must hold an ImageData whose path list has at least four
        // entries, since indices 1 to 3 are read here; a missing extra or a shorter list throws at
        // startup.
        imageData=(ImageData) getIntent().getSerializableExtra("data");
        // Index 2 fills the language label, index 1 the source text and index 3 the translated
        // text; index 0 is not read on this screen.
        tvZh.setText(imageData.getPathList().get(2));
        tvTop.setText(imageData.getPathList().get(1));
        tvBottom.setText(imageData.getPathList().get(3));
    }

    @Override
    protected void setClick() {
        fvbi(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current translation from tvBottom, not the source text in tvTop.
                ClipData clipData=ClipData.newPlainText("text",tvBottom.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showShortToast("复制成功");
            }
        });
        fvbi(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectLanguageDialog(mContext, to, new SelectLanguageListener() {
                    @Override
                    public void setLanguageListener(String name, String language) {
                        to=language;
                        tvZh.setText(name);
                        translate();
                    }
                }).show();
            }
        });
        fvbi(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OutWordDialog(mContext, new OutListener() {
                    @Override
                    public void outType(int type, String name, String cataPath) {
                        ToastUtil.showShortToast("导出中，请稍后...");
                        // Type 1 writes the plain text of tvBottom to Word; every other type
                        // renders tvBottom as drawn on screen into a PDF.
                        if(type==1){
                            createWordDocument(tvBottom.getText().toString(),cataPath,name);
                        }else {
                            createPDFDocument(cataPath,name);
                        }
                    }
                }).show();
            }
        });
    }
    public void translate(){
        // The limit is on String length in UTF-16 units, so exactly 5000 is still sent while 5001
        // is rejected before any dialog or request.
        if(tvTop.getText().toString().length()>5000){
            ToastUtil.showShortToast("最多支持5000个字符");
            return;
        }
        showDialog("提示","翻译中...");
        Map<String,Object> map=new HashMap<>();
        map.put("to",to);
        List<String> list=new ArrayList();
        list.add(tvTop.getText().toString());
        map.put("textParam",list);
        // Serialises to a JSON object with key "to" holding the language code and key "textParam"
        // holding a one-element array, e.g. to "en" with text "你好" gives "to":"en" and
        // "textParam":["你好"]; key order is not fixed because the map is a HashMap.
        String data=new Gson().toJson(map);
        HttpBuiler.postStringBuilder("https://api.example/yg-api/picture/translate").content(data).build().execute(new GenericsCallback<TranslateModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(e.getMessage());
                dissmiss();
            }

            @Override
            public void onResponse(TranslateModel response, int id) {
                dissmiss();
                // ConvertUtil turns the response into a list of TranslateData; a null or empty
                // list leaves the previous translation in tvBottom untouched.
                List<TranslateData> list=(List<TranslateData>)new ConvertUtil(mContext).convert(response);
                if(list!=null&&list.size()>0){
                    String text="";
                    for(TranslateData translate:list){
                        // Pieces are joined with no separator, so segments "Hello" and "world"
                        // become "Helloworld".
                        text+=translate.getTranslation();
                    }
                    tvBottom.setText(text);
                }
            }
        });
    }

    /**
     * Builds a document with a single paragraph and a single run holding the whole text; newlines
     * in the text are not split into separate paragraphs here.
     */
    private void createWordDocument(String text, String path, String name) {
        // 创建XWPFDocument对象
        XWPFDocument document = new XWPFDocument();
        XWPFParagraph paragraph = document.createParagraph();
        XWPFRun run = paragraph.createRun();
        run.setText(text);
        // 保存Word文档
        saveDocument(document,path,name);
    }
    private void createPDFDocument(String path,String name){
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                boolean result= createPdfFromView(tvBottom,path,name,true);
                if(result){
                    Toast.makeText(TranslateReslutActivity.this,"PDF 导出成功",Toast.LENGTH_SHORT).show();
                    toClass(MainActivity.class);
                    finish();
                }else {
                    Toast.makeText(TranslateReslutActivity.this,"PDF 导出失败",Toast.LENGTH_SHORT).show();
                }
            }
        };
        // View drawing and Toast must run on the main thread, so the export is posted there; if
        // the caller is already on the main thread the runnable runs at once.
        runOnUiThread(runnable);
    }
    /**
     * Renders the view onto a single PDF page sized to the view's current width and height, so the
     * view must already be laid out. Returns false on null arguments or an IOException, and true
     * once the file is written. isFilePathConflicts chooses between writing a new numbered file
     * and overwriting an existing one.
     */
    public boolean createPdfFromView(View view, String filePath,String fileName, boolean isFilePathConflicts) {
        try {
            if(view == null || filePath == null || fileName == null){
                Log.e("PDF","导出PDF入参为空");
                return false;
            }
            // 创建新文档
            File folder=new File(filePath);
            if(!folder.exists()){
                folder.mkdirs();
            }
            // The extension is the upper-case ".PDF", and getPDFNewFileName relies on that
            // four-character suffix when it numbers copies.
            File file= new File(folder,fileName+".PDF");
            if (!file.exists()){
                file.createNewFile();
            }else if(isFilePathConflicts) {
                // Returns a full path, so the new File is built from that path alone, not relative
                // to folder.
                String newFileName = getPDFNewFileName(file);
                file = new File(newFileName);
                file.createNewFile();
            }
            PdfDocument document = new PdfDocument();

            // 创建一个PdfDocument.PageInfo对象，指定页面的宽度和高度
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), 1).create();
            // 创建一个PdfDocument.Page对象，用于绘制视图的内容
            PdfDocument.Page page = document.startPage(pageInfo);
            // 将视图内容绘制到页面上
            view.draw(page.getCanvas());
            document.finishPage(page);
            Log.i("PDF","导出PDF 开始导出，导出路径："+file);
            // 保存文档
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                document.writeTo(fileOutputStream);
            } finally {
                // The finally block closes the document even when writing to the stream throws;
                // the IOException is still caught by the outer handler.
                document.close();
            }
            Log.i("PDF","导出PDF 导出成功");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Recursively appends "(1)" before the extension until a free name is found, e.g. "a.PDF"
     * taken gives "a(1).PDF", and if that is also taken it gives "a(1)(1).PDF". The path must end
     * in a four-character extension, because exactly four characters are cut before the suffix is
     * added.
     */
    private static String getPDFNewFileName(File file){
        if(!file.exists()){
            return file.getPath() ;
        }
        String filePath = file.getPath().substring(0,file.getPath().length()-4)  + "(1).PDF";
        return getPDFNewFileName(new File(filePath));
    }


    private void saveDocument(XWPFDocument document,String cataPath,String fileName) {
        try {
            // Opening a FileOutputStream truncates any existing file of the same name, so a Word
            // export overwrites without asking; the folder must already exist or the open fails
            // into the catch.
            String savePath = cataPath+"/"+fileName+".docx";
            try (FileOutputStream out = new FileOutputStream(new File(savePath))) {
                document.write(out);
            }
            ToastUtil.showShortToast("保存成功");
            toClass(MainActivity.class);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("保存失败");
        }
    }
    /**
     * Sends the image at filePath as multipart form field "file" for text recognition, and on code
     * 200 puts the concatenated lines into tvTop. A missing file shows a message, closes the
     * dialog and returns before any request.
     */
    private void upload(String filePath){
        showDialog("提示","转换中...");
        PostFormBuilder builder = OkHttpUtils.post();
        File file=new File(filePath);
        if(!file.exists()){
            ToastUtil.showShortToast("照片不存在");
            dissmiss();
            return;
        }
        try {
            // UTF-8 is a standard charset on every Java platform, so the
            // UnsupportedEncodingException branch does not trigger in practice.
            builder.addFile("file", URLEncoder.encode(file.getName(), "UTF-8"), file);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        builder.url("https://api.example/yg-api/baidu/ocr/picture").build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("转换失败");
                dissmiss();
            }

            @Override
            public void onResponse(PublicData response, int id) {
                dissmiss();
                // Any code other than 200 only closes the dialog and leaves tvTop as it was; the
                // data is expected to be a list of strings joined with no separator.
                if(response.getCode()==200){
                    List<String>list=(List<String>)response.getData();
                    String text="";
                    for(String s:list){
                        text+=s;
                    }
                    tvTop.setText(text);
                }
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_translate_reslut;
    }
}
