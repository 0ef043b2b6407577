/*
 * Static two-pass decode sized to half the screen width, plus an instance helper that rescales a
 * bitmap by a factor.
 */
package tw.com.obrofen.android.demodirectory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Decoding and scaling of the album covers.
 */
public class BitmapUtil {

	/**
	 * Decodes the image sampled down to about half the screen width, a thumbnail's size.
	 */
	public static Bitmap decodeFile(Context context, String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The floor of 1 keeps the loop finite when the bounds pass fails and outWidth is not
		// positive.
		int maxWidth = Math.max(1, context.getResources().getDisplayMetrics().widthPixels / 2);
		options.inSampleSize = 1;
		// Example: a 1080 px screen gives 540, so a 2400 px image doubles to a sample size of 4
		// and decodes 600 px wide.
		while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("cannot decode " + path);
		}
		return bitmap;
	}

	/**
	 * Scales the bitmap by the factor; null stays null.
	 */
	public Bitmap resizeImage(Context context, Bitmap bitmap, double scale) {
		if (bitmap == null) {
			return null;
		}
		// Truncation could give 0, which createScaledBitmap rejects: 3 px times 0.2 truncates to
		// 0, so it becomes 1.
		int width = Math.max(1, (int) (bitmap.getWidth() * scale));
		int height = Math.max(1, (int) (bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
