/*
 * Checks the feedback entry in settings. As a guest it only starts LoginActivity; after
 * SetActivityTest.login it opens ThinksActivity. An empty submit is refused with a toast, and
 * filled-in text is thanked once AppDriver.settle lets the request finish.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThinksActivityTest {
	@Test
	public void sendsFeedbackWhenLoggedIn() throws Exception {
		SetActivity set = AppDriver.launch(SetActivity.class, null);
		set.findViewById(R.id.thinks_layout).performClick();
		// The login screen is only started, not launched, so its class name is compared on the
		// started intent.
		assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

		SetActivityTest.login();
		set.findViewById(R.id.thinks_layout).performClick();
		ThinksActivity thinks = (ThinksActivity) AppDriver.next();
		// trim drops the newline that texts adds after each text.
		assertEquals("意见反馈", AppDriver.texts(thinks.findViewById(R.id.title_tv)).trim());
		thinks.findViewById(R.id.submit_bton).performClick();
		assertEquals("请先填写您宝贵的意见！", ShadowToast.getTextOfLatestToast());

		((EditText) thinks.findViewById(R.id.thinks_edit)).setText("希望多些美食优惠");
		thinks.findViewById(R.id.submit_bton).performClick();
		// The thanks toast appears only after the submit request has finished.
		AppDriver.settle();
		assertEquals("谢谢您的参与!", ShadowToast.getTextOfLatestToast());
	}
}
