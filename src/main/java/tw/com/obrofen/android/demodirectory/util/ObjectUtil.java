/*
 * Holds a process-wide static Context, which GCMService passes to
 * GoogleCloudMessaging.getInstance.
 */
package tw.com.obrofen.android.demodirectory.util;

import android.content.Context;

public class ObjectUtil {
	/* 系統初始的Context */
	public static Context context;
}
