/*
 * Reply with only a result code, filled by Gson from the key resultcode.
 */
package tw.com.obrofen.android.demodirectory.data.ApiOut;

/**
 * addcustomer.php 的回傳
 */
public class ApiOutService2 {
	private String resultcode;

	public String getResultcode() {
		return resultcode;
	}
}
