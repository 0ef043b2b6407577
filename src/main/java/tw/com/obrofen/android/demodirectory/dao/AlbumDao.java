/*
 * Reads and writes rows of the album table through ORMLite for Album objects, using the connection
 * source held by BasicDao. Each method asks DaoManager for the Album DAO on every call instead of
 * keeping one; DaoManager hands back its cached DAO for the same connection source and class, so
 * an object cache installed by BasicDao.save is the one used here. All five list queries sort by
 * albumSort descending and differ only in how they filter isUse and isDelete. Updates go through
 * raw SQL or an UpdateBuilder keyed on albumuuid. Removal is either a hard delete or the isDelete
 * flag set by deleteAlbumList.
 */
package tw.com.obrofen.android.demodirectory.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;

import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

/**
 * Column names in these queries are literal strings that must match the columnName values on
 * Album, and a mismatch only shows up when the query runs.
 */
public class AlbumDao extends BasicDao {
	
	public AlbumDao(ConnectionSource cs) {
		super(cs);
	}
	
	@SuppressWarnings("unused")
	public List<Album> getAllAlbum() throws Exception {
		
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			QueryBuilder<Album, Integer> qb = dao.queryBuilder();
			// false makes the order descending, so the album with the largest albumSort comes
			// first; rows with equal albumSort have no defined order among themselves.
			qb.orderBy("albumSort", false);
			
			PreparedQuery<Album> pb = qb.prepare();
			List<Album> list = dao.query(pb);
			
			return list;
		
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	@SuppressWarnings("unused")
	public List<Album> getIsuseAlbum() throws Exception {
		
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			QueryBuilder<Album, Integer> qb = dao.queryBuilder();
			// Only isUse exactly 1 matches, so a row with isUse 2 is skipped here but returned by
			// getVipIsuseAlbum. Rows flagged with isDelete 1 are not filtered out.
			qb.where().eq("isUse", 1);
			qb.orderBy("albumSort", false);
			PreparedQuery<Album> pb = qb.prepare();
			List<Album> list = dao.query(pb);
			
			return list;
		
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	@SuppressWarnings("unused")
	public List<Album> getVipIsuseAlbum() throws Exception {
		
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			QueryBuilder<Album, Integer> qb = dao.queryBuilder();
			// ne keeps every non-zero isUse, e.g. 1 and 2, and drops only 0; rows with isDelete 1
			// still appear.
			qb.where().ne("isUse", 0);
			qb.orderBy("albumSort", false);
			PreparedQuery<Album> pb = qb.prepare();
			List<Album> list = dao.query(pb);
			
			return list;
		
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	@SuppressWarnings("unused")
	public List<Album> getFavAlbum() throws Exception {
		
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			QueryBuilder<Album, Integer> qb = dao.queryBuilder();
			// Same isUse rule as getIsuseAlbum, plus isDelete 0, so albums flagged by
			// deleteAlbumList or updateIsDelete drop out.
			qb.where().eq("isUse", 1).and().eq("isDelete", 0);
			qb.orderBy("albumSort", false);
			PreparedQuery<Album> pb = qb.prepare();
			List<Album> list = dao.query(pb);
			
			return list;
		
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	@SuppressWarnings("unused")
	public List<Album> getVipAlbum() throws Exception {
		
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			QueryBuilder<Album, Integer> qb = dao.queryBuilder();
			// Combines the non-zero isUse rule of getVipIsuseAlbum with isDelete 0.
			qb.where().ne("isUse", 0).and().eq("isDelete", 0);
			qb.orderBy("albumSort", false);
			PreparedQuery<Album> pb = qb.prepare();
			List<Album> list = dao.query(pb);
			
			return list;
		
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	@SuppressWarnings("unused")
	public int getAllAlbumSum() throws Exception {
		
		Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
				Album.class);
		// Counts every row whatever its isUse or isDelete, so the total can exceed the size of any
		// filtered list.
		String sql = "select count(*) from album";
		GenericRawResults<String[]> rawResults = dao.queryRaw(sql);
		// Raw results come back as strings, and a count query yields one row with one column, so
		// results[0] holds the number, e.g. "12" parsed to 12.
		String[] results = rawResults.getFirstResult();
		int count = Integer.parseInt(results[0]);
		
		return count;
		
	}
	
	public void updateAlbum(Album album) throws Exception {
		try {
			
			SimpleDateFormat sdf = new SimpleDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT);
			String dateString = sdf.format(album.getUpdateDate());
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			
			// Matched on albumuuid, not the generated id, so every row sharing that uuid receives
			// the values. The two save paths, isDelete and isLoad are left as they were.
			String statement = "UPDATE Album set albumTitle = ?, albumphoto = ?, albumDetailPath = ?, updateDate = ?, isUse = ?, albumSort=? where albumuuid = ?";
			// updateRaw takes string arguments, hence String.valueOf on isUse and albumSort; the
			// date goes in as the string formatted above with the PrefConstants pattern.
			dao.updateRaw(statement, album.getAlbumTitle(),
					album.getAlbumphoto(), album.getAlbumDetailPath(),
					dateString, String.valueOf(album.getIsUse()),
					String.valueOf(album.getAlbumSort()), album.getAlbumuuid());
			// updateRaw bypasses the object cache that save sets, so later reads would return the
			// cached old values.
			dao.clearObjectCache();
			
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void updateAlbumPhotoSavePath(String albumuuid, String path)
			throws Exception {
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			String statement = "UPDATE Album set albumPhotoSavePath = ? where albumuuid = ?";
			// Writes only albumPhotoSavePath. If albumuuid matches no row, nothing changes and no
			// error is raised.
			dao.updateRaw(statement, path, albumuuid);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void updateDetailPhotoSavePath(String albumuuid, String path)
			throws Exception {
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			String statement = "UPDATE Album set detailPhotoSavePath = ? where albumuuid = ?";
			// Same pattern as updateAlbumPhotoSavePath, applied to detailPhotoSavePath.
			dao.updateRaw(statement, path, albumuuid);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void updateIsLoad(String albumuuid, Integer isload) throws Exception {
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			// Unlike the raw updates, UpdateBuilder binds isload as a typed value, so no string
			// conversion is needed.
			UpdateBuilder<Album, Integer> ub = dao.updateBuilder();
			ub.updateColumnValue("isLoad", isload);
			ub.where().eq("albumuuid", albumuuid);
			dao.update(ub.prepare());
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void updateIsDelete(String albumuuid, Integer isdelete)
			throws Exception {
		try {
			
			Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
					Album.class);
			UpdateBuilder<Album, Integer> ub = dao.updateBuilder();
			// Setting 1 has the same effect on one album as deleteAlbumList; setting 0 brings it
			// back into getFavAlbum and getVipAlbum.
			ub.updateColumnValue("isDelete", isdelete);
			ub.where().eq("albumuuid", albumuuid);
			dao.update(ub.prepare());
		} catch (Exception e) {
			throw e;
		}
	}
	
	@SuppressWarnings("unused")
	public void deleteAlbum(String albumuuid) throws Exception {
		
		Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
				Album.class);
		DeleteBuilder<Album, Integer> qb = dao.deleteBuilder();
		// A hard delete that removes the matching rows, unlike deleteAlbumList, which only sets
		// isDelete.
		qb.where().eq("albumuuid", albumuuid);
		PreparedDelete<Album> pb = qb.prepare();
		dao.delete(pb);
		
	}
	
	/**
	 * An empty list changes nothing. An SQLException stops the loop and reaches the caller;
	 * albums already processed stay flagged.
	 */
	public void deleteAlbumList(List<Album> albumList) throws Exception {
		try {
			
			for (Album album : albumList) {
				
				Dao<Album, Integer> dao = DaoManager.createDao(connectionSource,
						Album.class);
				String statement = "UPDATE Album set isDelete = 1 where albumuuid = ?";
				// Each album runs as its own statement with no surrounding transaction, so a list
				// of 3 albums runs 3 separate updates.
				dao.updateRaw(statement, album.getAlbumuuid());
				
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
}
