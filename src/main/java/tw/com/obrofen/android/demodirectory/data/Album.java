/*
 * Maps one row of the album table for ORMLite and is Serializable. Its column names are the
 * literal strings AlbumDao uses in its queries and raw SQL, so renaming one breaks those
 * statements. The int flags isUse, isDelete and isLoad are non-null with default 0 and are exposed
 * as Integer through autoboxing. AlbumDao filters on isUse being 1 or non-zero and on isDelete
 * being 0.
 */
package tw.com.obrofen.android.demodirectory.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import tw.com.obrofen.android.demodirectory.util.ExcludeFromGson;

@DatabaseTable(tableName = "album")
public class Album implements Serializable {
	
	private static final long serialVersionUID = -7847410179246063319L;
	
	/**
	 * Generated by the database on insert. AlbumDao's updates match on albumuuid rather than this
	 * id.
	 */
	@DatabaseField(generatedId = true)
	@ExcludeFromGson
	private Long id;
	
	@DatabaseField(columnName = "albumuuid")
	private String albumuuid;
	
	@DatabaseField(columnName = "albumTitle")
	private String albumTitle;
	
	@DatabaseField(columnName = "albumphoto")
	private String albumphoto;
	
	@DatabaseField(columnName = "albumDetailPath")
	private String albumDetailPath;
	
	/**
	 * updateAlbum leaves this column untouched; AlbumDao.updateAlbumPhotoSavePath writes it on its
	 * own.
	 */
	@DatabaseField(columnName = "albumPhotoSavePath")
	@ExcludeFromGson
	private String albumPhotoSavePath;
	
	@DatabaseField(columnName = "detailPhotoSavePath")
	@ExcludeFromGson
	private String detailPhotoSavePath;
	
	/**
	 * Passing null to setIsUse, setIsDelete or setIsLoad throws NullPointerException when the
	 * Integer is unboxed into the int field.
	 */
	@DatabaseField(columnName = "isUse", canBeNull = false, defaultValue = "0")
	private int isUse = 0;
	
	@DatabaseField(columnName = "isDelete", canBeNull = false, defaultValue = "0")
	@ExcludeFromGson
	private int isDelete = 0;
	
	@DatabaseField(columnName = "isLoad", canBeNull = false, defaultValue = "0")
	@ExcludeFromGson
	private int isLoad = 0;
	
	@DatabaseField(columnName = "updateDate")
	private Date updateDate;
	
	/**
	 * Has a getter but no setter, so its value comes from the row ORMLite loads or stays 0.
	 * AlbumDao sorts every list on it, descending.
	 */
	@DatabaseField(canBeNull = false, columnName = "albumSort", defaultValue = "0")
	private int albumSort = 0;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getAlbumuuid() {
		return albumuuid;
	}
	
	public void setAlbumuuid(String albumuuid) {
		this.albumuuid = albumuuid;
	}
	
	public String getAlbumTitle() {
		return albumTitle;
	}
	
	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}
	
	public String getAlbumphoto() {
		return albumphoto;
	}
	
	public void setAlbumphoto(String albumphoto) {
		this.albumphoto = albumphoto;
	}
	
	public String getAlbumDetailPath() {
		return albumDetailPath;
	}
	
	public void setAlbumDetailPath(String albumDetailPath) {
		this.albumDetailPath = albumDetailPath;
	}
	
	public Date getUpdateDate() {
		return updateDate;
	}
	
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	
	public Integer getIsUse() {
		return isUse;
	}
	
	public void setIsUse(Integer isUse) {
		this.isUse = isUse;
	}
	
	public String getAlbumPhotoSavePath() {
		return albumPhotoSavePath;
	}
	
	public void setAlbumPhotoSavePath(String albumPhotoSavePath) {
		this.albumPhotoSavePath = albumPhotoSavePath;
	}
	
	public String getDetailPhotoSavePath() {
		return detailPhotoSavePath;
	}
	
	public void setDetailPhotoSavePath(String detailPhotoSavePath) {
		this.detailPhotoSavePath = detailPhotoSavePath;
	}
	
	public Integer getIsDelete() {
		return isDelete;
	}
	
	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}
	
	public Integer getIsLoad() {
		return isLoad;
	}
	
	public void setIsLoad(Integer isLoad) {
		this.isLoad = isLoad;
	}
	
	public int getAlbumSort() {
		return albumSort;
	}
	
}
