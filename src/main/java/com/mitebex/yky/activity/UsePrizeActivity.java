/*
 * Shows one prize coupon for redemption: the PrizeInfo from the "prizeInfo" extra supplies the
 * business name, prize name and validity text, and its business address value is drawn as a QR
 * code and also printed as the query code. The extra is required; without it prizeInfo is null and
 * the first getter call throws.
 */
package com.mitebex.yky.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AppUtils;
import unnamed.ImageUtils;
import unnamed.PrizeInfo;
import unnamed.UsePrizeCloseClickListener;

/**使用奖券界面
 */
public class UsePrizeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use2d_layout);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.usePrize_string);//设置标题
        findViewById(R.id.back_iv).setOnClickListener(new UsePrizeCloseClickListener(this));//后退监听
        PrizeInfo prizeInfo = (PrizeInfo) getIntent().getSerializableExtra("prizeInfo");//获取奖品信息
        //获取使用奖券界面的控件
        ImageView twoCodeImage = (ImageView) findViewById(R.id.twoCode_iv);//二维码imageview
        TextView twoCodeText = (TextView) findViewById(R.id.twoCode_tv);//查询码
        TextView prizeNameText = (TextView) findViewById(R.id.prizeName_tv);//奖品名字
        TextView useTimefulText = (TextView) findViewById(R.id.prizeUsetimeful_tv);//使用日期
        TextView businessNameText = (TextView) findViewById(R.id.businessName_tv);//商家名称
        //获得二维码图片
        Bitmap bitmap = ImageUtils.createQrBitmap(prizeInfo.getBusinessAddress());
        twoCodeImage.setImageBitmap(bitmap);
        //给奖券界面控件设置获取的服务器数据
        businessNameText.setText(AppUtils.formatHtml(this, R.string.businessName_spann, prizeInfo.getBusinessName()));
        prizeNameText.setText(AppUtils.formatHtml(this, R.string.prizeName_spann, prizeInfo.getPrizeName()));
        useTimefulText.setText(AppUtils.formatHtml(this, R.string.usefulTime_spann, prizeInfo.getSummary()));
        twoCodeText.setText("查询码:【" + prizeInfo.getBusinessAddress() + "】");
    }


}
