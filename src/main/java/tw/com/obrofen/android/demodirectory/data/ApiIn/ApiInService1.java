/*
 * Setter-only request object whose fields Gson writes under the keys id and pwd.
 */
package tw.com.obrofen.android.demodirectory.data.ApiIn;

/**
 * addservice.php 的傳入參數: id is the request text, pwd the customer number.
 */
public class ApiInService1 {
	private String id;
	private String pwd;

	public void setId(String id) {
		this.id = id;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
