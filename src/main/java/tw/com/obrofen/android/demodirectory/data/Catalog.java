/*
 * Maps one row of the catalog table for ORMLite. It holds an albumuuid with the same
 * albumDetailPath and detailPhotoSavePath column names that Album uses. The link to an album is by
 * the uuid string only, and no foreign-key field is declared.
 */
package tw.com.obrofen.android.demodirectory.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "catalog")
public class Catalog implements Serializable {
	
	private static final long serialVersionUID = 5723215651438259515L;
	
	@DatabaseField(generatedId = true)
	private Long id;
	
	@DatabaseField(columnName = "albumuuid")
	private String albumuuid;
	
	/**
	 * Mapped and stored, but the class has no getter or setter for it, so it is filled only when
	 * ORMLite loads a row.
	 */
	@DatabaseField(columnName = "albumDetailPath")
	private String albumDetailPath;
	
	@DatabaseField(columnName = "detailPhotoSavePath")
	private String detailPhotoSavePath;
	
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
	
	public String getDetailPhotoSavePath() {
		return detailPhotoSavePath;
	}
	
	public void setDetailPhotoSavePath(String detailPhotoSavePath) {
		this.detailPhotoSavePath = detailPhotoSavePath;
	}
	
}
