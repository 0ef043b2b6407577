/*
 * One Gson instance built once and shared. Any field carrying ExcludeFromGson is skipped both when
 * writing and when reading JSON, no class is skipped whole, and Date fields use the PrefConstants
 * format in both directions.
 */
package tw.com.obrofen.android.demodirectory.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The shared Gson: fields marked ExcludeFromGson are left out, dates use UPDATE_DATE_DATEFORMAT.
 */
public class GsonUtil {

	public static final Gson gson = new GsonBuilder()
			.setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return f.getAnnotation(ExcludeFromGson.class) != null;
				}

				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			})
			.setDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT)
			.create();
}
