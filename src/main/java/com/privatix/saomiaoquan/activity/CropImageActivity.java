/*
 * Takes an ImageData list of image paths from the "data" intent extra and shows one
 * CropImageFragment per path in a pager. The up and down buttons move through the pages, and a
 * counter shows the current position out of the total. Saving first checks that every fragment
 * holds a bitmap, then asks each fragment to save and counts the callbacks. Once successes plus
 * failures equal the fragment count, it either returns the saved paths to the caller (when
 * "isBack" was set) or opens MainActivity, finishing in both cases. The click handlers read paths
 * and fragmentList, which setData fills only when the extra is present.
 */
package com.privatix.saomiaoquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.fragment.CropImageFragment;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;
import com.privatix.saomiaoquan.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class CropImageActivity extends BaseActivity {
	
	private NonSwipeableViewPager viewPager;
	private List<String> paths;
	private ImageData imageData;
	private TextView tvSize;
	private List<Fragment> fragmentList;
	/**
	 * Read from the "isBack" extra, default false; it decides whether a completed save returns a
	 * result to the caller or opens MainActivity.
	 */
	private boolean isBack;
	/**
	 * Counters for the current save round, reset on each click. When their sum reaches the
	 * fragment count, every save has answered: with 3 fragments, 2 successes and 1 failure give
	 * 2+1=3 and complete the round.
	 */
	private int defaultSize, successSize;

	@Override
	protected int setLayout() {
		return R.layout.activity_crop_image;
	}

	@Override
	protected void setView() {
		setBack();
		setTitle("图片裁剪");
		viewPager=fvbi(R.id.vp_content);
		tvSize=fvbi(R.id.tv_size);
	}

	@Override
	protected void setData() {
		imageData= (ImageData) getIntent().getSerializableExtra("data");
		isBack=getIntent().getBooleanExtra("isBack",false);
		// Without the extra, paths and fragmentList stay null and no adapter is set.
		if(imageData!=null){
			paths=imageData.getPathList();
			tvSize.setText("1/"+paths.size());
			fragmentList=new ArrayList<>();
			for (String path : paths) {
				// Fragments are created in path order, so page i shows paths.get(i).
				fragmentList.add(new CropImageFragment(path));
			}
			FragmentAdapter fragmentAdapter=new FragmentAdapter(getSupportFragmentManager(),fragmentList);
			viewPager.setAdapter(fragmentAdapter);
		}
	}

	@Override
	protected void setClick() {
		fvbi(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ToastUtil.showShortToast("保存中，请稍后...");
				successSize=0;
				defaultSize=0;
				// Gathers only the paths whose save succeeded; failures are counted but left out
				// of the result.
				List<String> paths=new ArrayList<>();
				// Every fragment is checked before any save starts, so one null bitmap aborts the
				// whole round with nothing saved.
				for (Fragment fragment : fragmentList) {
					CropImageFragment cropImageFragment= (CropImageFragment) fragment;
					if(cropImageFragment.bitmap==null){
						ToastUtil.showShortToast("存在图片没有调整，请调整后保存");
						return;
					}
				}
				for (Fragment fragment : fragmentList) {
					CropImageFragment cropImageFragment= (CropImageFragment) fragment;
					cropImageFragment.saveImage(new SaveImageToSdcardListener() {
						@Override
						public void saveListener(boolean isSuccess, String path) {
							if(isSuccess){
								paths.add(path);
								successSize++;
							}else {
								defaultSize++;
							}
							// Whichever callback brings the sum up to the fragment count handles
							// completion for the round.
							if(successSize+defaultSize==fragmentList.size()) {
								ToastUtil.showShortToast("保存成功");
								if(isBack) {
									ImageData imageData = new ImageData();
									imageData.setPathList(paths);
									Intent intent = new Intent();
									intent.putExtra("data",imageData);
									setResult(RESULT_OK, intent);
									finish();
								}else {
									ToastUtil.showShortToast("保存失败");
									toClass(MainActivity.class);
									finish();
								}
							}
						}
					});
				}
			}
		});

		fvbi(R.id.img_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int position=viewPager.getCurrentItem();
				// Stays put on the first page.
				if(position>0){
					viewPager.setCurrentItem(position-1);
				}
			}
		});

		fvbi(R.id.img_down).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int position=viewPager.getCurrentItem();
				// Stays put on the last page.
				if(position<paths.size()-1){
					viewPager.setCurrentItem(position+1);
				}
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The position is zero-based, so index 2 of 5 pages shows "3/5".
				tvSize.setText(String.format("%d/%d",position+1,paths.size()));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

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
