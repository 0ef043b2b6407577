/*
 * Getter-only reply with the result code and the News items; each field is left null when its key
 * is missing.
 */
package tw.com.obrofen.android.demodirectory.data.ApiOut;

import java.util.List;

import tw.com.obrofen.android.demodirectory.data.News;

/**
 * getVIPnews.php 的回傳
 */
public class ApiOutNews {
	private String resultcode;
	private List<News> newsList;

	public String getResultcode() {
		return resultcode;
	}

	public List<News> getNewsList() {
		return newsList;
	}
}
