/*
 * Uploads a Bitmap as a JPEG in a multipart POST and reports back through the Handler given to the
 * constructor. UploadTask runs on a background thread; on HTTP 200 it sends what 0 with the
 * response's path value as obj, and on any other status or exception it sends what -1. Each run
 * clears the uploading flag when it ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * 图片上传
 */
public final class PictureUploader {
	Handler handler;
	/**
	 * 是否正在上传文件
	 */
	public boolean uploading;

	public PictureUploader(Handler handler) {
		this.handler = handler;
	}

	public final class UploadTask implements Runnable {

		// 位图文件
		private Bitmap bitmap;

		public UploadTask(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public final void run() {
			// Obtained up front but sent only on success; the failure paths send a fresh empty
			// message.
			Message message = handler.obtainMessage();
			HttpURLConnection conn = null;
			try {
				String url = "http://interface.upload.example/amd/clientPicture_upload.action";
				URL uri = new URL(url);
				conn = (HttpURLConnection) uri.openConnection();

				// Both limits are 3000 ms, so a slow server ends in the -1 path.
				conn.setReadTimeout(3000);
				conn.setConnectTimeout(3000);

				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);

				// 设置http连接属性
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Charset", "UTF-8");

				conn.setRequestProperty("connection", "keep-alive");
				// 提交模式
				String boundary = "boundary0";
				conn.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + boundary);

				// begin 组拼数据
				String start = new StringBuffer().append("--").append(boundary).append("\r\n")
						// 表单名称
						.append("Content-Disposition: form-data; name=\"" + "picture" + "\"; filename=\"" + "image.jpg" + "\"")
						.append("\r\n").toString()
						// Content-type
						+ new StringBuilder("Content-Type: application/octet-stream; charset=" + "utf-8").append("\r\n")
								.toString() + "\r\n";
				// Body layout: boundary line and part headers, a blank line, the JPEG bytes, a
				// CRLF, then the closing boundary with two trailing dashes; the footer repeats the
				// literal boundary0, so both must change together.
				String end = "\r\n";
				String endNextFooter = "--" + "boundary0" + "--" + "\r\n";
				byte[] startData = start.getBytes();
				byte[] endData = end.getBytes();
				byte[] endFooter = endNextFooter.getBytes();

				DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
				dos.write(startData); // 写入头部信息
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Quality 70 of 100; the compressed bytes are buffered whole before being written.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
				dos.write(baos.toByteArray());
				dos.write(endData);
				dos.write(endFooter);
				dos.flush();
				dos.close();

				if (conn.getResponseCode() == HttpStatus.SC_OK) {
					InputStream in = new BufferedInputStream(conn.getInputStream());
					// The whole body is read, then decoded as UTF-8.
					String data = new String(ImageUtils.readStream(in), "UTF-8");
					in.close();
					JSONObject obj = new JSONObject(data);
					message.what = 0;
					// A response without a path key throws and ends in the -1 path.
					message.obj = obj.get("path");
					handler.sendMessage(message);
				} else {
					handler.sendEmptyMessage(-1);
				}

			} catch (Exception e) {
				handler.sendEmptyMessage(-1);
			} finally {
				uploading = false;
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

	}
}
