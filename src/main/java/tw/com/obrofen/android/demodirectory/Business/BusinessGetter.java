package tw.com.obrofen.android.demodirectory.Business;

import android.content.Context;

import tw.com.obrofen.android.demodirectory.Business.BusinessImpl.DirectoryBusinessImpl;
import tw.com.obrofen.android.demodirectory.Business.BusinessImpl.MovieBusinessImpl;
import tw.com.obrofen.android.demodirectory.Business.BusinessImpl.NewsBusinessImpl;

/**
 * Factory for the business implementations. Each call builds a new instance, and nothing is cached
 * here.
 */
public class BusinessGetter {
	public static DirectoryBusinessImpl getDirectoryImpl(Context context) {
		DirectoryBusinessImpl instance = new DirectoryBusinessImpl(context);
		return instance;
	}

	public static MovieBusinessImpl getMovieImpl(Context context) {
		MovieBusinessImpl instance = new MovieBusinessImpl(context);
		return instance;
	}

	public static NewsBusinessImpl getNewsImpl(Context context) {
		NewsBusinessImpl instance = new NewsBusinessImpl(context);
		return instance;
	}
}
