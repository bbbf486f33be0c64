/*
 * Base screen for the shake-to-play games: it owns the spinning disk, the gold and silver balance
 * display, the share helper and the shake sensor, while subclasses supply the layout, the start of
 * a game and the response to a shake. onCreate calls setupLayout first because every later
 * findViewById depends on it, then schedules refreshTask 150 ms later on the handler. The disk
 * frames, state, running flag, handler and task are private and are reached from outside only
 * through the static accessors. The sensor is registered in onResume and unregistered in onPause,
 * and onDestroy releases the shared sound players and cancels the pending task.
 */
package com.mitebex.yky.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.sso.UMSsoHandler;
import com.mitebex.yky.R;
import com.mitebex.yky.app.App;
import com.mitebex.yky.views.IImageView;

import unnamed.ImageUtils;
import unnamed.Notifier;
import unnamed.Prefs;
import unnamed.Refreshable;
import unnamed.ShakeDetector;
import unnamed.ShareHelper;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.SuperRockSwitchTask;

/**
 * 所有游戏界面的父类,该类主要负责管理游戏界面的界面View 各个界面所公用的View,按钮事件和转盘.
 */
public abstract class SuperRockActivity extends BaseActivity implements View.OnClickListener, Refreshable {
    protected ShakeDetector shakeSensor;
    private ShareHelper shareHelper;
    private final int refreshDelay = 150;
    private IImageView diskView;
    private TextView goldText, silverText;
    private Handler handler = new Handler();
    /**
     * Five disk frames, decoded in onCreate and dropped in onDestroy.
     */
    private Bitmap[] bitmaps = new Bitmap[5];
    /**
     * Together with the sensor's paused flag, decides whether a shake reaches performShake.
     */
    public boolean enabled = true;
    /**
     * Starts at -1 and is read and written only through getState and setState.
     */
    private int state = -1;
    private boolean running = true;
    /**
     * Posted by onCreate and removed in onDestroy; it receives this activity when constructed.
     */
    private Runnable refreshTask = new SuperRockSwitchTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupLayout();//设置界面布局文件

        shakeSensor = new ShakeDetector(this);//用于监听手机摇动的传感器检测类
        shakeSensor.setListener(this);//向监听手机摇动的传感器检测类注册手机摇动事件的回调接口

        //转盘的图片，java代码动态将这几张图片按一定顺序显示在转盘上，就达到转盘自动转动的效果。
        bitmaps[0] = ImageUtils.decodeRawResource(this, R.drawable.rock_top);
        bitmaps[1] = ImageUtils.decodeRawResource(this, R.drawable.rock_top2);
        bitmaps[2] = ImageUtils.decodeRawResource(this, R.drawable.rock_middle);
        bitmaps[3] = ImageUtils.decodeRawResource(this, R.drawable.rock_bottom2);
        bitmaps[4] = ImageUtils.decodeRawResource(this, R.drawable.rock_bottom);

        findViewById(R.id.back_iv).setOnClickListener(this);//返回按钮
        TextView tv = (TextView) findViewById(R.id.right_tv);
        tv.setText(R.string.recharge_string);//充值按钮
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(this);//充值按钮

        diskView = (IImageView) findViewById(R.id.disk_iv);//转盘
        goldText = (TextView) findViewById(R.id.jinbi_tv);//显示账户金币余额TextView
        silverText = (TextView) findViewById(R.id.yinbi_tv);//显示账户银币余额TextView
        //显示账户金币和银币余额
        int goldNumber = Prefs.getInt("gold_number");
        int agNumber = Prefs.getInt("ag_number");
        // Stored balances pass back through saveBalances so the text views show them; goldText and
        // silverText must already be found, which is why this follows the lookups.
        saveBalances(String.valueOf(goldNumber), String.valueOf(agNumber));

        // Removing any pending copy first keeps only one scheduled run.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, refreshDelay);//0.15秒更新一次转盘

