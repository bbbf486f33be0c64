/*
 * Shows a five-day sign-in dialog over MainActivity and runs the sign-in request. The constructor
 * inflates the layout, wires the sign and close buttons and creates the request with
 * SignResultCallback. It also creates an ImageLoader tied to a SignHandler and looks up each day's
 * views. When SignHandler gets message 1000, it calls showSignItem for every entry of signItems to
 * draw that day. On a successful sign-in, the callback stores two counts in Prefs, dismisses the
 * dialog and sets GlobalFlags.signedToday.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.MainActivity;

import java.util.ArrayList;

/**
 * 签到dialog
 */
public final class SignDialog {
	public SignDialog(MainActivity activity, ArrayList<ImageMeta> signItems) {
		this.signItems = signItems;
		this.dialog = new Dialog(activity, R.style.dialog);
		this.activity = activity;

		View view = View.inflate(activity, R.layout.sign_dialog_layout, null);

		dialog.setCancelable(true);
		dialog.setContentView(view);

		view.findViewById(R.id.sigin_iv).setOnClickListener(new SignClickListener(this));
		view.findViewById(R.id.close_iv).setOnClickListener(new CloseClickListener(this));

		signRequest = new SignUpdateRequest(new SignResultCallback());
		imageLoader = new ImageLoader(activity, handler, -1);

		line1Image = (ImageView) view.findViewById(R.id.line1_iv);
		line2Image = (ImageView) view.findViewById(R.id.line2_iv);
		line3Image = (ImageView) view.findViewById(R.id.line3_iv);
		line4Image = (ImageView) view.findViewById(R.id.line4_iv);

		signOneImage = (ImageView) view.findViewById(R.id.signOne_iv);
		signTwoImage = (ImageView) view.findViewById(R.id.signTwo_iv);
		signThreeImage = (ImageView) view.findViewById(R.id.signThree_iv);
		signFourImage = (ImageView) view.findViewById(R.id.signFour_iv);
		signFiveImage = (ImageView) view.findViewById(R.id.signFive_iv);
		
		signOneTopImage = (ImageView) view.findViewById(R.id.signOneTop_iv);
		signTwoTopImage = (ImageView) view.findViewById(R.id.signTwoTop_iv);
		signThreeTopImage = (ImageView) view.findViewById(R.id.signThreeTop_iv);
		signFourTopImage = (ImageView) view.findViewById(R.id.signFourTop_iv);
		signFiveTopImage = (ImageView) view.findViewById(R.id.signFiveTop_iv);
		
		signOneText = (TextView) view.findViewById(R.id.signOne_tv);
		signTwoText = (TextView) view.findViewById(R.id.signTwo_tv);
		signThreeText = (TextView) view.findViewById(R.id.signThree_tv);
		signFourText = (TextView) view.findViewById(R.id.signFour_tv);
		signFiveText = (TextView) view.findViewById(R.id.signFive_tv);
	}

	final class SignResultCallback implements AsyncLoader.Callback<ProductInfo> {
		
		@Override
		public void onResult(PageResult<ProductInfo> result) {
			activity.hideLoading();
			AppUtils.showToast(activity, "签到成功!");

			// The returned ProductInfo's level is stored as gold_number and its rank as ag_number.
			Prefs.putInt("gold_number", result.getData().getLevel());
			
			Prefs.putInt("ag_number", result.getData().getRank());
			
			dialog.dismiss();

			// The flag is set before updateLoginIcon is called, so that call already sees it as
			// true.
			GlobalFlags.signedToday = true;
			activity.updateLoginIcon();
		}

		@Override
		public void onError(String message, int code) {
			activity.hideLoading();
			activity.handleError(code, message);
		}

		@Override
		public void onLoading(boolean on) {
			// Only the start of loading is acted on, by showing dialog 0; onResult and onError
			// each call hideLoading themselves.
			if(on) {
				activity.showDialog(0);
			}
		}
	}

	/**
	 * index picks one of five fixed day slots, 0 to 4, and any other value is ignored. The entry's
	 * url is the day's picture, its height is the sign state and its width the count label, so
	 * width 5 shows as x5.
	 */
	public void showSignItem(int index, ImageMeta imageMeta) {
		switch (index) {
		case 0:
			imageLoader.display(signOneImage, imageMeta.getUrl());
			setSignState(imageMeta.getHeight(), signOneTopImage, line1Image);
			signOneText.setText("x" + imageMeta.getWidth());
			break;

		case 1:
			imageLoader.display(signTwoImage, imageMeta.getUrl());
			setSignState(imageMeta.getHeight(), signTwoTopImage, line2Image);
			signTwoText.setText("x" + imageMeta.getWidth());
			break;
			
		case 2:
			imageLoader.display(signThreeImage, imageMeta.getUrl());
			setSignState(imageMeta.getHeight(), signThreeTopImage, line3Image);
			signThreeText.setText("x" + imageMeta.getWidth());
			break;
			
		case 3:
			imageLoader.display(signFourImage, imageMeta.getUrl());
			setSignState(imageMeta.getHeight(), signFourTopImage, line4Image);
			signFourText.setText("x" + imageMeta.getWidth());
			break;
			
		case 4:
			imageLoader.display(signFiveImage, imageMeta.getUrl());
			// The fifth day has no connecting line after it, so null is passed and setSignState
			// leaves the line alone.
			setSignState(imageMeta.getHeight(), signFiveTopImage, null);
			signFiveText.setText("x" + imageMeta.getWidth());
			break;
			
		default:
			break;
		}
	}
	
	// -1 marks an already signed day, 0 the day being signed
	private static void setSignState(int state, ImageView topView, ImageView lineView) {
		// Any state other than -1 or 0 leaves both views with their layout backgrounds.
		switch (state) {
		case -1:
			if (lineView != null) {
				lineView.setBackgroundResource(R.drawable.sign_lined);
			}
			topView.setBackgroundResource(R.drawable.signed_top);
			break;

		case 0:
			topView.setBackgroundResource(R.drawable.signing_top);
			break;
			
		default:
			break;
		}
	}

	/**
	 * Field initializers run before the constructor body, so the ImageLoader built there already
	 * receives this SignHandler.
	 */
	private Handler handler = new SignHandler(this);

	/**
	 * Read by SignHandler on message 1000; each item's position in the list is its day index.
	 */
	public ArrayList<ImageMeta> signItems;

	private ImageLoader imageLoader;

	MainActivity activity;

	public Dialog dialog;
	/**
	 * Package-visible so SignClickListener can start the request.
	 */
	SignUpdateRequest signRequest;

	private ImageView line1Image;
	private ImageView line2Image;
	private ImageView line3Image;
	private ImageView line4Image;

	private ImageView signOneImage;
	private ImageView signTwoImage;
	private ImageView signThreeImage;
	private ImageView signFourImage;
	private ImageView signFiveImage;
	
	private ImageView signOneTopImage;
	private ImageView signTwoTopImage;
	private ImageView signThreeTopImage;
	private ImageView signFourTopImage;
	private ImageView signFiveTopImage;

	private TextView signOneText;
	private TextView signTwoText;
	private TextView signThreeText;
	private TextView signFourText;
	private TextView signFiveText;
}
