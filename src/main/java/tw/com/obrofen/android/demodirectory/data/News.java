/*
 * Getter-only item that Gson fills from a getVIPnews.php reply; unlike Movie, it carries no table
 * mapping.
 */
package tw.com.obrofen.android.demodirectory.data;

import java.util.Date;

/**
 * One VIP news item as getVIPnews.php sends it.
 */
public class News {

	private String title;
	private Date updateDate;
	private String link;

	public String getTitle() {
		return title;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public String getLink() {
		return link;
	}
}
