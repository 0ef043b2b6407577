/*
 * Maps one row of the imagevo table for ORMLite: two ids, two paths, a chat path, a key, a uuid
 * and a load marker, plus a download flag that lives only in memory. Unlike Album and Catalog it
 * is not Serializable, and every mapped field is a nullable wrapper or String.
 */
package tw.com.obrofen.android.demodirectory.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "imagevo")
public class Imagevo {
	
	@DatabaseField(generatedId = true)
	private Long id;
	
	@DatabaseField(columnName = "msglogid")
	private Integer msglogid;
	
	@DatabaseField(columnName = "multimsglogid")
	private Integer multimsglogid;
	
	@DatabaseField(columnName = "minipath")
	private String minipath;
	
	@DatabaseField(columnName = "largepath")
	private String largepath;
	
	/**
	 * An Integer with no default, so it can be null, unlike the non-null int isLoad on Album.
	 */
	@DatabaseField(columnName = "isload")
	private Integer isload;
	
	@DatabaseField(columnName = "chatpath")
	private String chatpath;
	
	@DatabaseField(columnName = "mkey")
	private String mkey;
	
	@DatabaseField(columnName = "withuuid")
	private String withuuid;
	
	/**
	 * Carries no DatabaseField, so it is never stored, and an object read from the table starts
	 * with it set to false.
	 */
	private boolean isDownloading = false;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getWithuuid() {
		return withuuid;
	}
	
	public void setWithuuid(String withuuid) {
		this.withuuid = withuuid;
	}
	
	public Integer getMsglogid() {
		return msglogid;
	}
	
	public void setMsglogid(Integer msglogid) {
		this.msglogid = msglogid;
	}
	
	public Integer getMultimsglogid() {
		return multimsglogid;
	}
	
	public void setMultimsglogid(Integer multimsglogid) {
		this.multimsglogid = multimsglogid;
	}
	
	public String getMinipath() {
		return minipath;
	}
	
	public void setMinipath(String minipath) {
		this.minipath = minipath;
	}
	
	public String getLargepath() {
		return largepath;
	}
	
	public void setLargepath(String largepath) {
		this.largepath = largepath;
	}
	
	public Integer getIsload() {
		return isload;
	}
	
	public void setIsload(Integer isload) {
		this.isload = isload;
	}
	
	public String getChatpath() {
		return chatpath;
	}
	
	public void setChatpath(String chatpath) {
		this.chatpath = chatpath;
	}
	
	public String getMkey() {
		return mkey;
	}
	
	public void setMkey(String mkey) {
		this.mkey = mkey;
	}
	
	public boolean isDownloading() {
		return isDownloading;
	}
	
	public void setDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}
	
}
