/*
 * Runs the scan loop on the UI thread. It starts a decode thread, asks for preview frames and
 * auto-focus, and reacts to the messages they send back: a failed decode asks for another frame,
 * and a success goes to the activity. The state field controls the order of steps.
 * quitSynchronously stops the preview, shuts down the decode thread and waits for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mitebex.yky.R;
import com.mitebex.yky.activity.Parse2DCodeActivity;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
	private final Parse2DCodeActivity activity;

	private final LooperThread decodeThread;
	private State state;

	enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CaptureActivityHandler(Parse2DCodeActivity activity, Vector<BarcodeFormat> decodeFormats) {
		this.activity = activity;
		decodeThread = new LooperThread(activity, decodeFormats);
		decodeThread.start();
		// The state starts as SUCCESS so that the restartPreviewAndDecode call at the end of the
		// constructor passes its guard and asks for the first frame.
		state = State.SUCCESS;
		CameraManager manager = CameraManager.instance;
		if (manager.camera != null && !manager.previewing) {
			manager.camera.startPreview();
			manager.previewing = true;
		}
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode_succeeded:
			state = State.SUCCESS;
			Bundle bundle = message.getData();

			// The bitmap is read from the bundle but its value is not used.
			if (bundle != null) bundle.getParcelable("barcode_bitmap");

			activity.handleDecode((Result) message.obj);
			break;
		case R.id.decode_failed:
			state = State.PREVIEW;
			// Each failed decode asks for exactly one new frame, which keeps the loop going one
			// frame at a time.
			CameraManager.instance.requestPreviewFrame(decodeThread.getHandler());
			break;
		case R.id.return_scan_result:
			activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			activity.finish();
			break;
		case R.id.launch_product_query:
			String url = (String) message.obj;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			activity.startActivity(intent);
			break;
		case R.id.restart_preview:
			restartPreviewAndDecode();
			break;
		case R.id.auto_focus:
			// A delayed auto-focus result starts a new focus cycle only while scanning, so focus
			// stops after a success or after quitting.
			if (state == State.PREVIEW) CameraManager.instance.requestAutoFocus(this);
			break;

		}

	}

	public void quitSynchronously() {
		state = State.DONE;
		CameraManager manager = CameraManager.instance;
		if (manager.camera != null && manager.previewing) {
			manager.camera.stopPreview();
			// Clearing both callback handlers stops late frame or focus results from reaching this
			// handler once scanning has ended.
			manager.previewCallback.setHandler(null, 0);
			manager.autoFocusCallback.setHandler(null, 0);
			manager.previewing = false;
		}

		Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
		quit.sendToTarget();
		try {
			// Blocks until the decode looper handles quit. If interrupted, the method goes on
			// without waiting.
			decodeThread.join();
		} catch (InterruptedException e) {}

		// Results the decode thread posted before it stopped are removed so they are never handled
		// after quitting.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		// Does nothing unless the last decode succeeded, so a repeated restart cannot queue a
		// second frame request.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.instance.requestPreviewFrame(decodeThread.getHandler());
			CameraManager.instance.requestAutoFocus(this);
			activity.drawViewfinder();
		}
	}
}
