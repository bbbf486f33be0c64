package unnamed;

import java.util.Vector;
import java.util.regex.Pattern;

final class ScanFormats {
	private static final Pattern COMMA_PATTERN = Pattern.compile(",");
	static final Vector<BarcodeFormat> PRODUCT_FORMATS;
	static final Vector<BarcodeFormat> ONE_D_FORMATS;
	static final Vector<BarcodeFormat> QR_CODE_FORMATS;
	static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;
	static {
		// Five product formats are listed first.
		PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
		PRODUCT_FORMATS.add(BarcodeFormat.d);
		PRODUCT_FORMATS.add(BarcodeFormat.c);
		PRODUCT_FORMATS.add(BarcodeFormat.f);
		PRODUCT_FORMATS.add(BarcodeFormat.e);
		PRODUCT_FORMATS.add(BarcodeFormat.m);
		// The one-dimensional set is the five product formats plus four more, nine in all. The
		// vector capacities match these sizes.
		ONE_D_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS.size() + 4);
		ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
		ONE_D_FORMATS.add(BarcodeFormat.i);
		ONE_D_FORMATS.add(BarcodeFormat.j);
		ONE_D_FORMATS.add(BarcodeFormat.h);
		ONE_D_FORMATS.add(BarcodeFormat.l);
		// The QR and data-matrix sets each hold exactly one format.
		QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
		QR_CODE_FORMATS.add(BarcodeFormat.a);
		DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
		DATA_MATRIX_FORMATS.add(BarcodeFormat.b);
	}
}
