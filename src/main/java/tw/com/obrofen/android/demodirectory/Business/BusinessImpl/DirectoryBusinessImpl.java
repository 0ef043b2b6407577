/*
 * Wraps the catalog server's web API and the local album store behind one business object. Most
 * network methods fill an ApiIn request object, serialise it with GsonUtil, post it through
 * HttpUtil.setHttpPost and parse the reply into the matching ApiOut type. getAllDirectoryInfo,
 * getUpdateDirectoryInfo, getUpdateVipCatalog and login store a server date in the default
 * SharedPreferences, and the two update calls send that stored date back as their baseline.
 * downloadDirectory saves a zip, unpacks it through unZip, renames the unpacked folder and then
 * reports the download. Each storage method builds a DAO on the inherited cs and closes cs in
 * finally.
 */
package tw.com.obrofen.android.demodirectory.Business.BusinessImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import tw.com.obrofen.android.demodirectory.Business.BasicBusiness;
import tw.com.obrofen.android.demodirectory.Business.DirectoryBusinessI;
import tw.com.obrofen.android.demodirectory.activity.DemoDirectoryApplication;
import tw.com.obrofen.android.demodirectory.dao.AlbumDao;
import tw.com.obrofen.android.demodirectory.dao.CatalogDao;
import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.data.ApiIn.ApiInLogin;
import tw.com.obrofen.android.demodirectory.data.ApiIn.ApiInService;
import tw.com.obrofen.android.demodirectory.data.ApiIn.ApiInService1;
import tw.com.obrofen.android.demodirectory.data.ApiIn.ApiInService2;
import tw.com.obrofen.android.demodirectory.data.ApiIn.ApiInUpdateAlbum;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutAlbum;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutLogin;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService1;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService2;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutUpdateAlbum;
import tw.com.obrofen.android.demodirectory.data.Catalog;
import tw.com.obrofen.android.demodirectory.util.GsonUtil;
import tw.com.obrofen.android.demodirectory.util.HttpUtil;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

/**
 * DirectoryBusinessI 的實作
 *
 */
