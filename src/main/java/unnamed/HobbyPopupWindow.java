/*
 * Bottom popup with twelve hobby checkboxes in food and leisure groups plus confirm and cancel
 * buttons. The constructor inflates the layout, looks up every view, and hands this window to the
 * button and touch listeners before setting size, focus, animation and a translucent backdrop. A
 * caller registers a HobbySelectListener through setListener to receive a selection as one String.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.mitebex.yky.R;

/**
 * 兴趣爱好选择窗口
 */
public final class HobbyPopupWindow extends PopupWindow {

	/**
	 * Inflated with no parent, so the width and height set on the popup below decide its size.
	 */
	View contentView;
	private Button sureButton;
	private Button cancelButton;
	/**
	 * Package-private, like the other checkboxes, so classes in this package that are given the
	 * window can read the check states.
	 */
	CheckBox eatChinaBox;
	CheckBox eatForeignBox;
	CheckBox eatTartBox;
	CheckBox eatSweetBox;
	CheckBox eatPainfulBox;
	CheckBox eatHotBox;
	CheckBox happyExerciseBox;
	CheckBox happyFriendsBox;
	CheckBox happyMovieBox;
	CheckBox happyNetworkBox;
	CheckBox happyTravelBox;
	CheckBox happySongBox;

	/**
	 * 选择爱好后的回调接口
	 */
	private HobbySelectListener listener;

	public HobbyPopupWindow(Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.hobby_popwindow, null);
		sureButton = (Button) contentView.findViewById(R.id.sure_bton);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_bton);
		eatChinaBox = (CheckBox) contentView.findViewById(R.id.eatChina_cb);
		eatForeignBox = (CheckBox) contentView.findViewById(R.id.eatForeign_cb);
		eatTartBox = (CheckBox) contentView.findViewById(R.id.eatTart_cb);
		eatSweetBox = (CheckBox) contentView.findViewById(R.id.eatSweet_cb);
		eatPainfulBox = (CheckBox) contentView.findViewById(R.id.eatPainful_cb);
		eatHotBox = (CheckBox) contentView.findViewById(R.id.eatHot_cb);
		happyExerciseBox = (CheckBox) contentView.findViewById(R.id.happyExercise_cb);
		happyFriendsBox = (CheckBox) contentView.findViewById(R.id.happyFriends_cb);
		happyMovieBox = (CheckBox) contentView.findViewById(R.id.happyMovie_cb);
		happyNetworkBox = (CheckBox) contentView.findViewById(R.id.happyNetwork_cb);
		happyTravelBox = (CheckBox) contentView.findViewById(R.id.happyTravel_cb);
		happySongBox = (CheckBox) contentView.findViewById(R.id.happySong_cb);
		
		cancelButton.setOnClickListener(new PopupDismissListener(this));
		sureButton.setOnClickListener(new PopupConfirmListener(this));
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes key input, such as back, while it is shown.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		//半透明
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		contentView.setOnTouchListener(new PopupTouchListener(this));
	}

	public final HobbySelectListener getListener() {
		return listener;
	}

	public final void setListener(HobbySelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 爱好选择监听器
	 */
	public interface HobbySelectListener {
		public void onSelected(String hobby);
	}
}
