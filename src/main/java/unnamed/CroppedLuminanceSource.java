/*
 * Gives ZXing luminance access to a rectangle inside a larger row-major byte buffer without
 * copying it at construction. Rows and the matrix are read at offsets from the top-left corner of
 * the crop, and the crop can be rendered as a greyscale bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
	private final byte[] data;
	private final int dataWidth;
	private final int dataHeight;
	private final int left;
	private final int top;

	public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
		super(width, height);
		// Only the right and bottom edges are checked against the buffer size.
		if (left + width > dataWidth || top + height > dataHeight)
			throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
		this.data = data;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.left = left;
		this.top = top;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) throw new IllegalArgumentException("Requested row is outside the image: " + y);
		int width = getWidth();
		if (row == null || row.length < width) row = new byte[width];
		// For y=2, top=10, left=5 and dataWidth=640, the copy starts at 12*640+5=7685.
		int offset = (y + top) * dataWidth + left;
		System.arraycopy(data, offset, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		int width = getWidth();
		int height = getHeight();
		// When the crop covers the whole buffer, the backing array itself is returned, so writes
		// to it change this source.
		if (width == dataWidth && height == dataHeight) return data;
		int area = width * height;
		byte[] matrix = new byte[area];
		int inputOffset = top * dataWidth + left;
		// Full-width rows lie next to each other in the buffer, so one copy is enough.
		if (width == dataWidth) {
			System.arraycopy(data, inputOffset, matrix, 0, area);
			return matrix;
		}
		byte[] yuv = data;
		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
			inputOffset += dataWidth;
		}
		return matrix;
	}

	public Bitmap renderCroppedBitmap() {
		int width = getWidth();
		int height = getHeight();
		int[] pixels = new int[width * height];
		byte[] yuv = data;
		int inputOffset = top * dataWidth + left;
		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			for (int x = 0; x < width; x++) {
				int grey = yuv[inputOffset + x] & 0xff;
				// The grey byte is repeated into R, G and B with full alpha. For example, grey
				// 0x80 becomes 0xFF808080.
				pixels[outputOffset + x] = 0xFF000000 | grey * 0x00010101;
			}
			inputOffset += dataWidth;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
