/*
 * Getter-only reply carrying the result code and the Movie rows; movieList is null, not empty,
 * when its key is absent.
 */
package tw.com.obrofen.android.demodirectory.data.ApiOut;

import java.util.List;

import tw.com.obrofen.android.demodirectory.data.Movie;

/**
 * getMovieList.php 的回傳
 */
public class ApiOutMovie {
	private String resultcode;
	private List<Movie> movieList;

	public String getResultcode() {
		return resultcode;
	}

	public List<Movie> getMovieList() {
		return movieList;
	}
}
