/*
 * Contract for album and directory operations: server calls that return ApiOut result objects,
 * local storage of albums and catalogs, and per-uuid updates of flags and photo paths.
 * DeleteAlbumActivity obtains an implementation through BusinessGetter.getDirectoryImpl. It uses
 * getVipIsuseAlbum or getIsuseAlbum depending on login state, and deleteAlbum for each album the
 * user flagged.
 */
package tw.com.obrofen.android.demodirectory.Business;

import java.util.List;

import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutAlbum;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutLogin;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService1;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService2;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutUpdateAlbum;
import tw.com.obrofen.android.demodirectory.data.Catalog;

public interface DirectoryBusinessI {
	/**
	 * The only method here that declares no checked exception, so a caller learns of failure only
	 * through the boolean result.
	 */
	boolean downloadDirectory(String serverName, String filename,
			String zipSavePath, String photoSavePath) ;
	/**
	 * Flags are Integer values keyed by album uuid; DeleteAlbumActivity preselects for deletion
	 * any album whose isDelete is 1.
	 */
	void updateIsDelete(String uuid, Integer isDelete) throws Exception;
	void updateIsLoad(String uuid, Integer isLoad) throws Exception;
	ApiOutService callservice(String serverName, String id) throws Exception;
	ApiOutService1 callservice1(String serverName, String id, String pwd)
			throws Exception;
	ApiOutService2 callservice2(String serverName, String cname,
			String tel, String caddr, String cstatus) throws Exception;
	List<Album> getAllAlbum() throws Exception;
	int getAllAlbumSum() throws Exception;
	void deleteAlbum(Album album) throws Exception;
	void updateOrSaveAlbum(List<Album> albumList) throws Exception;
	/**
	 * The activity accepts a null or empty result from this method and from getVipIsuseAlbum and
	 * replaces it with an empty list.
	 */
	List<Album> getIsuseAlbum() throws Exception;
	List<Album> getFavAlbum() throws Exception;
	List<Album> getVipIsuseAlbum() throws Exception;
	List<Album> getVipAlbum() throws Exception;
	ApiOutAlbum getAllDirectoryInfo(String serverName) throws Exception;
	ApiOutUpdateAlbum getUpdateDirectoryInfo(String serverName) throws Exception;
	void saveAlbum(List<Album> albumList) throws Exception;
	void updateAlbumPhotoSavePath(String uuid, String photoSavePath) throws Exception;
	void updateDetailPhotoSavePath(String uuid, String photoSavePath) throws Exception;
	ApiOutUpdateAlbum getUpdateVipCatalog(String serverName) throws Exception;
	void saveCatalog(Catalog catalog) throws Exception;
	ApiOutLogin login(String serverName, String id, String pwd)
			throws Exception ;
	int getDirectoryImage(String serverName, String filename, String savePath)
			throws Exception;
}
