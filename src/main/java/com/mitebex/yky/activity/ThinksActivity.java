/*
 * Feedback screen: the submit and back buttons are handled by separate listener classes, with the
 * submit listener given the text field, and listener classes can reach the request object through
 * the static getFeedbackPresenter. FeedbackCallback reports the outcome: it shows the loading
 * indicator when sending starts, hides it on result or error, and thanks the user on success.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.FeedbackRequest;
import unnamed.PageResult;
import unnamed.ProductInfo;
import unnamed.ThinksCloseClickListener;
import unnamed.ThinksSubmitClickListener;

/**<br/>1，意见反馈界面
 * <br/>使用类：FeedbackRequest
 */
public class ThinksActivity extends BaseActivity {
    private FeedbackRequest feedbackPresenter;//意见反馈业务逻辑类

    public static FeedbackRequest getFeedbackPresenter(ThinksActivity activity) {return activity.feedbackPresenter;}//供监听类获取意见反馈逻辑类

    /**
     * 设置界面标题文字，设置监听事件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thinks_activity_layout);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.thinks_string);//界面标题
        // Created before the submit listener is attached, so a tap always finds a request object.
        feedbackPresenter = new FeedbackRequest(new FeedbackCallback());//意见反馈逻辑类
        EditText thinkEdit = (EditText) findViewById(R.id.thinks_edit);
        //监听提交意见
        findViewById(R.id.submit_bton).setOnClickListener(new ThinksSubmitClickListener(this, thinkEdit));
        //监听取消，退出该界面
        findViewById(R.id.back_iv).setOnClickListener(new ThinksCloseClickListener(this));
    }

    /**
     * 提交意见后的回调事件
     */
    final class FeedbackCallback implements AsyncLoader.Callback<ProductInfo> {
        @Override
        public final void onResult(PageResult<ProductInfo> result) {
            hideLoading();
            // On success the screen stays open; only a toast is shown.
            AppUtils.showToast(ThinksActivity.this, "谢谢您的参与!");
        }

        @Override
        public final void onError(String message, int errorCode) {
            hideLoading();
            handleError(errorCode, message);
        }

        @Override
        public final void onLoading(boolean isLoading) {
            if (isLoading) showLoading();
        }
    }

}
