/*
 * Scans a 2D code with the camera and returns its text to the caller. onCreate makes sure the
 * shared CameraManager exists and registers this activity for surface callbacks. Once the preview
 * surface is created, the camera is opened and configured, and a CaptureActivityHandler is created
 * for decoding; results come back through handleDecode and drawViewfinder. onPause stops the
 * handler and releases the camera, so the next surfaceCreated opens both again.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umeng.message.PushAgent;
import com.mitebex.yky.R;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.CameraManager;
import unnamed.CameraStateHelper;
import unnamed.CaptureActivityHandler;
import unnamed.Parse2DCloseListener;
import unnamed.AppUtils;

/**
 * 二维码解析
 */
public class Parse2DCodeActivity extends Activity implements SurfaceHolder.Callback  {


  /**
   * Set on the first surfaceCreated and cleared in surfaceDestroyed, so repeated creation
   * callbacks for one surface do not reopen the camera.
   */
  private boolean hasSurface;
  private String characterSet;
  private ViewfinderView viewfinderView;
  private CaptureActivityHandler decodeHandler;
  private Vector<BarcodeFormat> decodeFormats;
  
  
  @Override
protected void onDestroy() {
	super.onDestroy();
}

/**
 * Returns null before the surface has been created and after onPause.
 */
public final Handler getDecodeHandler() {
    return decodeHandler;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.parse2d_activity_layout);
    ((TextView) findViewById(R.id.title_tv)).setText(R.string.scan_string);
    Application application = getApplication();
    // The manager is a singleton kept in a static field. It is created only once and reused by
    // later instances of this screen.
    if (CameraManager.instance == null) {
      CameraManager.instance = new CameraManager(application);
    }
    viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
    findViewById(R.id.back_iv).setOnClickListener(new Parse2DCloseListener(this));
    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    surfaceHolder.addCallback(this);
    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    final PushAgent mPushAgent = PushAgent.getInstance(this);
    mPushAgent.onAppStart();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The handler is stopped and dropped before the camera is released. Dropping it lets
    // surfaceCreated build a new one.
    if (decodeHandler != null) {
      decodeHandler.quitSynchronously();
      decodeHandler = null;
    }
    CameraManager manager = CameraManager.instance;
    if (manager.camera != null) {
      CameraStateHelper.onCameraClosing();
      // The preview callback is cleared, the preview stopped and the camera released, in that
      // order. Nulling the field makes the next surfaceCreated open a new camera.
      manager.camera.setPreviewCallback(null);
      manager.camera.stopPreview();
      manager.camera.release();
      manager.camera = null;
    }
  }


  public final void handleDecode(Result rawResult) {
    Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(200L);
    String result = rawResult.getText();
    // An empty decoded text counts as a failed scan. The screen stays open, so the user can try
    // again.
    if ("".equals(result)) {
    	AppUtils.showToast(this, this.getString(R.string.scanFail_string));
    } else {
    	Intent intent = new Intent() ;
      intent.putExtra("code", result);
      // The caller receives result code 33 with the text under the "code" extra.
      setResult(33, intent);
      this.finish();
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (!hasSurface) {
      hasSurface = true;
      try {
		CameraManager manager = CameraManager.instance;
		if (manager.camera == null) {
			manager.camera = Camera.open();
			// Camera.open() returns null when the device has no back-facing camera. Turning that
			// into an IOException sends it to the same catch as other open failures.
			if (manager.camera == null) {
				throw new IOException();
			}
			manager.camera.setPreviewDisplay(holder);
			// initFromCamera runs only for the first camera this manager opens, while
			// applyParameters runs on every open.
			if (!manager.initialized) {
				manager.initialized = true;
				manager.configManager.initFromCamera(manager.camera);
			}
			manager.configManager.applyParameters(manager.camera);
			CameraStateHelper.onCameraOpened();
		}
		} catch (IOException | RuntimeException e) {
			// 相机打开失败时提示用户，不创建解码处理器
			AppUtils.showToast(this, "相机打开失败!");
			return;
		}
      // Reached only when no exception was thrown. onPause nulls the handler, so each new surface
      // after a pause gets a fresh one.
      if (decodeHandler == null) {
        decodeHandler = new CaptureActivityHandler(this, decodeFormats);
      }
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    hasSurface = false;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  public final void drawViewfinder() {
    viewfinderView.drawViewfinder();
  }

}
