/*
 * Setter-only request object; Gson serializes its fields under the keys id and regid.
 */
package tw.com.obrofen.android.demodirectory.data.ApiIn;

/**
 * cataservice.php 的傳入參數: id is the customer's phone.
 */
public class ApiInService {
	private String id;
	private String regid;

	public void setId(String id) {
		this.id = id;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}
}
