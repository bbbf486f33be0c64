/*
 * Finishes a password reset for the number passed in the "phone" extra: the user enters the texted
 * code and a new password twice, and the server checks the code. The countdown starts on entry;
 * tapping it asks PhoneCodeCheckTask for a new code, and SendCodeCallback restarts the countdown
 * on success. The confirm button checks the fields locally before PasswordUpdateTask is called,
 * and ResetCallback clears the stored user id and phone and opens LoginActivity. Both callbacks
 * show the loading indicator when work starts and hide it in onResult or onError.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.SecondTimerClockTextView;

import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.PasswordUpdateTask;
import unnamed.PhoneCodeCheckTask;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StringUtils;

/**
 * 密码重置界面
 * <br/>调转去{@link LoginActivity}
 * <br/>使用类:PasswordUpdateTask,PhoneCodeCheckTask
 */
public class SureFindPWDActivity extends BaseActivity implements View.OnClickListener {
    private SecondTimerClockTextView timerText;
    private EditText codeEdit, newPwdEdit, confirmPwdEdit;
    private String phone;
    private PhoneCodeCheckTask sendCodePresenter;
    private PasswordUpdateTask resetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surefindpwd_activity_layout);

        phone = getIntent().getStringExtra("phone");

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.findpwd_string);//设置界面标题
        timerText = (SecondTimerClockTextView) findViewById(R.id.reGetYanZhenMa_tv);//倒计时TextView，展示倒计时效果
        codeEdit = (EditText) findViewById(R.id.yzm_et);//验证码EditText
        newPwdEdit = (EditText) findViewById(R.id.newPwd_et);//新密码EditText
        confirmPwdEdit = (EditText) findViewById(R.id.sureNewPwd_et);//确认密码EditText
        ((TextView) findViewById(R.id.phone_tv)).setText(getString(R.string.count_string, phone));//验证码发送到的用户手机TextView

        //设置监听
        findViewById(R.id.back_iv).setOnClickListener(this);//后退按钮
        findViewById(R.id.sureFindPwd_bton).setOnClickListener(this);//确认修改按钮
        timerText.setOnClickListener(this);//倒计时按钮，用于再次获取验证码
        resetPresenter = new PasswordUpdateTask(new ResetCallback());//密码修改业务逻辑层
        sendCodePresenter = new PhoneCodeCheckTask(new SendCodeCallback());//手机验证码重新获取业务逻辑层
        // The countdown starts as soon as the screen opens, before any resend request.
        timerText.startCountdown();
    }

    @Override
    public void onClick(View v) {
        String newPWD, code;
        switch (v.getId()) {
            case R.id.back_iv://后退按钮，直接结束
                finish();
                break;
            case R.id.reGetYanZhenMa_tv://验证码重新获取按钮，点击该按钮表示获取验证码
                // Without a phone extra the resend tap does nothing.
                if (phone != null) {
                    sendCodePresenter.checkPhoneCode(phone, 2);
                }
                break;
            case R.id.sureFindPwd_bton://确认修改密码信息校验


                code = codeEdit.getText().toString().trim();//本地填入的验证码
                newPWD = newPwdEdit.getText().toString().trim();//密码
                String surePwd = confirmPwdEdit.getText().toString().trim();//确认密码

                // Checks run in order and stop at the first failure: empty code, empty new
                // password, empty confirmation, then mismatch; all three inputs are trimmed, so
                // surrounding spaces never count.
                if (StringUtils.isEmpty(code)) {
                    AppUtils.showToast(this, "请输入验证码!");
                } else if (StringUtils.isEmpty(newPWD)) {
                    AppUtils.showToast(this, "请输入新密码!");
                } else if (StringUtils.isEmpty(surePwd)) {
                    AppUtils.showToast(this, "请输入确认码!");
                } else if (!newPWD.equals(surePwd)) {//密码校验
                    AppUtils.showToast(this, "两次输入密码不正确!");
                } else {
                    // Reached only when every local check passes; whether the code is correct is
                    // left to the server.
                    resetPresenter.updatePassword(phone, newPWD, code);//修改密码信息，验证码由服务器校验
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown together with the screen.
        timerText.stopCountdown();//倒计时按钮，用于再次获取验证码
    }

    /**
     * 验证码回调
     */
    final class SendCodeCallback implements AsyncLoader.Callback<ProductInfo> {
        @Override
        public final void onResult(PageResult<ProductInfo> result) {
            hideLoading();
            AppUtils.showToast(SureFindPWDActivity.this, "验证码已经发送到您的手机");
            timerText.startCountdown();
        }

        @Override
        public final void onError(String message, int errorCode) {
            hideLoading();
            // A null message falls back to a default text before handleError.
            if (message == null) message = "验证码发送失败!";
            handleError(errorCode, message);
        }

        @Override
        public final void onLoading(boolean isLoading) {
            if (isLoading) showLoading();
        }
    }

    /**
     * 修改密码回调
     */
    final class ResetCallback implements AsyncLoader.Callback<ProductInfo> {
        @Override
        public final void onResult(PageResult<ProductInfo> result) {
            hideLoading();
            AppUtils.showToast(SureFindPWDActivity.this, "密码修改成功!");
            //清空用户名ID
            Prefs.remove("user_id");
            Prefs.remove("user_phone");
            startActivity(new Intent(SureFindPWDActivity.this, LoginActivity.class));
            finish();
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
