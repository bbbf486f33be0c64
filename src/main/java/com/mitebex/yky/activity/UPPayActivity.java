/*
 * Bank card top-up through the UnionPay payment control. loadPayOptions sets the title and creates
 * payPresenter, so it must run before doPay. doPay asks the server to create the order, and
 * PayCallback passes the value in the result's name field, together with channelCode, to
 * UnionPayLauncher. The payment control's answer arrives in onActivityResult, which reloads the
 * balance and shows the outcome.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.mitebex.yky.R;

import unnamed.AsyncLoader;
import unnamed.ContactInfo;
import unnamed.PageResult;
import unnamed.PayResultDialog;
import unnamed.RechargeRequest;
import unnamed.UnionPayLauncher;

public class UPPayActivity extends IPayActivity {
    private RechargeRequest payPresenter;
    private final String channelCode = "00";//传给银联支付控件的参数

    @Override
    protected final void doPay(String payServerKey) {
        payPresenter.recharge(payServerKey);
    }

    @Override
    protected final void loadPayOptions() {
        //设置标题
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.rechargeOfBankpay_string));
        payPresenter = new RechargeRequest(new PayCallback());//服务器端充值调用处理类的对象
    }

    /**
     * 处理银联支付控件返回的交易信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String str;
        // With no data returned, nothing is reloaded or shown.
        if (data == null) {
            return;
        }
        payTask.loadUserInfo();//重新加载余额
        Bundle bundle = data.getExtras();
        str = bundle.getString("pay_result");//获取返回的信息

        // Success is matched case-insensitively; any other value, including null, still reaches
        // the result dialog below.
        if ("success".equalsIgnoreCase(str)) {
            reportPaySuccess("UPPay");
        }
        if (!isFinishing())//isFinishing检查此活动是否正在结束。
            new PayResultDialog(UPPayActivity.this, str).dialog.show();

    }

    /**
     * 银联支付下单回调
     */
    final class PayCallback implements AsyncLoader.Callback<ContactInfo> {
        @Override
        public final void onResult(PageResult<ContactInfo> result) {
            hideLoading();
            // Skipped if the screen is already closing.
            if (!isFinishing())
                UnionPayLauncher.startPay(UPPayActivity.this, PayActivity.class, result.getData().getName(), channelCode);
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
