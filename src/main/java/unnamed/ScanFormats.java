/*
 * Builds fixed groups of ZXing barcode formats once, when the class loads. The groups are the five
 * retail product formats, the one-dimensional formats (those five plus four more), QR Code alone,
 * and Data Matrix alone. The Vectors are shared static instances.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

final class ScanFormats {
	private static final Pattern COMMA_PATTERN = Pattern.compile(",");
	static final Vector<BarcodeFormat> PRODUCT_FORMATS;
	static final Vector<BarcodeFormat> ONE_D_FORMATS;
	static final Vector<BarcodeFormat> QR_CODE_FORMATS;
	static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;
	static {
		PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
		PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
		PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
		PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
		PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
		PRODUCT_FORMATS.add(BarcodeFormat.RSS_14);
		// The capacity is set to fit the product formats plus the four added below, so no resize
		// is needed.
		ONE_D_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS.size() + 4);
		ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
		ONE_D_FORMATS.add(BarcodeFormat.ITF);
		QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
		QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
		DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
		DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
	}
}
