/*
 * Converts between dp and pixels using the default display's density, which initDensityUtil caches
 * in static fields. Until that call, both conversions return their input unchanged.
 */
package tw.com.obrofen.android.demodirectory.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DensityUtil {
	
	public static float dp=0;
	public static boolean hasInitflag = false;
	
	public static void initDensityUtil(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = systemService.getDefaultDisplay();
		display.getMetrics(dm);
		dp = dm.density;
		hasInitflag=true;
	}
	
	public static Integer convertDpToPixel(int dp) {
		Integer result=dp;
		if(hasInitflag) {
			// The parameter shadows the static field, so the density is read through the class
			// name. With density 2.0, 10 dp gives 20 px.
			Float f= (DensityUtil.dp * (dp));
			result = f.intValue();
		}
		return result;
	}
	
	public static Integer convertPixelToDp(int pixel) {
		Integer result=pixel;
		if(hasInitflag) {
			// intValue truncates, so 15 px at density 2.0 gives 7 dp, not 8.
			Float f = pixel/DensityUtil.dp;
			result = f.intValue();
		}
		return result;
	}

}
