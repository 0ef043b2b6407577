/*
 * Key names for shared preferences covering update times and login state, plus the pattern used
 * for formatting update times.
 */
package tw.com.obrofen.android.demodirectory.util;

public class PrefConstants {

	/**
	 * In SimpleDateFormat pattern syntax, HH is the 24-hour field, running from 00 to 23.
	 */
	public static final String UPDATE_DATE_DATEFORMAT = "yyyy-MM-dd HH:mm:ss";

	/** 上次更新時間 */
	public static final String DIRECTORY_LAST_UPDATE_DATE = "DIRECTORY_LAST_UPDATE_DATE";
	/** VIP上次更新時間 */
	public static final String VIP_DIRECTORY_LAST_UPDATE_DATE = "VIP_DIRECTORY_LAST_UPDATE_DATE";
	/** 使用者是否已登入 */
	public static final String ISLOGIN = "ISLOGIN";
}
