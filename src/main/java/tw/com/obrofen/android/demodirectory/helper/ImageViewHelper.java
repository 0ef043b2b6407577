/*
 * Touch listener that owns an ImageView's matrix. The constructor scales the bitmap to fit the
 * screen and centres it. onTouch then lets one finger drag and a second finger pinch-zoom about
 * the fingers' midpoint. Each move rebuilds the matrix from the one saved when the gesture
 * started, so moves never pile up.
 */
package tw.com.obrofen.android.demodirectory.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Fits a page to the screen, then lets one finger drag it and two fingers pinch-zoom it.
 */
public class ImageViewHelper implements View.OnTouchListener {
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private ImageView imageView;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private int mode = NONE;
	private float startX, startY, startDistance, midX, midY;

	public ImageViewHelper(DisplayMetrics dm, ImageView imageView, Bitmap bitmap) {
		this.imageView = imageView;
		// Example: a 540x1200 page on a 1080x1920 screen gets min(2.0, 1.6) = 1.6, becomes
		// 864x1920 and is shifted 108 px right to centre it.
		float scale = Math.min((float) dm.widthPixels / bitmap.getWidth(),
				(float) dm.heightPixels / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((dm.widthPixels - bitmap.getWidth() * scale) / 2,
				(dm.heightPixels - bitmap.getHeight() * scale) / 2);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageMatrix(matrix);
		imageView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starts from the matrix the view holds, so changes made to it outside this helper are
			// kept.
			savedMatrix.set(imageView.getImageMatrix());
			startX = event.getX();
			startY = event.getY();
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			// Below 10 px the fingers nearly coincide, and the later distance ratio would swing
			// wildly.
			if (startDistance > 10f) {
				savedMatrix.set(imageView.getImageMatrix());
				midX = (event.getX(0) + event.getX(1)) / 2;
				midY = (event.getY(0) + event.getY(1)) / 2;
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startX, event.getY() - startY);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				// Ratio of the current to the starting finger distance: 100 px growing to 150 px
				// zooms by 1.5.
				float scale = distance(event) / startDistance;
				matrix.set(savedMatrix);
				matrix.postScale(scale, scale, midX, midY);
			}
			imageView.setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either finger ends the gesture; the remaining finger does nothing until a
			// new first touch.
			mode = NONE;
			break;
		}
		return true;
	}

	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
