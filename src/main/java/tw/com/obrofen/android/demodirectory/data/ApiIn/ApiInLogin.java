/*
 * Has setters only, so its fields are read by reflection; they become the JSON keys id, pwd, regid
 * and md5 when Gson serializes the object.
 */
package tw.com.obrofen.android.demodirectory.data.ApiIn;

/**
 * catalogLogin.php 的傳入參數
 */
public class ApiInLogin {
	private String id;
	private String pwd;
	private String regid;
	private String md5;

	public void setId(String id) {
		this.id = id;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
