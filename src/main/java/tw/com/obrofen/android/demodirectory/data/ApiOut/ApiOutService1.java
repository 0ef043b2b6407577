/*
 * Getter-only reply whose single field is the result code.
 */
package tw.com.obrofen.android.demodirectory.data.ApiOut;

/**
 * addservice.php 的回傳
 */
public class ApiOutService1 {
	private String resultcode;

	public String getResultcode() {
		return resultcode;
	}
}