public class DirectoryBusinessImpl extends BasicBusiness implements
		DirectoryBusinessI {

	/**
	 * 建構子
	 * @param context 此 Context
	 */
	public DirectoryBusinessImpl(Context context) {
		// The context goes to BasicBusiness; the storage methods below use the cs field inherited
		// from it.
		super(context);
	}

	/**
	 * 取得所有商品目錄歷史資訊
	 * @param servername 要呼叫的伺服器名稱
	 * @return 目錄歷史資訊
	 * @throws Exception
	 */
	@Override
	public ApiOutAlbum getAllDirectoryInfo(String servername) throws Exception {
		try {
			// The full catalog list is fetched by posting to this path; the body is only the Gson
			// encoding of an empty string, so no filter fields are sent.
			String path = "/packcatalog/catadown.php";
			String paramvalue = GsonUtil.gson.toJson("");
			Log.i("dirlog", paramvalue);
			String responseStr = HttpUtil.setHttpPost(servername, path, paramvalue);
			Log.i("dirlog", responseStr);
			ApiOutAlbum out = GsonUtil.gson.fromJson(responseStr, ApiOutAlbum.class);
			// The date is stored only when the reply parsed and carries one; it becomes the
			// baseline that getUpdateDirectoryInfo later reads from DIRECTORY_LAST_UPDATE_DATE.
			if (out != null && out.getDate() != null) {
				// The same UPDATE_DATE_DATEFORMAT pattern is used to parse this value in the
				// update methods, so writer and reader must keep one pattern or sdf.parse there
				// throws.
				SimpleDateFormat sdf = new SimpleDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT);
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(DemoDirectoryApplication.getInstance());
				SharedPreferences.Editor editor = sharedPrefs.edit();
				Log.i("dirlog", "Date = " + sdf.format(out.getDate()));
				editor.putString(PrefConstants.DIRECTORY_LAST_UPDATE_DATE, sdf.format(out.getDate()));
				editor.commit();
			}
			return out;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取得目錄圖片
	 * @param servername 要呼叫的伺服器名稱
	 * @param filename 下載的檔名
	 * @param savePath 圖片儲存位置
	 * @return 圖片儲存狀態
	 * @throws Exception
	 */
	@Override
	public int getDirectoryImage(String servername, String filename,String savePath) throws Exception {
		// The result code from HttpUtil.getImage is returned unchanged, and any exception is
		// rethrown to the caller.
		try {
			// servername is a bare host, so the scheme is added here as downloadDirectory does.
			String url = "http://" + servername + "/packcatalog/chmt-catalog/c/image/" + filename;
			String paramvalue = GsonUtil.gson.toJson("");
			Log.i("dirlog", paramvalue);
			int resultCode = HttpUtil.getImage(url, paramvalue, savePath);
			Log.i("dirlog", "resultCode:" + resultCode);
			return resultCode;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取得壓縮目錄檔，下載目錄檔之相關資訊與圖片並解壓縮
	 * @param servername 要呼叫的伺服器名稱
	 * @param filename 下載的檔名
	 * @param zipSavePath zip檔案儲存位置
	 * @param photoSavePath 圖片儲存位置
	 * @return 目錄圖片的壓縮狀態
	 */
	@Override
	public boolean downloadDirectory(String servername, String filename,
			String zipSavePath, String photoSavePath) {
		// Returns true only when the download answered 200 and unZip succeeded; every caught
		// failure is logged and leaves the result false.
		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost();
		boolean unZipResult = false;
		try {
			String url = "http://" + servername + "/packcatalog/chmt-catalog/c/image/" + filename;
			String zipFilePath = zipSavePath + File.separator + filename;
			File file = new File(zipFilePath);
			// The target file normally does not exist yet, so this branch runs and creates
			// zipSavePath if it is missing.
			if (!file.isDirectory()) {
				file.getParentFile().mkdirs();
			}
			Log.i("dirlog", "downloading to save file:" + zipSavePath + File.separator + filename);
			// The file is created or truncated before the request is sent, so a failed download
			// still leaves whatever body was received on disk.
			FileOutputStream fileOutput = new FileOutputStream(file);

			// Buffered Stream 可讓寫檔更有效率
			BufferedOutputStream bout = new BufferedOutputStream(fileOutput);

			Log.i("dirlog", "urlStr:" + url);
			request.setURI(new URI(url));

			// The request is a POST carrying no body; only the URI identifies the file.
			HttpResponse response = client.execute(request);
			StatusLine status = response.getStatusLine();
			Log.i("dirlog", "Statusline: " + status);
			Log.i("dirlog", "Statuscode: " + status.getStatusCode());
			HttpEntity entity = response.getEntity();

			Log.i("dirlog", "Length: " + entity.getContentLength());
			Log.i("dirlog", "type: " + entity.getContentType());
			// 直接輸出檔案
			entity.writeTo(bout);
			bout.flush();
			bout.close();
			Log.i("dirlog", "下載完成");
			// An error reply is no catalog: it is neither unzipped nor counted.
			if (status.getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("Statuscode: " + status.getStatusCode());
			}
			// The folder name is the part of filename before its first dot, e.g. "spring.zip"
			// gives "spring" and "a.b.zip" gives "a".
			unZipResult = unZip(zipFilePath, photoSavePath,filename.split("\\.")[0]);
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(DemoDirectoryApplication.getInstance());
			// The download report sends the stored regid and md5 values; missing keys fall back to
			// empty strings.
			String regid = sharedPrefs.getString("GCM_REGISTERID", "");
			String md5 = sharedPrefs.getString("BUILD_SERIAL", "");
			// The count request is made only after a 200 reply, and whether or not unZip
			// succeeded.
			String urlStr = "http://www.catalog-host.example/packcatalog/downcount.php?fname=" + filename
					+ "&regid=" + regid
					+ "&md5=" + md5;
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet method = new HttpGet(urlStr);
			response = httpclient.execute(method);
			entity = response.getEntity();
		} catch (URISyntaxException e) {
			Log.i("dirlog", "Exception:" + e);
		} catch (ClientProtocolException e) {
			Log.i("dirlog", "Exception:" + e);
		} catch (IOException e) {
			Log.i("dirlog", "Exception:" + e);
		}
		return unZipResult;
	}

	/**
	 * 取得異動的目錄歷史資訊
	 * @param servername 要呼叫的伺服器名稱
	 * @return 異動的目錄歷史資訊
	 * @throws Exception
	 */
	@Override
	public ApiOutUpdateAlbum getUpdateDirectoryInfo(String servername)
			throws Exception {
		// Asks only for catalogs changed since the stored DIRECTORY_LAST_UPDATE_DATE, then
		// advances that date from the reply.
		try {
			String path = "/packcatalog/cataupdate.php";
			SimpleDateFormat sdf = new SimpleDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT);
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(DemoDirectoryApplication
							.getInstance());
			String lastUpdateDate = sharedPrefs.getString(PrefConstants.DIRECTORY_LAST_UPDATE_DATE, "");
			Date date;
			// With no stored date the current time is sent, so the first call asks only for
			// changes from now on.
			if(!lastUpdateDate.isEmpty())
				date = sdf.parse(lastUpdateDate);
			else
				date = new Date();
			ApiInUpdateAlbum apiInUpdateAlbum = new ApiInUpdateAlbum();
			apiInUpdateAlbum.setDate(date);
			String paramvalue = GsonUtil.gson.toJson(apiInUpdateAlbum);
			Log.i("dirlog", paramvalue);
			String responseStr = HttpUtil.setHttpPost(servername, path, paramvalue);
			Log.i("dirlog", responseStr);
			ApiOutUpdateAlbum out = GsonUtil.gson.fromJson(responseStr, ApiOutUpdateAlbum.class);
			// The server's date replaces the baseline only when present, so a reply without one
			// leaves the next call asking from the same date.
			if (out != null && out.getDate() != null) {
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(PrefConstants.DIRECTORY_LAST_UPDATE_DATE, sdf.format(out.getDate()));
				editor.commit();
			}
			return out;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 取得異動的VIP目錄資訊
	 * @param servername 要呼叫的伺服器名稱
	 * @return 異動的VIP目錄資訊
	 * @throws Exception
	 */
	@Override
	public ApiOutUpdateAlbum getUpdateVipCatalog(String servername)
			throws Exception {
		// Works like getUpdateDirectoryInfo but keeps its own baseline under
		// VIP_DIRECTORY_LAST_UPDATE_DATE and also identifies the device with regid and md5.
		try {
			String path = "/packcatalog/cataVIPupdate.php";
			SimpleDateFormat sdf = new SimpleDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT);
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(DemoDirectoryApplication
							.getInstance());
			String lastUpdateDate = sharedPrefs.getString(PrefConstants.VIP_DIRECTORY_LAST_UPDATE_DATE, "");
			// Missing regid or md5 are sent as empty strings rather than omitted.
			String regid = sharedPrefs.getString("GCM_REGISTERID", "");
			String md5 = sharedPrefs.getString("BUILD_SERIAL", "");
			Date date;
			if(!lastUpdateDate.isEmpty())
				date = sdf.parse(lastUpdateDate);
			else
				date = new Date();
			ApiInUpdateAlbum apiInUpdateAlbum = new ApiInUpdateAlbum();
			apiInUpdateAlbum.setDate(date);
			apiInUpdateAlbum.setRegid(regid);
			apiInUpdateAlbum.setMd5(md5);
			String paramvalue = GsonUtil.gson.toJson(apiInUpdateAlbum);
			Log.i("dirlog", paramvalue);
			String responseStr = HttpUtil.setHttpPost(servername, path, paramvalue);
			Log.i("dirlog", responseStr);
			ApiOutUpdateAlbum out = GsonUtil.gson.fromJson(responseStr, ApiOutUpdateAlbum.class);
			if (out != null && out.getDate() != null) {
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(PrefConstants.VIP_DIRECTORY_LAST_UPDATE_DATE, sdf.format(out.getDate()));
				editor.commit();
			}
			return out;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 輸入帳號、密碼登入
	 * @param servername 要呼叫的伺服器名稱
	 * @return 登入成功與否，與登入成功時的相關資訊
	 * @throws Exception
	 */
	@Override
	public ApiOutLogin login(String servername, String id, String pwd)
			throws Exception {
		try {
			// Posts the id, password and device values; the parsed reply is returned whether or
			// not it reports success.
			String path = "/packcatalog/catalogLogin.php";
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(DemoDirectoryApplication.getInstance());
			String regid = sharedPrefs.getString("GCM_REGISTERID", "");
			String md5 = sharedPrefs.getString("BUILD_SERIAL", "");
			ApiInLogin apiInLogin = new ApiInLogin();
			apiInLogin.setId(id);
			apiInLogin.setPwd(pwd);
			apiInLogin.setRegid(regid);
			apiInLogin.setMd5(md5);
			String paramvalue = GsonUtil.gson.toJson(apiInLogin);
			String responseStr = HttpUtil.setHttpPost(servername, path, paramvalue);
			Log.i("dirlog", responseStr);
			ApiOutLogin out = GsonUtil.gson.fromJson(responseStr, ApiOutLogin.class);
			if (out != null && out.getDate() != null) {
				// The VIP baseline is seeded from the login reply only if none is stored yet, so
				// later logins never move a date that getUpdateVipCatalog has already advanced.
				String	updateDateStr = sharedPrefs.getString(PrefConstants.VIP_DIRECTORY_LAST_UPDATE_DATE, "");
				if (TextUtils.isEmpty(updateDateStr)) {
					SimpleDateFormat sdf = new SimpleDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT);
					SharedPreferences.Editor editor = sharedPrefs.edit();
					Log.i("dirlog", "Date = " + sdf.format(out.getDate()));
					editor.putString(PrefConstants.VIP_DIRECTORY_LAST_UPDATE_DATE, sdf.format(out.getDate()));
					editor.commit();
				}
			}
			return out;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 查詢客服人員是否已經登入
	 * @param servername 要呼叫的伺服器名稱
	 * @param id 客戶電話
	 * @return 客服人員登入訊息的相關資訊
	 * @throws Exception
	 */
	@Override
	public ApiOutService callservice(String servername, String id)
			throws Exception {
		try {
			// Sends the customer id with the stored regid and returns the parsed reply; no
			// preferences are written.
			String path = "/packcatalog/cataservice.php";
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(DemoDirectoryApplication
							.getInstance());
			String regid = sharedPrefs.getString("GCM_REGISTERID", "");
			ApiInService apiInService = new ApiInService();
			apiInService.setId(id);
			apiInService.setRegid(regid);
			String paramvalue = GsonUtil.gson.toJson(apiInService);
			Log.i("dirlog", paramvalue);
			String responseStr = HttpUtil.setHttpPost(servername, path, paramvalue);
			Log.i("dirlog", responseStr);
			ApiOutService out = GsonUtil.gson.fromJson(responseStr, ApiOutService.class);
			return out;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 呼叫客服人員
	 * @param servername 要呼叫的伺服器名稱
	 * @param id 需求內容
	 * @param pwd 客戶編號
	 * @return 呼叫客服人員後的相關資訊
	 */
	@Override
	public ApiOutService1 callservice1(String servername, String id, String pwd)
			throws Exception {
		try {
			// Only id and pwd are posted here; unlike callservice, no regid is added.
			String path = "/packcatalog/addservice.php";
			ApiInService1 apiInService1 = new ApiInService1();
			apiInService1.setId(id);
			apiInService1.setPwd(pwd);

			String paramvalue = GsonUtil.gson.toJson(apiInService1);
			String responseStr = HttpUtil.setHttpPost(servername, path, paramvalue);
			Log.i("dirlog", responseStr);
			ApiOutService1 out = GsonUtil.gson.fromJson(responseStr,
					ApiOutService1.class);
			return out;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 新增客戶相關資料，再呼叫客服人員
	 * @param servername 要呼叫的伺服器名稱
	 * @param cname 客戶名稱
	 * @param tel 客戶電話
	 * @param caddr 客戶地址
	 * @param cstatus 客戶狀態
	 * @return 呼叫客服人員後的相關訊息
	 */
	@Override
	public ApiOutService2 callservice2(String servername, String cname,
			String tel, String caddr, String cstatus) throws Exception {
		try {
			// Posts the four customer fields as given; null or empty values are passed through
			// without checks.
			String path = "/packcatalog/addcustomer.php";
			ApiInService2 apiInService2 = new ApiInService2();
			apiInService2.setCname(cname);
			apiInService2.setTel(tel);
			apiInService2.setCaddr(caddr);
			apiInService2.setCstatus(cstatus);

			String paramvalue = GsonUtil.gson.toJson(apiInService2);
			Log.i("dirlog", paramvalue);
			String responseStr = HttpUtil.setHttpPost(servername, path, paramvalue);
			Log.i("dirlog", responseStr);
			ApiOutService2 out = GsonUtil.gson.fromJson(responseStr,
					ApiOutService2.class);
			return out;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 解壓縮
	 * @param srcPath 欲解壓縮路徑
	 * @param destPath 解壓縮目的地路徑
	 * @param directoryName 解壓後的資料夾名稱
	 */
	private boolean unZip(String srcPath, String destPath, String directoryName) {
		// Extracts every entry of the zip at srcPath under destPath, then renames the last folder
		// seen to directoryName; returns false if opening, reading or writing fails.
		boolean unZipSuccess = false;
		File srcFile = new File(srcPath);
		FileInputStream objFileInputStream = null;
		ZipInputStream objZipInputStream = null;

		try {
			objFileInputStream = new FileInputStream(srcFile);
			objZipInputStream = new ZipInputStream(new BufferedInputStream(
					objFileInputStream)
			);
			ZipEntry objZipEntry = null;
			// 只在第一個項目時清除既有的檔案或目錄
			boolean fileExist = true;
			String unzipFilePathStr = "";
			while ((objZipEntry = objZipInputStream.getNextEntry()) != null) {
				int count;
				byte data[] = new byte[1024];
				Log.i("dirlog", " ----- ");
				Log.i("dirlog", "Zip Entry: " + objZipEntry.toString());
				String fileName = objZipEntry.getName();
				Log.i("dirlog", destPath + fileName);
				// The entry name is appended directly to destPath, so destPath needs a trailing
				// separator for entries to land inside it rather than beside it.
				File objFile = new File(destPath + fileName);
				// Any entry whose canonical path leaves destPath stops the whole extraction as an
				// IOException, so unZip returns false.
				if (!isInsideDestPath(destPath, objFile)) {
					throw new IOException("Zip entry outside destination: " + fileName);
				}

				// On the first entry only, an existing directory entry's folder is removed with
				// all its contents, or an existing file entry's file is removed, so old extracted
				// data does not mix with the new.
				if (objFile.exists()) // check that file exists
				{
					if (fileExist) {
						if (objZipEntry.isDirectory()) {
							if (objFile.exists()) {
								deleteRecursive(objFile);
							}
						} else {
							if (objFile.getParentFile().exists()) {
								deleteRecursive(objFile);
							}
						}
					}
				}
				// Cleared after the first entry whether or not anything was deleted, so files
				// written by this run are never removed by later entries.
				fileExist = false;

				if (objZipEntry.isDirectory()) {
					Log.i("dirlog", "make dir: " + objFile.getPath());
					objFile.mkdirs();
					// Each directory entry overwrites this name, so the last directory entry is
					// the one renamed; e.g. entries "cat/" then "cat/img/" leave "cat/img/".
					unzipFilePathStr = fileName;
					continue;
				} else {
					Log.i("dirlog", "unzip: " + objFile.getPath());
				}

				BufferedOutputStream objBufferedOutputStream = null;
				FileOutputStream objFileOutputStream = null;

				try {
					if (!objFile.getParentFile().exists()) {
						objFile.getParentFile().mkdirs();
						String parentFilePath = objFile.getParent();
						// Without directory entries the folder name comes from the first newly
						// created parent, e.g. parent ".../files/cat" gives "/cat"; the doubled
						// separator after destPath is collapsed by File.
						unzipFilePathStr = parentFilePath.substring(parentFilePath.lastIndexOf(File.separator));
						Log.i("dirlog", "file parent path:" + unzipFilePathStr);
					}
					objFileOutputStream = new FileOutputStream(objFile);

					objBufferedOutputStream = new BufferedOutputStream(
							objFileOutputStream, 1024);

					// Reads at most 1024 bytes per pass; read returns -1 at the end of the current
					// entry, not the end of the zip.
					while ((count = objZipInputStream
							.read(data, 0, 1024)) != -1) {
						objBufferedOutputStream.write(data, 0, count);
					}

				} catch (Exception e) {
					// A failure while writing one entry is logged and ends the extraction, so unZip
					// returns false.
					Log.i("dirlog", "Exception" + e);
					throw e;

				} finally {
					// Both streams are closed only when the buffered stream was created, flushing
					// buffered bytes before closing the file.
					if (objBufferedOutputStream != null) {
						objBufferedOutputStream.flush();
						objBufferedOutputStream.close();
						if (objFileOutputStream != null) {
							objFileOutputStream.close();
						}
					}
				}
			}
			// For example, destPath "/x/" with unzipFilePathStr "cat/" and directoryName "spring"
			// renames "/x/cat" to "/x/spring".
			File unzipFilePath = new File(destPath + unzipFilePathStr);
			File renameFilePath = new File(destPath + directoryName);
			if(unzipFilePath.isDirectory()) {
				boolean renameSuccess = unzipFilePath.renameTo(renameFilePath);
				// A failed rename is only left unlogged; extraction still counts as successful
				// below.
				if(renameSuccess) {
					Log.i("dirlog", "rename file:"+ unzipFilePath.getPath() + " to " + renameFilePath.getPath());
					File imagefile[] = renameFilePath.listFiles();
					Log.i("dirlog", "Files size: " + imagefile.length);
					for (int i = 0; i < imagefile.length; i++) {
						Log.i("dirlog", "imageFile FileName:" + imagefile[i].getName());
					}
				}
			}
			Log.i("dirlog", " ------------ ");
			Log.i("dirlog", " - Finished - ");
			unZipSuccess = true;

		} catch (FileNotFoundException exceptionEx) {
			exceptionEx.printStackTrace();
			Log.i("dirlog", "FileNotFoundException:" + exceptionEx);
		} catch (IOException objIOException) {
			objIOException.printStackTrace();
			Log.i("dirlog", "IOException:" + objIOException);
		} finally {
			// Both streams are closed separately, and a close failure is only logged so it cannot
			// replace the result.
			if (objZipInputStream != null)
				try {
					objZipInputStream.close();
				} catch (IOException e) {
					Log.i("dirlog", "IOException:" + e);
				}
			if (objFileInputStream != null)
				try {
					objFileInputStream.close();
				} catch (IOException e) {
					Log.i("dirlog", "IOException:" + e);
				}
		}
		return unZipSuccess;
	}

	/**
	 * 檢查解壓縮的檔案是否位於目的地路徑之下
	 * @param destPath 解壓縮目的地路徑
	 * @param file 解壓縮的檔案
	 */
	private boolean isInsideDestPath(String destPath, File file) throws IOException {
		// An empty destPath is checked against the current directory; e.g. destPath "/d/files/"
		// gives base "/d/files/", and an entry "../x" resolves to "/d/x", which fails startsWith.
		String base = new File(destPath.isEmpty() ? "." : destPath).getCanonicalPath();
		// The separator is added back only when destPath ended with one, because getCanonicalPath
		// drops the trailing separator.
		if (destPath.isEmpty() || destPath.endsWith(File.separator) || destPath.endsWith("/")) {
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * 刪除原有目錄裡的所有檔案
	 * @param fileOrDirectory 要刪除指定的檔案或目錄
	 */
	private void deleteRecursive(File fileOrDirectory) {
		// Children are deleted first because File.delete removes a directory only when it is
		// empty; each failure is just logged.
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
			}
		}
		boolean result = fileOrDirectory.delete();
		Log.i("dirlog",
				"delete file:" + fileOrDirectory.getPath() + " " + result);
	}

	/**
	 * 儲存Albumg資料
	 * @param albumList Albumg資料list
	 * @throws Exception
	 */
	@Override
	public void saveAlbum(List<Album> albumList) throws Exception {
		try {
			// Every storage method follows this shape: a DAO is built on cs, one operation runs,
			// and cs is closed in finally even when the DAO throws.
			AlbumDao dao = new AlbumDao(cs);
			dao.saveList(albumList, Album.class);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				// A SQLException from closing is logged, not thrown, so it cannot hide the DAO's
				// exception or result.
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 儲存Catalog資料
	 * @param catalog 目錄單資料
	 * @throws Exception
	 */
	@Override
	public void saveCatalog(Catalog catalog) throws Exception {
		try {
			CatalogDao dao = new CatalogDao(cs);
			dao.save(catalog, Catalog.class);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 新增或更新Albumg資料
	 * @param albumList 目錄名單(含異動和新增的)list
	 * @throws Exception
	 */
	@Override
	public void updateOrSaveAlbum(List<Album> albumList) throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			// The stored albums are read once before the loop, so two entries in albumList with
			// the same new albumuuid are both passed to save.
			List<Album> dbAlbumList = dao.getAllAlbum();
			boolean isNewAlbum;
			for (Album album : albumList) {
				isNewAlbum = true;
				for (Album dbAlbum : dbAlbumList) {
					// Matching is by albumuuid alone; a null albumuuid in albumList throws
					// NullPointerException here, which goes to the caller after cs is closed.
					if (album.getAlbumuuid().equals(dbAlbum.getAlbumuuid())) {
						isNewAlbum = false;
					}
				}
				// Albums not found in the store are inserted, and all the others are updated
				// through updateAlbum.
				if (isNewAlbum) {
					dao.save(album, Album.class);
				} else {
					dao.updateAlbum(album);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 更新目錄為下載狀態的路徑
	 * @param albumuuid 目錄UUID
	 * @param path 目錄路徑
	 * @throws Exception
	 */
	@Override
	public void updateAlbumPhotoSavePath(String albumuuid, String path)
			throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			dao.updateAlbumPhotoSavePath(albumuuid, path);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}
	
	/**
	 * 更新目錄小圖的路徑
	 * @param albumuuid 目錄UUID
	 * @param path 目錄路徑
	 * @throws Exception
	 */
	@Override
	public void updateDetailPhotoSavePath(String albumuuid, String path)
			throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			dao.updateDetailPhotoSavePath(albumuuid, path);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 更新目錄資料可查看狀態
	 * @param albumuuid 目錄UUID
	 * @param isload 是否下載
	 * @throws Exception
	 */
	@Override
	public void updateIsLoad(String albumuuid, Integer isload) throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			dao.updateIsLoad(albumuuid, isload);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 更新目錄資料刪除狀態
	 * @param albumuuid 目錄UUID
	 * @param isdelete 是否刪除
	 * @throws Exception
	 */
	@Override
	public void updateIsDelete(String albumuuid, Integer isdelete)
			throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			dao.updateIsDelete(albumuuid, isdelete);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 取得所有目錄歷史目錄資訊
	 * @return 目錄歷史資訊list
	 * @throws Exception
	 */
	@Override
	public List<Album> getAllAlbum() throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			// The list is computed before finally runs, so cs is closed only after the DAO has
			// returned.
			return dao.getAllAlbum();
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}
	
	/**
	 * 取得客戶目前期別目錄歷史目錄資訊
	 * @return 目錄歷史資訊list
	 * @throws Exception
	 */
	@Override
	public List<Album> getIsuseAlbum() throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			return dao.getIsuseAlbum();
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}
	
	/**
	 * 取得客戶目前最新VIP目錄資訊
	 * @return 目錄歷史資訊list
	 * @throws Exception
	 */
	@Override
	public List<Album> getVipIsuseAlbum() throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			return dao.getVipIsuseAlbum();
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 取得最愛的目錄資訊
	 * @return 目錄資訊list
	 * @throws Exception
	 */
	@Override
	public List<Album> getFavAlbum() throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			return dao.getFavAlbum();
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}
	
	/**
	 * 取得全部VIP目錄資訊
	 * @return 目錄資訊list
	 * @throws Exception
	 */
	@Override
	public List<Album> getVipAlbum() throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			return dao.getVipAlbum();
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 取得所有目錄歷史資訊總筆數
	 * @return 目錄歷史資訊總筆數
	 * @throws Exception
	 */
	@Override
	public int getAllAlbumSum() throws Exception {
		try {
			AlbumDao dao = new AlbumDao(cs);
			// The count comes from the DAO, and cs is closed after the value is taken.
			return dao.getAllAlbumSum();
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

	/**
	 * 刪除目錄
	 * @param album 目錄資料
	 * @throws Exception
	 */
	@Override
	public void deleteAlbum(Album album) throws Exception {
		try {
			// Files are cleared only for albums with a saved photo path; the children of
			// filesDir/albumuuid are deleted, but that folder itself stays.
			if(!TextUtils.isEmpty(album.getAlbumPhotoSavePath())) {
				File dir = new File(DemoDirectoryApplication.getInstance().getFilesDir() + File.separator + album.getAlbumuuid());
				if (dir != null && dir.isDirectory()) {
					File files[] = dir.listFiles();
					for (File f : files) {
						Log.i("dirlog", "detail file path:" + f.getPath());
						boolean delDetailPhotoSuccess = DemoDirectoryApplication.getInstance().deleteDir(f);
						Log.i("dirlog", "deleteSuccess:" + delDetailPhotoSuccess);
					}
				}
			}
			AlbumDao dao = new AlbumDao(cs);
			// The store row is deleted even when no files were removed or when the album folder
			// does not exist.
			dao.deleteAlbum(album.getAlbumuuid());
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				cs.close();
			} catch (SQLException e) {
				Log.e("dirlog", "SQLException:" + e);
			}
		}
	}

}
