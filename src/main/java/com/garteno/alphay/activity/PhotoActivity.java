/*
 * Shows a single image from the path passed as the "path" extra, loaded into iv_photo through
 * ImageUtil.
 */
package com.garteno.alphay.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.garteno.alphay.R;
import com.bm.lib.common.util.image.ImageUtil;
import com.bm.lib.common.activity.BaseActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PhotoActivity extends BaseActivity {

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_photo);
	}

	@Override
	protected void initView() {
		String photo = getIntent().getStringExtra("path");
		ImageView iv = (ImageView) findViewById(R.id.iv_photo);
		ImageUtil.loadImage(this,photo,iv);
	}

	@Override
	protected void initLogic() {

	}

	/**
	 * Opens the file at the given path and decodes it; a missing file prints the stack trace and
	 * yields null, and BitmapFactory also returns null for data it cannot decode.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
