/*
 * Contract for fetching VIP news, implemented by NewsBusinessImpl.
 */
package tw.com.obrofen.android.demodirectory.Business;

import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutNews;

public interface NewsBusinessI {
	ApiOutNews getVipNews(String serverName) throws Exception;
}
