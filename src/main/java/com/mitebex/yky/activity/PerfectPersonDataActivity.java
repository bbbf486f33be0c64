/*
 * Lets the user edit their profile: nickname, age, hobby, sex and head image. onCreate fills the
 * form from the ProductInfo in the "userInfo" extra. The head image is picked from the gallery and
 * then passed through ChoseImageActivity, the hobby comes from a HobbyPopupWindow, and the sex
 * from a radio group. On submit the input is checked and copied into that same ProductInfo. It is
 * then sent by UserInfoUpdateTask, or a PictureUploader upload is started instead when a new head
 * image was chosen. One PerfectDataHandler is shared by the image loader and the uploader.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.CircleImageView;

import unnamed.AsyncLoader.Callback;
import unnamed.PageResult;
import unnamed.HobbyPopupWindow;
import unnamed.HobbyPopupWindow.HobbySelectListener;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.PerfectDataHandler;
import unnamed.PictureUploader;
import unnamed.StringUtils;
import unnamed.ProductInfo;
import unnamed.HttpRequester;
import unnamed.AppUtils;
import unnamed.UserInfoUpdateTask;

/**
 * 完善个人信息
 */
public class PerfectPersonDataActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener, HobbySelectListener {

	/**
	 * 0 for the man button and 1 for the other one, kept in step with the radio group by
	 * onCheckedChanged.
	 */
	private int sex;
	/**
	 * Stays null until an image comes back from ChoseImageActivity. Once set, it switches submit
	 * to the upload path and is kept for later submits.
	 */
	private Bitmap headBitmap;//用户头像
	private EditText ageEdit;
	private EditText nickNameEdit;
	private TextView likeView;
	private ProductInfo userInfo;
	private ImageLoader imageLoader;
	private PictureUploader uploadTask;  //上传工具
	private UserInfoUpdateTask submitter;	
	private CircleImageView headImage;   //用户头像
	private Handler handler = new PerfectDataHandler(this);
	/**
	 * Success shows a toast and closes the screen. Errors hide the loading indicator and go to
	 * handleError.
	 */
	final class ProfileUpdateCallback implements Callback<ProductInfo> {
	
		@Override
		public final void onResult(final PageResult<ProductInfo> result) {
			hideLoading();
			AppUtils.showToast(PerfectPersonDataActivity.this, "操作成功!");
			PerfectPersonDataActivity.this.finish();
		}

		@Override
		public final void onError(final String message, final int code) {
			hideLoading();
			handleError(code, message);
		}

