/*
 * Contract for movie operations: fetch the list from a server, store it, and read stored movies
 * back.
 */
package tw.com.obrofen.android.demodirectory.Business;

import java.util.List;

import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutMovie;
import tw.com.obrofen.android.demodirectory.data.Movie;

public interface MovieBusinessI {
	ApiOutMovie getMovies(String serverName) throws Exception;
	void updateOrSaveMovie(List<Movie> movieList) throws Exception;
	void saveMovie(List<Movie> movieList) throws Exception;
	List<Movie> getAllMovie() throws Exception;

}