        shareHelper = new ShareHelper(this);//第三方分享类
        // startGame runs last, after the sensor, disk frames, balances and share helper exist.
        startGame();
    }


    /**
     * 交给第三方分享类处理
     */
    public final void share(String imageUrl, String targetUrl) {
        shareHelper.share(imageUrl, targetUrl);
    }

    /**
     * 按钮事件的监听 <br>
     * R.id.back_iv:返回按钮，结束界面<br>
     * R.id.right_tv:跳转到充值类型列表界面。
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://返回按钮 ,结束界面
                finish();
                break;
            case R.id.right_tv://跳转到充值列表界面
                startActivity(new Intent(this, RechargeTypeActivity.class));
                break;
        }
    }

    /**
     * 存储余额到本地和设置余额
     */
    protected final void saveBalances(String goldNumber, String agNumber) {
        // An empty string leaves both the stored value and the text unchanged; a non-numeric
        // string makes Integer.parseInt throw NumberFormatException before anything is saved for
        // that currency.
        if (StringUtils.isNotEmpty(goldNumber)) {
            Prefs.putInt("gold_number", Integer.parseInt(goldNumber));
            goldText.setText(goldNumber);
        }
        if (StringUtils.isNotEmpty(agNumber)) {
            Prefs.putInt("ag_number", Integer.parseInt(agNumber));
            silverText.setText(agNumber);
        }
    }

    /**
     * 处理接收到第三方分享的回调事件。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share library's single sign-on handler for this request code, if
        // one exists, so a third-party login can complete.
        UMSsoHandler ssoHandler = shareHelper.socialService.getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 注册摇动监听，并按声音开关初始化Notifier的音频或振动
     */
    @Override
    protected void onResume() {
        super.onResume();

        shakeSensor.register();//将手机摇动传感器的监听器注册到系统。
        Notifier notifier = Notifier.getInstance();//Notifier单例的获得
        // Notifier is a shared singleton: with sound on (the default when the preference is
        // missing) both players are created only if absent and the vibrator is cleared; with sound
        // off only the vibrator is kept.
        if (Prefs.getBoolean("voice_opener", true)) {
            //声音开启时使用两个音频文件，关闭振动
            notifier.secondaryPlayer = notifier.secondaryPlayer != null ? notifier.secondaryPlayer : new SoundPlayer(App.getInstance(), R.raw.rock_music);
            notifier.primaryPlayer = notifier.primaryPlayer != null ? notifier.primaryPlayer : new SoundPlayer(App.getInstance(), R.raw.grade_2);
            notifier.vibrator = null;
        } else {
            notifier.vibrator = notifier.vibrator != null ? notifier.vibrator : (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            notifier.secondaryPlayer = null;
            notifier.primaryPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        shakeSensor.unregister();//注销由register方法注册的手机摇动刷新器。
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Notifier notifier = Notifier.getInstance();
        if (notifier.secondaryPlayer != null) {
            notifier.secondaryPlayer.release();//释放资源，结束模拟动画音频文件播放
        }
        if (notifier.primaryPlayer != null) {
            notifier.primaryPlayer.release();//释放资源，结束模拟动画开始音频文件播放
        }
        // Both players are nulled so the next onResume creates new ones instead of reusing
        // released ones.
        notifier.primaryPlayer = notifier.secondaryPlayer = null;
        // handler is null after the first pass, so the check keeps a repeated call from failing.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);//0.15秒循环调度转盘转动
            handler = null;
            refreshTask = null;
        }
        bitmaps = null;
    }

    /**
     * 响应手机摇动事件的回调
     */
    @Override
    public final void refresh() {
        // Shakes are ignored while the sensor is paused or enabled is false.
        if (!shakeSensor.paused && enabled) {
            performShake();
        }
    }

    public static IImageView getDiskView(SuperRockActivity activity) {
        return activity.diskView;
    }

    public static void setState(SuperRockActivity activity, int state) {
        activity.state = state;
    }

    public static int getState(SuperRockActivity activity) {
        return activity.state;
    }

    public static void setRunning(SuperRockActivity activity, boolean running) {
        activity.running = running;
    }

    public static boolean isRunning(SuperRockActivity activity) {
        return activity.running;
    }

    public static Handler getHandler(SuperRockActivity activity) {
        return activity.handler;
    }

    public static Bitmap[] getBitmaps(SuperRockActivity activity) {
        return activity.bitmaps;
    }

    public static Runnable getRefreshTask(SuperRockActivity activity) {
        return activity.refreshTask;
    }

    public abstract void setupLayout();//设置布局文件

    public abstract void startGame();//开始游戏

    public abstract void performShake();//手机摇动的回调

}
