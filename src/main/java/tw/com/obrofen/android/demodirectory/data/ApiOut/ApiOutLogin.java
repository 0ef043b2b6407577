/*
 * Getter-only reply holding the result code and a date; each is null when the reply lacks it.
 */
package tw.com.obrofen.android.demodirectory.data.ApiOut;

import java.util.Date;

/**
 * catalogLogin.php 的回傳
 */
public class ApiOutLogin {
	private String resultcode;
	private Date date;

	public String getResultcode() {
		return resultcode;
	}

	public Date getDate() {
		return date;
	}
}
