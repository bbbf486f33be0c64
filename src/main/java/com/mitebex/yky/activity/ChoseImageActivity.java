/*
 * Loads the picture named by the "uri" extra into a crop view and, on submit, returns a thumbnail
 * of the cropped area to the caller. onCreate decodes the stream once, shrinking large images, and
 * wires the buttons. onClick either closes the screen or sends the bitmap back with result code
 * 35.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cropper.CropImageView;
import com.mitebex.yky.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.AppUtils;
import unnamed.ImageUtils;

/**
 * 
 * @description:修改个人头像时的裁剪
 */
public class ChoseImageActivity extends BaseActivity implements
		View.OnClickListener {
	private CropImageView cropImageView;
	private Bitmap croppedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choseimage_activity_layout);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.upLoadHead_string);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		InputStream is = null;
		try {
			Uri uri = getIntent().getParcelableExtra("uri");
			is = getContentResolver().openInputStream(uri);
			Bitmap bitmap = null;
			if (is != null) {
				// available() stands in for the image's byte size when choosing the decode path.
				int size = is.available();
				// Streams under 81920 bytes decode at full size. Larger ones switch to RGB_565,
				// two bytes per pixel, and a sample size that grows with the byte count. For
				// example, 307200 bytes is below 614400, so it gets inSampleSize 3 and is asked
				// for at about a third of the width and height.
				if (size < 81920) {
					bitmap = BitmapFactory.decodeStream(is);
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					if (size < 204800) {
						options.inSampleSize = 2;
					} else if (size < 614400) {
						options.inSampleSize = 3;
					} else if (size < 1024 * 1024) {
						options.inSampleSize = 4;
					} else if (size < 2 * 1024 * 1024) {
						options.inSampleSize = 6;
					} else {
						options.inSampleSize = 8;
					}
					bitmap = BitmapFactory.decodeStream(is, new Rect(),
							options);
				}
			}
			if (bitmap != null)
				cropImageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			// Any exception while opening or decoding, including a null uri, shows the "too big"
			// toast and leaves the crop view empty.
			AppUtils.showToast(ChoseImageActivity.this, "对不起!您的图片太大,请重新选择");
		} finally {
			// Closing in finally releases the stream whether decoding succeeded or threw.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.submit_bton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_iv) {
			finish();
		} else if (v.getId() == R.id.submit_bton) {
			croppedBitmap = cropImageView.a();
			// If no cropped bitmap is produced, the tap does nothing and the screen stays open.
			if (croppedBitmap != null) {
				croppedBitmap = ImageUtils.scaleToThumbnail(croppedBitmap);
				Intent intent = new Intent();
				intent.putExtra("bitmap", croppedBitmap);
				// The caller has to match result code 35 to read the "bitmap" extra.
				ChoseImageActivity.this.setResult(35, intent);
				finish();
			}
		}
	}
}
