/*
 * Static factory for the business implementations. Each call builds a new instance, whose
 * BasicBusiness constructor looks up the DBHelper and its connection source again, so callers
 * never share a business object.
 */
package tw.com.obrofen.android.demodirectory.Business;

import android.content.Context;

import tw.com.obrofen.android.demodirectory.Business.BusinessImpl.DirectoryBusinessImpl;
import tw.com.obrofen.android.demodirectory.Business.BusinessImpl.MovieBusinessImpl;
import tw.com.obrofen.android.demodirectory.Business.BusinessImpl.NewsBusinessImpl;

public class BusinessGetter {
	public static DirectoryBusinessImpl getDirectoryImpl(Context context) {
		return new DirectoryBusinessImpl(context);
	}

	public static MovieBusinessImpl getMovieImpl(Context context) {
		return new MovieBusinessImpl(context);
	}

	public static NewsBusinessImpl getNewsImpl(Context context) {
		return new NewsBusinessImpl(context);
	}
}
