/*
 * Movie operations. getMovies posts to the server's movie-list path and parses the JSON reply into
 * ApiOutMovie. The other methods read or write Movie rows through DAOs built on the connection
 * source inherited from BasicBusiness. Each database method closes that connection source in its
 * finally block, whether it returned or threw, and only logs a failure to close, so the caller
 * still gets the original result or exception.
 */
package tw.com.obrofen.android.demodirectory.Business.BusinessImpl;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import java.util.List;

import tw.com.obrofen.android.demodirectory.Business.BasicBusiness;
import tw.com.obrofen.android.demodirectory.Business.MovieBusinessI;
import tw.com.obrofen.android.demodirectory.dao.AlbumDao;
import tw.com.obrofen.android.demodirectory.dao.MovieDao;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutMovie;
import tw.com.obrofen.android.demodirectory.data.Movie;
import tw.com.obrofen.android.demodirectory.util.GsonUtil;
import tw.com.obrofen.android.demodirectory.util.HttpUtil;

public class MovieBusinessImpl extends BasicBusiness implements
		MovieBusinessI {

	public MovieBusinessImpl(Context context) {
		super(context);
	}

	@Override
	public ApiOutMovie getMovies(String serverName) throws Exception {
		
		try {
			String path = "/packcatalog/getMovieList.php";
			String paramvalue = GsonUtil.gson.toJson("");
			Log.i("ruby", paramvalue);
			String rsStr = HttpUtil.setHttpPost(serverName, path, paramvalue);
			Log.i("ruby", rsStr);
			
			// Gson maps the reply onto ApiOutMovie; malformed JSON makes fromJson throw, and the
			// catch passes that exception on to the caller unchanged.
			ApiOutMovie apiOutMovie = GsonUtil.gson.fromJson(rsStr, ApiOutMovie.class);
			
			return apiOutMovie;

		} catch (Exception e) {
			throw e;
		}

	}

	@Override
	public void saveMovie(List<Movie> movieList) throws Exception {
		// save list
		try {
			AlbumDao albumDao = new AlbumDao(cs);
			// Hands the whole list to AlbumDao.saveList with Movie.class as the entity type,
			// without checking for rows already stored; updateOrSaveMovie is the method that makes
			// that check.
			albumDao.saveList(movieList, Movie.class);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("ruby", "SQLException:" + e);
			}
		}
	}


	@Override
	public void updateOrSaveMovie(List<Movie> movieList) throws Exception {
		try {
			MovieDao movieDao = new MovieDao(cs);
			
			// Stored movies are read once, before the loop, so two incoming movies that share a
			// uuid not yet stored are both passed to save.
			List<Movie> dbMovieList = movieDao.getAllMovie();//所有Movie
			
	        for (Movie movie : movieList) {  
	        	boolean isNewMovie = true;
	        	for (Movie dbMovie : dbMovieList) {
	        		// Matching is by movieuuid: with stored uuids {a, b} and incoming {b, c}, b is
	        		// updated and c is saved.
	        		if (movie.getMovieuuid().equals(dbMovie.getMovieuuid())) {
	        			isNewMovie = false;
	        		}
	        	}
	        	if (isNewMovie) {
	        		movieDao.save(movie, Movie.class);
	        	} else {
	        		movieDao.updateMovie(movie);
	        	}
	        }
		} catch (Exception e) {
			//update failed
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("ruby", "SQLException:" + e);
			}
		}
	}

	@Override
	public List<Movie> getAllMovie() throws Exception {
		try {
			MovieDao movieDao = new MovieDao(cs);
			return movieDao.getAllMovie();
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("ruby", "SQLException:" + e);
			}
		}
	}

}
