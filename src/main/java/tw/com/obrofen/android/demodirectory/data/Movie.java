/*
 * ORMLite entity for one movie row, which Gson also fills from getMovieList.php replies. Because
 * it is Serializable, it can travel as an Intent extra.
 */
package tw.com.obrofen.android.demodirectory.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import tw.com.obrofen.android.demodirectory.util.ExcludeFromGson;

/**
 * Maps the movie table; MovieDao updates it by movieuuid.
 */
@DatabaseTable(tableName = "movie")
public class Movie implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database generates this key. ExcludeFromGson keeps it out of JSON in both directions, so
	 * a reply can neither set nor overwrite it.
	 */
	@DatabaseField(generatedId = true)
	@ExcludeFromGson
	private Long id;

	@DatabaseField(columnName = "movieuuid")
	private String movieuuid;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "updateDate")
	private Date updateDate;

	@DatabaseField(columnName = "videoid")
	private String videoid;

	public String getMovieuuid() {
		return movieuuid;
	}

	public String getTitle() {
		return title;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public String getVideoid() {
		return videoid;
	}
}
