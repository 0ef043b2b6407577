/*
 * Reply object with getters only, filled by Gson from the reply JSON. Keys missing from the reply
 * leave their fields null, so an absent albumsList reads as null, not as an empty list.
 */
package tw.com.obrofen.android.demodirectory.data.ApiOut;

import java.util.Date;
import java.util.List;

import tw.com.obrofen.android.demodirectory.data.Album;

/**
 * catadown.php 的回傳: the albums and the server's date.
 */
public class ApiOutAlbum {
	private String resultcode;
	private Date date;
	private List<Album> albumsList;

	public String getResultcode() {
		return resultcode;
	}

	public Date getDate() {
		return date;
	}

	public List<Album> getAlbumsList() {
		return albumsList;
	}
}
