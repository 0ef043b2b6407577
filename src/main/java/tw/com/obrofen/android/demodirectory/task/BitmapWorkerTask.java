/*
 * AsyncTask that decodes the file at params[0] in the background, using a power-of-two sample size
 * fixed in the constructor. Back on the UI thread it shows the bitmap, rescales the view's matrix
 * and always hides the progress bar.
 */
package tw.com.obrofen.android.demodirectory.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Decodes an album page off the UI thread, sampled down to the screen's size, then shows it and
 * hides the progress bar.
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
	private ImageView imageView;
	private ProgressBar progressBar;
	private int sampleSize = 1;

	public BitmapWorkerTask(Context context, ImageView imageView, ProgressBar progressBar,
			int width, int height) {
		this.imageView = imageView;
		this.progressBar = progressBar;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Doubles while the halved size still covers the screen in both directions: a 4320x7680
		// page on a 1080x1920 screen gets 4 and decodes at 1080x1920.
		while (width / (sampleSize * 2) >= dm.widthPixels && height / (sampleSize * 2) >= dm.heightPixels) {
			sampleSize *= 2;
		}
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(params[0], options);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			// The image matrix fits the full-size page; scale it up by what sampling took off.
			Matrix matrix = new Matrix(imageView.getImageMatrix());
			// preScale multiplies the existing matrix by sampleSize, so a fit of 0.25 becomes 1.0
			// for a quarter-size bitmap.
			matrix.preScale(sampleSize, sampleSize);
			imageView.setImageMatrix(matrix);
		}
		progressBar.setVisibility(View.GONE);
	}
}
