/*
 * The WeChat Pay top-up screen. doPay sends the amount to the server through
 * WeixinRechargeRequest, and PayCallback turns the returned order into a PayReq sent to WeChat.
 * WeChat then delivers a new intent, which onNewIntent passes to wxApi, and wxApi calls onResp
 * with the outcome. loadPayOptions must run before doPay and onNewIntent, because it creates both
 * payPresenter and wxApi.
 */
package com.mitebex.yky.wxapi;

import android.content.Intent;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.IPayActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.AsyncLoader;
import unnamed.ContactInfo;
import unnamed.PageResult;
import unnamed.PayResultDialog;
import unnamed.WeixinRechargeRequest;

/**
 * 微信支付充值界面
 */
public class WXPayEntryActivity extends IPayActivity implements IWXAPIEventHandler {
    private WeixinRechargeRequest payPresenter;
    private IWXAPI wxApi;//微信支付接口

    @Override
    protected final void doPay(String count) {
        payPresenter.rechargeByWeixin(count);
    }

    @Override
    protected final void loadPayOptions() {
        //设置标题
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.rechargeOfWXpay_string));
        // The callback is an inner class, so the server's order result is handled with this
        // activity's loading and error helpers.
        payPresenter = new WeixinRechargeRequest(new PayCallback());//服务器端充值调用处理类的对象
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    /**
     * 微信支付完成后回到本界面（singleTop），由微信接口解析支付结果
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // wxApi parses the intent and calls back into this activity's onResp.
        wxApi.handleIntent(intent, this);
    }

    /**
     * 微信支付结果
     */
    @Override
    public final void onResp(BaseResp resp) {
        // The user info is reloaded whatever the outcome.
        payTask.loadUserInfo();//重新加载余额
        String result = getString(R.string.wxPay_result_callback_msg);
        // An errCode of 0 means the payment succeeded; any other code keeps the generic callback
        // message.
        if (resp.errCode == 0) {
            result = "success";
            reportPaySuccess("WXPay");
        }
        // The dialog is skipped when the activity is already finishing.
        if (!isFinishing())
            new PayResultDialog(WXPayEntryActivity.this, result).dialog.show();
    }

    /**
     * 微信支付下单回调：用服务器返回的预支付订单调起微信支付
     */
    final class PayCallback implements AsyncLoader.Callback<ContactInfo> {
        @Override
        public final void onResult(PageResult<ContactInfo> result) {
            // The loading indicator is hidden on both result and error, and onLoading only ever
            // shows it.
            hideLoading();
            ContactInfo order = result.getData();
            PayReq req = new PayReq();
            // The server's order arrives as a ContactInfo. Its name, phone, address, email and zip
            // code fields carry the prepay id, package, nonce, signature and timestamp.
            req.prepayId = order.getName();
            req.packageValue = order.getPhone();
            req.nonceStr = order.getAddress();
            req.sign = order.getEmail();
            req.timeStamp = order.getZipCode();
            // The request is not sent if the activity is finishing.
            if (!isFinishing())
                wxApi.sendReq(req);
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
