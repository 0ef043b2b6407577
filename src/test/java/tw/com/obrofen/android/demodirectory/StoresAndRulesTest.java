/*
 * Tests the business layer directly, without screens: movie upserts keyed by uuid and their
 * newest-first order, saving a catalog row, the unzip guard against entries that climb out of
 * their folder, the update dates kept in preferences and sent back to the server, and the album
 * queries that filter on use and the delete flag. Objects are built from JSON with the app's
 * GsonUtil.gson, as server replies would be, and read back through the DirectoryBusinessI and
 * MovieBusinessI from BusinessGetter.
 */
package tw.com.obrofen.android.demodirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.DaoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.Business.DirectoryBusinessI;
import tw.com.obrofen.android.demodirectory.Business.MovieBusinessI;
import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.data.Catalog;
import tw.com.obrofen.android.demodirectory.data.Movie;
import tw.com.obrofen.android.demodirectory.helper.DBHelper;
import tw.com.obrofen.android.demodirectory.util.GsonUtil;

public class StoresAndRulesTest extends AppTest {

	private static List<Movie> movies(String json) {
		return Arrays.asList(GsonUtil.gson.fromJson(json, Movie[].class));
	}

	private static List<String> titlesOf(List<Movie> movies) {
		List<String> titles = new ArrayList<>();
		for (Movie movie : movies) {
			titles.add(movie.getTitle());
		}
		return titles;
	}

	@Test
	public void moviesAreSavedUpdatedByUuidAndListedNewestFirstAndACatalogRowIsSaved() throws Exception {
		MovieBusinessI movieBiz = BusinessGetter.getMovieImpl(app);
		movieBiz.updateOrSaveMovie(movies("[{\"movieuuid\":\"m1\",\"title\":\"舊片\",\"updateDate\":\"2026-01-01 00:00:00\",\"videoid\":\"v1\"}]"));
		// The second batch carries m1 again with a later date and new video id, so m1 must be
		// updated in place rather than added twice; newest first then puts the March title before
		// the February one.
		movieBiz.updateOrSaveMovie(movies("[{\"movieuuid\":\"m1\",\"title\":\"新版\",\"updateDate\":\"2026-03-01 00:00:00\",\"videoid\":\"v1b\"},"
				+ "{\"movieuuid\":\"m2\",\"title\":\"二號\",\"updateDate\":\"2026-02-01 00:00:00\",\"videoid\":\"v2\"}]"));
		List<Movie> stored = movieBiz.getAllMovie();
		assertEquals(Arrays.asList("新版", "二號"), titlesOf(stored));
		assertEquals("v1b", stored.get(0).getVideoid());
		// An upsert that only changes a movie is read back too.
		movieBiz.updateOrSaveMovie(movies("[{\"movieuuid\":\"m2\",\"title\":\"二號新版\",\"updateDate\":\"2026-02-01 00:00:00\",\"videoid\":\"v2b\"}]"));
		// m2 keeps its February date, so it stays second and only its title and video id change.
		assertEquals(Arrays.asList("新版", "二號新版"), titlesOf(movieBiz.getAllMovie()));
		assertEquals("v2b", movieBiz.getAllMovie().get(1).getVideoid());

		Catalog catalog = new Catalog();
		catalog.setAlbumuuid("a1-spring");
		BusinessGetter.getDirectoryImpl(app).saveCatalog(catalog);
		// Counting through a fresh ORMLite DAO on the helper's connection source reads the table
		// itself rather than through the business layer.
		assertEquals(1, DaoManager.createDao(DBHelper.getHelper(app).getConnectionSource(), Catalog.class).countOf());
	}

