/*
 * ORMLite open helper for demodirectory.db. getHelper keeps one static instance and replaces it
 * when called with a different application context. The first open of the file runs onCreate,
 * which creates the album, movie and catalog tables if they are absent. createDatabase forces that
 * first open early and reports any failure as an IOException.
 */
package tw.com.obrofen.android.demodirectory.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.sql.SQLException;

import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.data.Catalog;
import tw.com.obrofen.android.demodirectory.data.Movie;

/**
 * SQLite helper over one database file holding the album, movie and catalog tables. getHelper
 * hands back one helper shared by the whole application.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "demodirectory.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file to choose between
	 * onCreate and onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;
	private static DBHelper helper;

	private Context appContext;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		appContext = context.getApplicationContext();
	}

	/**
	 * One helper per application: a new application (a new process) gets its own.
	 */
	public static synchronized DBHelper getHelper(Context context) {
		// Application contexts are compared by identity, so every activity of the same application
		// gets the same helper.
		if (helper == null || helper.appContext != context.getApplicationContext()) {
			helper = new DBHelper(context);
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, Album.class);
			TableUtils.createTableIfNotExists(connectionSource, Movie.class);
			TableUtils.createTableIfNotExists(connectionSource, Catalog.class);
		} catch (SQLException e) {
			// The override cannot throw SQLException, so the failure surfaces as an unchecked
			// exception from the open call.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
	}

	/**
	 * 建立資料庫: opens the database file, creating it and its tables when missing.
	 */
	public void createDatabase() throws IOException {
		try {
			// Opening the database writable is what creates the file and runs onCreate on first
			// use.
			getWritableDatabase();
		} catch (RuntimeException e) {
			throw new IOException(e);
		}
	}
}