		@Override
		public final void onLoading(final boolean loading) {
			if (loading) {
				// When a head image is chosen, submit has already shown dialog 0, so this
				// indicator is shown only for a plain profile update.
				if (headBitmap==null) {
					showLoading();
				}				
			} 
		}

	}
	/**
	 * Static accessors hand these private fields to code outside the class that holds only a
	 * reference to the activity.
	 */
	public static CircleImageView getHeadImage(PerfectPersonDataActivity act) {
		return act.headImage;
	}
	public static ProductInfo getUserInfo(PerfectPersonDataActivity act) {
		return act.userInfo;
	}
	public static ImageLoader getImageLoader(PerfectPersonDataActivity act) {
		return act.imageLoader;
	}
	public static UserInfoUpdateTask getSubmitter(PerfectPersonDataActivity act) {
		return act.submitter;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfectpersondata_activity_layout);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.perfectPersonData_string);
		// An empty profile if the "userInfo" extra is missing, and the form is then left blank.
		userInfo=(ProductInfo) getIntent().getSerializableExtra("userInfo");
		if (userInfo==null) {
			userInfo=new ProductInfo();
		}
		this.imageLoader=new ImageLoader(PerfectPersonDataActivity.this,handler,R.drawable.head);
		nickNameEdit = (EditText) findViewById(R.id.nickName_et);
		ageEdit = (EditText) findViewById(R.id.age_et);
		likeView = (TextView) findViewById(R.id.like_tv);
		headImage = (CircleImageView) findViewById(R.id.head_iv);
		Bitmap defaultImage= ImageUtils.decodeRawResource(this, R.drawable.loadhead_bg);
		headImage.setImageBitmap(defaultImage);
		RadioGroup sexGroup = (RadioGroup) findViewById(R.id.sex_group);
		headImage.setOnClickListener(this);
		likeView.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.submit_bton).setOnClickListener(this);
		RadioButton man = (RadioButton) findViewById(R.id.man_radio);
		RadioButton girl = (RadioButton) findViewById(R.id.gril_radio);
		// The listener is registered above, so checking a button here also runs onCheckedChanged.
		// A stored sex of 0 stays 0, and any other value becomes 1.
		if (userInfo!=null) {
			sex=userInfo.getSex();
			if (sex==0) {
				man.setChecked(true);
			} else {
				girl.setChecked(true);
			}
			if (StringUtils.isNotEmpty(userInfo.getNickName())) {
				nickNameEdit.setText(userInfo.getNickName());
			}
			// An age of 0 is treated as unset and leaves the field empty.
			if (userInfo.getAge()!=0) {
				ageEdit.setText(String.valueOf(userInfo.getAge()));
			}
			if (StringUtils.isNotEmpty(userInfo.getHobby())) {
				likeView.setText(userInfo.getHobby());
			}
			if (StringUtils.isNotEmpty(userInfo.getHeadUrl())) {
				imageLoader.display(headImage, userInfo.getHeadUrl());
			}
		}
		uploadTask = new PictureUploader(handler);
		submitter=new UserInfoUpdateTask(new ProfileUpdateCallback());
	}

	@Override
	protected void onActivityResult(final int requestCode,final int resultCode, final Intent data) {
		// Without an Intent nothing is handled, for example when the gallery pick is cancelled.
		if (data!=null) {
			// Step one: the image Uri from a gallery pick (request 2) is handed to
			// ChoseImageActivity under request 35.
			if (resultCode == RESULT_OK && requestCode == 2){
				Uri uri = data.getData(); 
				if(uri!=null){
					Intent intentChose = new Intent(this,ChoseImageActivity.class);
					intentChose.putExtra("uri",uri);
					this.startActivityForResult(intentChose, 35);
				}
			} else if (resultCode == 35) {
				if(data!=null){
					headBitmap = (Bitmap) data.getParcelableExtra("bitmap");
					headImage.setImageBitmap(headBitmap);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.like_tv:
			HobbyPopupWindow hobbyPopupWindow = new HobbyPopupWindow(this);
			// The listener is attached after the popup is shown. onSelected then receives the
			// chosen hobby.
			hobbyPopupWindow.showAtLocation((View) findViewById(R.id.root_layout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			hobbyPopupWindow.setListener(this);
			break;
		case R.id.head_iv:
			Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intentFromGallery, 2);
			break;
		case R.id.submit_bton:
			String nickName = nickNameEdit.getText().toString();
			String age = ageEdit.getText().toString();
			String hobby = likeView.getText().toString();	
			// A profile whose stored hobby is empty is treated as filled in for the first time,
			// and then all three text fields are required.
			boolean firstTime=userInfo!=null&&StringUtils.isEmpty(userInfo.getHobby());
			if (firstTime) {
				if (StringUtils.isEmpty(nickName)||StringUtils.isEmpty(age)||StringUtils.isEmpty(hobby)) {
					AppUtils.showToast(PerfectPersonDataActivity.this, "第一次需要完善全部资料");
					return ;
				}		
			} else {
				// Otherwise at least one change is needed, and a new head image alone is enough.
				if (headBitmap==null&&StringUtils.isEmpty(nickName)&&StringUtils.isEmpty(age)&&StringUtils.isEmpty(hobby)) {
					AppUtils.showToast(PerfectPersonDataActivity.this, "请输入你要修改的信息!");
					return;
				}
			}
			if (StringUtils.isNotEmpty(age)) {
				// Example: "25" passes, "100" is refused as too long, and "0" or "00" parse to 0
				// and are refused. An empty age skips these checks and keeps the stored age.
				if (age.length()>2) {
					AppUtils.showToast(PerfectPersonDataActivity.this, "亲，咱都是地球人!");
					return ;
				}
				if (Integer.parseInt(age)==0) {
					AppUtils.showToast(PerfectPersonDataActivity.this, "亲，年龄至少得1岁哦!");
					return ;
				}
				userInfo.setAge(Integer.parseInt(age));
			}
			// Hobby and nickname are copied even when empty, while the age is only overwritten
			// when one was entered.
			userInfo.setHobby(hobby);
			userInfo.setSex(sex);
			userInfo.setNickName(nickName);
			// With a new head image the profile update is not sent here. The upload runs on
			// HttpRequester.executor instead.
			if (headBitmap != null) {
				showDialog(0);
				// 上传进行中时不重复提交
				if (!uploadTask.uploading) {
					uploadTask.uploading = true;
					HttpRequester.executor.submit(uploadTask.new UploadTask(headBitmap));
				}
			} else {
				submitter.updateUserInfo(userInfo);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(final RadioGroup group,final int checkedId) {
		switch (checkedId) {
		case R.id.man_radio:
			sex = 0;
			break;
		case R.id.gril_radio:
			sex = 1;
			break;
		default:
			break;
		}
	}
	@Override
	public final void onSelected(final String value) {
		// An empty selection leaves the current hobby text unchanged.
		if (StringUtils.isNotEmpty(value)) {
			likeView.setText(value);
		}
	}
}
