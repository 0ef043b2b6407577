/*
 * Reads and updates rows of the movie table through ORMLite for Movie objects, using the
 * connection source from BasicDao. getAllMovie returns every row ordered by updateDate descending.
 * updateMovie rewrites title, updateDate and videoid of the rows matched by movieuuid using raw
 * SQL, with the date formatted by the PrefConstants pattern.
 */
package tw.com.obrofen.android.demodirectory.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.text.SimpleDateFormat;
import java.util.List;

import tw.com.obrofen.android.demodirectory.data.Movie;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class MovieDao extends BasicDao {
	
	public MovieDao(ConnectionSource cs) {
		super(cs);
	}
	
	@SuppressWarnings("unused")
	public List<Movie> getAllMovie() throws Exception {
		
		try {
			
			Dao<Movie, Integer> dao = DaoManager.createDao(connectionSource,
					Movie.class);
			QueryBuilder<Movie, Integer> qb = dao.queryBuilder();
			// false gives descending order on the stored updateDate column, and no filter is
			// applied, so every row is returned.
			qb.orderBy("updateDate", false);
			PreparedQuery<Movie> pb = qb.prepare();
			List<Movie> list = dao.query(pb);
			
			return list;
		
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	public void updateMovie(Movie movie) throws Exception {
		try {
			
			SimpleDateFormat sdf = new SimpleDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT);
			String dateString = sdf.format(movie.getUpdateDate());
			Dao<Movie, Integer> dao = DaoManager.createDao(connectionSource,
					Movie.class);
			
			// Every row sharing the movieuuid is updated. A uuid that matches no row changes
			// nothing and raises no error.
			String statement = "UPDATE movie set title = ?, updateDate = ?, videoid = ? where movieuuid = ?";
			dao.updateRaw(statement, movie.getTitle(), dateString,
					movie.getVideoid(), movie.getMovieuuid());
			// updateRaw bypasses the object cache that save sets, so later reads would return the
			// cached old values.
			dao.clearObjectCache();
			
		} catch (Exception e) {
			throw e;
		}
		
	}
	
}
