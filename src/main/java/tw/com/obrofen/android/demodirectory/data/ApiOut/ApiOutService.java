/*
 * Getter-only reply holding the result code and one customer's cname, ctel, caddr and cno, which
 * Gson reads from the JSON keys of the same names.
 */
package tw.com.obrofen.android.demodirectory.data.ApiOut;

/**
 * cataservice.php 的回傳: the customer found by phone.
 */
public class ApiOutService {
	private String resultcode;
	private String cname;
	private String ctel;
	private String caddr;
	private String cno;

	public String getResultcode() {
		return resultcode;
	}

	public String getCname() {
		return cname;
	}

	public String getCtel() {
		return ctel;
	}

	public String getCaddr() {
		return caddr;
	}

	public String getCno() {
		return cno;
	}
}
