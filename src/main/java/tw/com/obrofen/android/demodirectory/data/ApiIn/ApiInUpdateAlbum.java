/*
 * Setter-only request object. When sent through GsonUtil, the date is written in
 * UPDATE_DATE_DATEFORMAT and null fields are left out.
 */
package tw.com.obrofen.android.demodirectory.data.ApiIn;

import java.util.Date;

/**
 * cataupdate.php 與 cataVIPupdate.php 的傳入參數
 */
public class ApiInUpdateAlbum {
	private Date date;
	private String regid;
	private String md5;

	public void setDate(Date date) {
		this.date = date;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
