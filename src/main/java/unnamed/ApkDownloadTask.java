/*
 * Runnable that downloads the update APK from the URL held by the service into the app cache
 * directory, reporting progress through the service's handler. A tick runnable is posted before
 * the copy loop and reads the counters updated in TickerState. On success message 2 is sent, and
 * on any exception message -2, which UpdateNotificationHandler turns into install or failure
 * notifications. The finally block closes the streams, then removes the tick under a lock on the
 * TickerState so no further ticks run.
 */
package unnamed;

import com.mitebex.yky.service.UpdateAPKService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloadTask implements Runnable {
    final UpdateAPKService service;

    public ApkDownloadTask(UpdateAPKService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        TickerState tickerState = new TickerState(UpdateAPKService.getHandler(service));
        String fileUrl = UpdateAPKService.getApkUrl(service);
        // This name must match the file that UpdateNotificationHandler opens for install on
        // message 2.
        String filePath = String.format("%1$s%2$s", AppUtils.getCachePath(), "together_rock.apk");

        InputStream is = null;
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(fileUrl).openConnection();
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            // Used as the divisor for the percentage below, so progress depends on the server
            // sending a content length.
            int total = conn.getContentLength();
            is = conn.getInputStream();
            File file = new File(filePath);
            // Removes any copy left by an earlier download before writing the new file.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[2048];
            int len = 0;

            // Starts the periodic progress tick before the first byte is read.
            tickerState.handler.post(tickerState.tickRunnable);
            // read returns -1 at end of stream, which ends the loop; a return of 0 only writes
            // nothing and reads again.
            while ((len = is.read(bytes)) >= 0) {
                fos.write(bytes, 0, len);
                tickerState.downloadedBytes += len;
                tickerState.percent = (int) (tickerState.downloadedBytes / total * 100.0f);
            }
            tickerState.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            tickerState.handler.sendEmptyMessage(-2);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
                // Clearing the runnable and handler together under the same lock means the tick
                // code sees either both or neither, and the null check stops a second cleanup.
                synchronized (tickerState) {
                    if (tickerState.handler != null) {
                        tickerState.handler.removeCallbacks(tickerState.tickRunnable);
                        tickerState.tickRunnable = null;
                        tickerState.handler = null;
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
