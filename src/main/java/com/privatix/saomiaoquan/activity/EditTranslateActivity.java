/*
 * Shows text taken from the incoming ImageData (entry 1 of its path list) in an editable field and
 * can save the scroll view's rendering to the gallery as a PNG. translate() posts the edited text
 * and the target language from the "to" extra as JSON to a remote service. It then converts the
 * reply into TranslateData items, joins their translations and opens TranslateReslutActivity with
 * the original entries plus the joined text appended. The progress dialog opened before the
 * request is dismissed on both error and response.
 */
package com.privatix.saomiaoquan.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.model.TranslateData;
import com.privatix.saomiaoquan.model.TranslateModel;
import com.privatix.saomiaoquan.util.ImageSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EditTranslateActivity extends BaseActivity {
	
	private EditText tvData;
	private String to;
	private ImageData imageData;
	private NestedScrollView nsvContent;


	@Override
	protected int setLayout() {
		return R.layout.activity_edit_translate;
	}

	@Override
	protected void setView() {
		setBack();
		setTitle("拍照翻译");
		tvData=fvbi(R.id.tv_data);
		nsvContent=fvbi(R.id.nsv_content);
	}

	@Override
	protected void setData() {
		imageData= (ImageData) getIntent().getSerializableExtra("data");
		to=getIntent().getStringExtra("to");
		// Expects at least two entries in the list; the one at index 1 is the text offered for
		// editing.
		tvData.setText(imageData.getPathList().get(1));
	}

	@Override
	protected void setClick() {
		fvbi(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The bitmap takes the scroll view's own width and height, so only what lies
				// within those bounds is captured.
				Bitmap bitmap = Bitmap.createBitmap(nsvContent.getWidth(), nsvContent.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				nsvContent.draw(canvas);
				// The file name is the current time in milliseconds followed by ".png".
				ImageSaveUtil.saveToGallery(mContext,bitmap,System.currentTimeMillis()+".png");
			}
		});

		fvbi(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				translate();
			}
		});
	}

	public void translate(){
		// The limit counts String length, so a 5001-character text is rejected before any dialog
		// or request.
		if(tvData.getText().toString().length()>5000){
			ToastUtil.showShortToast("最多支持5000个字符");
			return;
		}
		showDialog("提示","翻译中...");
		// The body takes the form {"to": language, "textParam": [text]}, with the whole text sent
		// as a one-element list.
		Map<String,Object> params=new HashMap<>();
		params.put("to",to);
		List<String> textParam=new ArrayList<>();
		textParam.add(tvData.getText().toString());
		params.put("textParam",textParam);
		String json=new Gson().toJson(params);
		HttpBuiler.postStringBuilder("https://api.service.example/yg-api/picture/translate")
				.content(json)
				.build()
				.execute(new GenericsCallback<TranslateModel>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtil.showShortToast(e.getMessage());
						dissmiss();
					}
					@Override
					public void onResponse(TranslateModel translateModel, int id) {
						dissmiss();
						// A null or empty result leaves the screen as it is with no message; the
						// dialog was already dismissed above.
						List<TranslateData> list= (List<TranslateData>) new ConvertUtil(mContext).convert(translateModel);
						if(list!=null&&list.size()>0){
							String translationData="";
							for (TranslateData translate : list) {
								// Translations are joined in list order with no separator between
								// them.
								translationData=translationData+translate.getTranslation();
							}
							List<String> paths=new ArrayList<>(imageData.getPathList());
							// The translation is added to a copy, so the result screen receives the
							// original entries followed by it, and a later try starts from them again.
							paths.add(translationData);
							ImageData result=new ImageData();
							result.setPathList(paths);
							Bundle bundle=new Bundle();
							bundle.putSerializable("data",result);
							toClass(TranslateReslutActivity.class,bundle);
						}

					}
				});
	}

	/**
	 * 广告位名称
	 */
	@Override
	protected String getPlacementName() {
		return "热启动开屏1";
	}

}
