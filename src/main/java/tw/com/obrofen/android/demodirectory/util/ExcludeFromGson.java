/*
 * Marker annotation, kept at runtime so that reflection can detect the members it marks.
 */
package tw.com.obrofen.android.demodirectory.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExcludeFromGson {

}
