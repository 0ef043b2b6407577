/*
 * Fetches VIP news from a server. It reads two values from the app's default shared preferences,
 * appends them as query parameters to the VIP news path, posts to it, and parses the JSON reply
 * into ApiOutNews. No database work is done here, although the base constructor still looks up the
 * DBHelper.
 */
package tw.com.obrofen.android.demodirectory.Business.BusinessImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import tw.com.obrofen.android.demodirectory.Business.BasicBusiness;
import tw.com.obrofen.android.demodirectory.Business.NewsBusinessI;
import tw.com.obrofen.android.demodirectory.activity.DemoDirectoryApplication;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutNews;
import tw.com.obrofen.android.demodirectory.util.GsonUtil;
import tw.com.obrofen.android.demodirectory.util.HttpUtil;

public class NewsBusinessImpl extends BasicBusiness implements NewsBusinessI{

	public NewsBusinessImpl(Context context) {
		super(context);
	}

	@Override
	public ApiOutNews getVipNews(String serverName) throws Exception {

		try {
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(DemoDirectoryApplication.getInstance());
			// A missing key yields an empty string, so the request is still sent, with an empty
			// parameter.
			String regid = sharedPrefs.getString("GCM_REGISTERID", "");
			String md5 = sharedPrefs.getString("BUILD_SERIAL", "");
			
			String path = "/packcatalog/getVIPnews.php?regid="+regid+"&md5="+md5;
			String paramvalue = GsonUtil.gson.toJson("");
			Log.i("ruby", paramvalue);
			String rsStr = HttpUtil.setHttpPost(serverName, path, paramvalue);
			Log.i("ruby", rsStr);
			
			// Malformed JSON makes fromJson throw, and the catch passes that exception on to the
			// caller unchanged.
			ApiOutNews apiOutnews = GsonUtil.gson.fromJson(rsStr, ApiOutNews.class);

			return apiOutnews;

		} catch (Exception e) {
			throw e;
		}
	}

}
