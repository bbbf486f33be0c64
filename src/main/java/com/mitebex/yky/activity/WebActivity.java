/*
 * Displays the web page given by the "adLinkurl" extra under the title from the "title" extra,
 * with JavaScript enabled. ProgressChromeClient drives the progress bar while the page loads and
 * hides it when loading completes. DownloadHandler hands any download link to whichever app
 * handles an ACTION_VIEW intent instead of downloading inside the view. This screen extends the
 * plain Activity and tells the push service of the app start itself.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.mitebex.yky.R;

import unnamed.WebCloseClickListener;

/**
 * 显示一个网址指向的网页界面
 */
public class WebActivity extends Activity {
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);//启用窗口进度特性
        setContentView(R.layout.web_activity_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);//进度条
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));//标题


        WebView webview = (WebView) findViewById(R.id.ad_webview);//显示与www链接的网页
        webview.setWebChromeClient(new ProgressChromeClient());//处理网页加载进度
        webview.setDownloadListener(new DownloadHandler());//下载设置监听类
        webview.getSettings().setJavaScriptEnabled(true);//启用JavaScript
        // 网址不以http开头时补上http://
        String adLinkurl = getIntent().getStringExtra("adLinkurl");
        if (adLinkurl != null && !adLinkurl.startsWith("http")) {
            adLinkurl = "http://" + adLinkurl;
        }
        //用于关闭网页显示界面
        findViewById(R.id.back_iv).setOnClickListener(new WebCloseClickListener(this));
        webview.loadUrl(adLinkurl);
        //用于接收友盟的数据推送
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 下载处理事件
     */
    final class DownloadHandler implements DownloadListener {
        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                          long contentLength) {
            Uri uri = Uri.parse(url);
            // The URL is handed to another app; no download happens inside this screen.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 由网页改变显示进度条
     */
    final class ProgressChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // Only even percentages update the bar: 37 is skipped and 38 is shown; 100 is even, so
            // the bar reaches full before being hidden.
            if (newProgress % 2 == 0) {
                progressBar.setProgress(newProgress);
            }
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
