/*
 * Downloads an image through HttpExecutor, saves the raw bytes with ImageUtils under the given
 * name, then either decodes them to a Bitmap or returns the name. Both methods abort the request
 * and close the stream in finally, whatever the outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * <p>
 * HTTP图片加载器，从网络上下载图片
 * <p>
 *
 */
public final class HttpImageLoader {
	/**
	 * 从指定url下载图片，并缓存到本地
	 * 
	 * @param url
	 * @param picName
	 * @return Bitmap
	 */
	public static Bitmap downloadBitmap(String url, String picName) {
		// Stays null when there is no entity, when any step throws, or when the bytes do not
		// decode as an image.
		Bitmap bitmap = null;
				
		InputStream in = null;
		HttpGetRequest httpGet = new HttpGetRequest(url);

		try {
			HttpEntity entity = HttpExecutor.getInstance().execute(httpGet);
			if (entity != null) {
				in = entity.getContent();
				byte[] buf = ImageUtils.readStream(in);
				
				//缓存到本地
				ImageUtils.writeBytesToCache(buf, picName);

				bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
			}
		} catch (Exception e) {

		} finally {
			// Aborting releases the connection even if the entity was not read to its end.
			httpGet.abort();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 从指定url下载图片，并缓存到本地
	 * 
	 * @param url
	 * @param picName
	 * @return 返回图片名称，失败时返回null
	 */
	public static String loadIfValid(String url, String picName) {
		InputStream in = null;
		HttpGetRequest httpGet = new HttpGetRequest(url);

		try {
			HttpEntity entity = HttpExecutor.getInstance().execute(httpGet);
			if (entity == null) {
				return null;
			}
			in = entity.getContent();
			byte[] buf = ImageUtils.readStream(in);

			//缓存到本地
			String picCache = ImageUtils.writeBytesToCache(buf, picName);
			// Only a non-empty cache result counts as success; the value returned is then the name
			// passed in, not the cache result.
			if(StringUtils.isEmpty(picCache)){
				return null;
			}
			return picName;
		} catch (Exception e) {
			return null;
		} finally {
			httpGet.abort();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
