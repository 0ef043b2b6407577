/*
 * Setter-only request object for a new customer. Gson writes its fields as cname, tel, caddr and
 * cstatus and leaves out any that stay null.
 */
package tw.com.obrofen.android.demodirectory.data.ApiIn;

/**
 * addcustomer.php 的傳入參數
 */
public class ApiInService2 {
	private String cname;
	private String tel;
	private String caddr;
	private String cstatus;

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setCaddr(String caddr) {
		this.caddr = caddr;
	}

	public void setCstatus(String cstatus) {
		this.cstatus = cstatus;
	}
}