	@Test
	public void unzipRefusesAnEntryOutsideItsDestination() throws Exception {
		// The zip goes into the data folder's image directory, from which the download is expected
		// to be served.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "image/evil.zip")))) {
			// Resolved against the pages folder root/content_page/, two parent steps reach root's
			// parent, where the final check looks for escaped.txt.
			zip.putNextEntry(new ZipEntry("../../escaped.txt"));
			zip.write("x".getBytes());
		}
		File root = tmp.newFolder("album");
		String pages = root + "/content_page/";
		boolean unzipped = BusinessGetter.getDirectoryImpl(app).downloadDirectory("www.catalog.example", "evil.zip",
				root + "/detail_zip", pages);
		// The refused entry makes the method report failure rather than throw.
		assertFalse(unzipped);
		assertFalse(new File(root.getParentFile(), "escaped.txt").exists());
	}

	@Test
	public void updateDatesAreStoredAndSentBack() throws Exception {
		DirectoryBusinessI directory = BusinessGetter.getDirectoryImpl(app);
		directory.getAllDirectoryInfo("www.catalog.example");
		String downloaded = prefs().getString("DIRECTORY_LAST_UPDATE_DATE", "");
		// The stored date is compared as a string, which works because the yyyy-MM-dd HH:mm:ss
		// form sorts in time order; being later than every album, it makes an immediate update
		// bring none.
		assertTrue(downloaded.compareTo("2026-06-15 09:00:00") > 0);
		assertTrue(directory.getUpdateDirectoryInfo("www.catalog.example").getAlbumsList().isEmpty());

		// Setting the date back to April leaves only a2-summer newer than it, and the reply moves
		// the stored date forward again.
		prefs().edit().putString("DIRECTORY_LAST_UPDATE_DATE", "2026-04-01 00:00:00").commit();
		assertEquals(Arrays.asList("a2-summer"), uuids(directory.getUpdateDirectoryInfo("www.catalog.example").getAlbumsList()));
		// Equality is allowed because the reply can carry the same second as the full download.
		assertTrue(prefs().getString("DIRECTORY_LAST_UPDATE_DATE", "").compareTo(downloaded) >= 0);

		// Login seeds the VIP date only when none is stored.
		prefs().edit().putString("BUILD_SERIAL", "device-3")
				.putString("VIP_DIRECTORY_LAST_UPDATE_DATE", "2026-06-10 00:00:00").commit();
		// A VIP date is already stored, so login must leave it unchanged, and the VIP update then
		// brings only a3-vip, the VIP album newer than that date.
		directory.login("www.catalog-vendor.example", "member", "secret");
		assertEquals("2026-06-10 00:00:00", prefs().getString("VIP_DIRECTORY_LAST_UPDATE_DATE", ""));
		assertEquals(Arrays.asList("a3-vip"), uuids(directory.getUpdateVipCatalog("www.catalog.example").getAlbumsList()));
		assertTrue(prefs().getString("VIP_DIRECTORY_LAST_UPDATE_DATE", "").compareTo(downloaded) >= 0);
	}

	@Test
	public void albumQueriesFilterByUseAndDeleteSortDescendingAndCountEveryRow() throws Exception {
		DirectoryBusinessI directory = BusinessGetter.getDirectoryImpl(app);
		// The third argument of album is the use value the queries filter on, and the last one
		// orders the full list descending: 5, 4, 3, 1 gives off, del, vip, use.
		directory.saveAlbum(Arrays.asList(GsonUtil.gson.fromJson("[" + album("off", "停用", 0, "2026-01-01 00:00:00", 5)
				+ "," + album("use", "使用", 1, "2026-01-01 00:00:00", 1) + ","
				+ album("vip", "VIP", 2, "2026-01-01 00:00:00", 3) + ","
				+ album("del", "已刪", 1, "2026-01-01 00:00:00", 4) + "]", Album[].class)));
		directory.updateIsDelete("del", 1);
		assertEquals(Arrays.asList("off", "del", "vip", "use"), uuids(directory.getAllAlbum()));
		// getIsuseAlbum keeps use 1 including the deleted album and getVipIsuseAlbum adds use 2,
		// while getFavAlbum and getVipAlbum drop the deleted one.
		assertEquals(Arrays.asList("del", "use"), uuids(directory.getIsuseAlbum()));
		assertEquals(Arrays.asList("del", "vip", "use"), uuids(directory.getVipIsuseAlbum()));
		assertEquals(Arrays.asList("use"), uuids(directory.getFavAlbum()));
		assertEquals(Arrays.asList("vip", "use"), uuids(directory.getVipAlbum()));
		// The sum counts all four rows, the disabled and deleted albums included.
		assertEquals(4, directory.getAllAlbumSum());
	}

	private static List<String> uuids(List<Album> albums) {
		List<String> uuids = new ArrayList<>();
		for (Album album : albums) {
			uuids.add(album.getAlbumuuid());
		}
		return uuids;
	}
}
