package com.mitebex.yky.wxapi;

import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.IPayActivity;

import unnamed.AsyncLoader;
import unnamed.ContactInfo;
import unnamed.PageResult;
import unnamed.PayResultDialog;
import unnamed.WeixinRechargeRequest;

/**
 * 微信支付充值界面
 */
public class WXPayEntryActivity extends IPayActivity {
    private WeixinRechargeRequest payPresenter;

    @Override
    protected final void doPay(String count) {
        payPresenter.rechargeByWeixin(count);
    }

    @Override
    protected final void loadPayOptions() {
        //设置标题
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.rechargeOfWXpay_string));
        payPresenter = new WeixinRechargeRequest(new PayCallback());//服务器端充值调用处理类的对象
    }

    /**
     * 微信支付下单回调：微信支付不在本应用内运行，订单仍未支付，直接显示支付结果
     */
    final class PayCallback implements AsyncLoader.Callback<ContactInfo> {
        @Override
        public final void onResult(PageResult<ContactInfo> result) {
            hideLoading();
            if (!isFinishing())
                new PayResultDialog(WXPayEntryActivity.this, getString(R.string.wxPay_result_callback_msg)).dialog.show();
        }

        @Override
        public final void onError(String ret, int errorCode) {
            hideLoading();
            handleError(errorCode, ret);
        }

        @Override
        public final void onLoading(boolean isLoading) {
            if (isLoading) showLoading();
        }
    }
}
