/*
 * End-to-end tests of the catalog screens over AppTest's server: the first download, general and
 * VIP updates, album download and unzip, paging through an album with drag and zoom, and deletion.
 * Each test drives the screens, then checks the grid titles, the albums read back through
 * DirectoryBusinessI, the files under the app's files folder and the server's download counts.
 * firstCatalog is the usual start and leaves a2-summer first in the grid.
 */
package tw.com.obrofen.android.demodirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.Business.DirectoryBusinessI;
import tw.com.obrofen.android.demodirectory.activity.AlbumActivity;
import tw.com.obrofen.android.demodirectory.activity.DeleteAlbumActivity;
import tw.com.obrofen.android.demodirectory.activity.SettingActivity;
import tw.com.obrofen.android.demodirectory.activity.ThumbnailActivity;
import tw.com.obrofen.android.demodirectory.activity.fragment.ImageFragment;
import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.helper.DBHelper;

public class CatalogTest extends AppTest {

	private DirectoryBusinessI directory() {
		return BusinessGetter.getDirectoryImpl(app);
	}

	/**
	 * Scans the store on each call, so it reflects any writes made since; returns null when no
	 * album has the uuid.
	 */
	private Album stored(String uuid) throws Exception {
		for (Album album : directory().getAllAlbum()) {
			if (album.getAlbumuuid().equals(uuid)) {
				return album;
			}
		}
		return null;
	}

	private List<String> storedUuids() throws Exception {
		List<String> uuids = new ArrayList<>();
		for (Album album : directory().getAllAlbum()) {
			uuids.add(album.getAlbumuuid());
		}
		// Sorted so that comparisons do not depend on the order the store returns.
		Collections.sort(uuids);
		return uuids;
	}

	private static String later(int hours) {
		// The L keeps hours times an hour's milliseconds in long arithmetic. later(1) is one hour
		// ahead of the clock, for album dates that must be newer than the last update just stored.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600_000L));
	}

	/** Opens the grid on an empty store and waits for the first catalog download. */
	private ThumbnailActivity firstCatalog() throws Exception {
		ThumbnailActivity screen = launch(ThumbnailActivity.class);
		waitForProgress();
		return screen;
	}

	private GridView grid(ThumbnailActivity screen) {
		return screen.findViewById(R.id.gv_thumbnail_image);
	}

	@Test
	public void firstCatalogStoresAlbumsSavesCoversAndShowsThemInSortOrder() throws Exception {
		List<Runnable> background = new ArrayList<>();
		// Queues the task's background work instead of running it, so the test can run it on a
		// thread of its own; reset restores normal execution.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		ThumbnailActivity screen = launch(ThumbnailActivity.class);
		ShadowPausedAsyncTask.reset();
		// The download runs off the UI thread; the grid's list changes only with its result, on the UI thread.
		Thread download = new Thread(background.get(0));
		download.start();
		download.join();
		// The background part has finished but the main looper has not run, so the grid must still
		// be empty.
		assertEquals(0, grid(screen).getAdapter().getCount());
		waitForProgress();
		// Summer comes before spring although its uuid sorts later, so the grid follows the
		// albums' sort field.
		assertEquals(Arrays.asList("夏季型錄", "春季型錄"), titles(grid(screen), R.id.tv_photoItem_title));
		assertEquals(Arrays.asList("a1-spring", "a2-summer"), storedUuids());
		// Covers land in the files folder under the album uuid and title_page, named after
		// albumphoto.
		File cover = new File(app.getFilesDir(), "a1-spring/title_page/spring.png");
		assertTrue(cover.isFile());
		assertEquals(cover.getPath(), stored("a1-spring").getAlbumPhotoSavePath());

		// A store that cannot be read opens an empty grid.
		DBHelper.getHelper(app).getWritableDatabase().execSQL("DROP TABLE album");
		screen = launch(ThumbnailActivity.class);
		waitForProgress();
		assertEquals(0, grid(screen).getAdapter().getCount());
	}

	@Test
	public void updateSavesNewAlbumsUpdatesChangedOnesFetchesCoversAndStoresTheDate() throws Exception {
		ThumbnailActivity screen = firstCatalog();
		// Of the three albums below, only a1-spring is dated before this last-update date;
		// a2-summer comes back renamed and a4-autumn is new.
		prefs().edit().putString("DIRECTORY_LAST_UPDATE_DATE", "2026-07-01 00:00:00").commit();
		writeData("albums.json", "[" + album("a1-spring", "春季型錄", 1, "2026-03-01 09:00:00", 2) + ","
				+ album("a2-summer", "夏季新版", 1, "2026-08-01 09:00:00", 1) + ","
				+ album("a4-autumn", "秋季型錄", 1, "2026-09-01 09:00:00", 4) + "]");

		// Menu item 0 starts the update.
		clickMenu(screen, 0);
		waitForProgress();
		// Sort fields 1, 2 and 4 give the order summer, spring, autumn.
		assertEquals(Arrays.asList("夏季新版", "春季型錄", "秋季型錄"), titles(grid(screen), R.id.tv_photoItem_title));
		assertEquals("夏季新版", stored("a2-summer").getAlbumTitle());
		assertEquals(Arrays.asList("a1-spring", "a2-summer", "a4-autumn"), storedUuids());
		assertTrue(new File(app.getFilesDir(), "a4-autumn/title_page/spring.png").isFile());
		// Strings in this fixed-width form compare in time order, so a greater value means the
		// update stored a newer date.
		assertTrue(prefs().getString("DIRECTORY_LAST_UPDATE_DATE", "").compareTo("2026-07-01 00:00:00") > 0);

		// The server changes only an existing album: it keeps one place, and later reads show it.
		writeData("albums.json", "[" + album("a1-spring", "春季新版", 1, later(1), 2) + "]");
		clickMenu(screen, 0);
		waitForProgress();
		List<String> updated = Arrays.asList("夏季新版", "春季新版", "秋季型錄");
		assertEquals(updated, titles(grid(screen), R.id.tv_photoItem_title));
		// A newly launched grid shows the same order, so the change outlived the screen that made
		// it.
		assertEquals(updated, titles(grid(launch(ThumbnailActivity.class)), R.id.tv_photoItem_title));
	}

	@Test
	public void vipUpdateSavesVipAlbumsWithCoversForALoggedInMember() throws Exception {
		firstCatalog();
		prefs().edit().putString("BUILD_SERIAL", "device-1").commit();
		login(launch(SettingActivity.class), "member", "secret");
		// A successful login leaves ISLOGIN true in the default preferences.
		assertTrue(prefs().getBoolean("ISLOGIN", false));

		// The first update after the first login brings the VIP album already on the server.
		ThumbnailActivity screen = launch(ThumbnailActivity.class);
		// Logging in alone adds nothing: the grid still has only the general albums.
		assertEquals(Arrays.asList("夏季型錄", "春季型錄"), titles(grid(screen), R.id.tv_photoItem_title));
		clickMenu(screen, 0);
		waitForProgress();
		assertEquals(Arrays.asList("夏季型錄", "春季型錄", "VIP型錄"), titles(grid(screen), R.id.tv_photoItem_title));
		// Row 2 is the VIP album, flagged by its badge and stored with isUse 2.
		assertEquals(View.VISIBLE, row(grid(screen), 2).findViewById(R.id.imgv_photoItem_vip).getVisibility());
		assertEquals(2, (int) stored("a3-vip").getIsUse());
		assertTrue(new File(stored("a3-vip").getAlbumPhotoSavePath()).isFile());
		// getVipAlbum returns all three stored albums, not just a3-vip.
		assertEquals(3, directory().getVipAlbum().size());

		// A VIP update brings no general album: those come only with their covers, through the general update.
		writeData("albums.json", "[" + album("a5-new", "新型錄", 1, later(1), 4) + "]");
		clickMenu(screen, 0);
		waitForProgress();
		// The newer a5-new stays out of both the store and a freshly launched grid.
		assertEquals(Arrays.asList("a1-spring", "a2-summer", "a3-vip"), storedUuids());
		assertEquals(Arrays.asList("夏季型錄", "春季型錄", "VIP型錄"), titles(grid(launch(ThumbnailActivity.class)), R.id.tv_photoItem_title));

		DBHelper.getHelper(app).getWritableDatabase().execSQL("DROP TABLE album");
		// With the table gone, even a logged-in member gets an empty grid.
		assertEquals(0, grid(launch(ThumbnailActivity.class)).getAdapter().getCount());
	}

	/** Downloads the album in the first grid row and waits until it is marked loaded. */
	private Album download(ThumbnailActivity screen) throws Exception {
		row(grid(screen), 0).findViewById(R.id.btn_photoItem_download).performClick();
		// BooleanSupplier cannot throw checked exceptions, so a store failure is rethrown as
		// AssertionError and fails the test.
		waitFor(() -> {
			try {
				return stored("a2-summer").getIsLoad() == 1;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		// Row 0 is a2-summer, the first in sort order.
		return stored("a2-summer");
	}

	@Test
	public void downloadUnzipsPagesMarksTheAlbumLoadedAndCountsIt() throws Exception {
		Album album = download(firstCatalog());
		File pages = new File(app.getFilesDir(), "a2-summer/content_page");
		// The saved detail path ends with a separator, so page names can be appended directly.
		assertEquals(pages.getPath() + File.separator, album.getDetailPhotoSavePath());
		assertTrue(new File(pages, "page1.png").isFile());
		assertTrue(new File(pages, "page2.png").isFile());
		// a2-summer's detail archive on the server is spring.zip, and it was fetched exactly once.
		assertEquals(Integer.valueOf(1), server.downloads.get("spring.zip"));

		// An error reply is no album: it is neither unzipped nor counted.
		File root = tmp.newFolder("missing");
		// The arguments are the host, the archive name, where to save the zip and where to unpack
		// it; the server has no missing.zip, so the call returns false.
		assertFalse(directory().downloadDirectory("www.catalog.example", "missing.zip", root + "/detail_zip",
				root + "/content_page/"));
		assertNull(server.downloads.get("missing.zip"));
	}

	@Test
	public void reviewPagesThroughTheAlbumFittedAndZoomableThenBack() throws Exception {
		ThumbnailActivity grid = firstCatalog();
		Album album = download(grid);
		row(grid(grid), 0).findViewById(R.id.btn_photoItem_review).performClick();
		Intent intent = nextScreen();
		// The review button passes the unzipped pages, in order, as the pathList extra.
		assertEquals(Arrays.asList(album.getDetailPhotoSavePath() + "page1.png", album.getDetailPhotoSavePath() + "page2.png"),
				intent.getSerializableExtra("pathList"));

		AlbumActivity screen = launch(AlbumActivity.class, intent);
		ViewPager pager = screen.findViewById(R.id.vp_main_content);
		assertEquals(2, pager.getAdapter().getCount());
		ImageView page = pager.getChildAt(0).findViewById(R.id.imgv_fragmentImage_imageView);
		// The page is decoded by a background task, so the test waits until the view has a
		// drawable.
		waitFor(() -> page.getDrawable() != null);
		assertEquals(ImageView.ScaleType.MATRIX, page.getScaleType());
		float[] fitted = new float[9];
		page.getImageMatrix().getValues(fitted);
		// Value 0 is the x scale; a value above 1 means the page is drawn larger than its bitmap
		// to fit the screen.
		assertTrue(fitted[0] > 1f);

		long now = SystemClock.uptimeMillis();
		// A down at (10,10) followed by a move to (60,40) should shift the translation values,
		// indices 2 and 5, by 50 and 30.
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
		float[] dragged = new float[9];
		page.getImageMatrix().getValues(dragged);
		assertEquals(fitted[2] + 50, dragged[2], 0.01f);
		assertEquals(fitted[5] + 30, dragged[5], 0.01f);

		pager.setCurrentItem(1);
		// Idling lets the pager lay out the second page before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(pager.getChildAt(1));

		// The first fragment the manager holds is the ImageFragment for a page.
		Fragment shown = screen.getSupportFragmentManager().getFragments().get(0);
		// A page's alert shows in the album's window: a device refuses a dialog with no window token.
		((ImageFragment) shown).getAlert("x").show();
		assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);

		click(screen, R.id.imgbtn_album_back);
		// Back returns to the grid by opening ThumbnailActivity.
		assertEquals("ThumbnailActivity", nextScreenName());

		// An album whose pages went missing opens with none.
		File pages = new File(album.getDetailPhotoSavePath());
		for (File file : pages.listFiles()) {
			file.delete();
		}
		pages.delete();
		row(grid(grid), 0).findViewById(R.id.btn_photoItem_review).performClick();
		// With the folder gone, the extra is an empty list rather than null.
		assertEquals(Collections.emptyList(), nextScreen().getSerializableExtra("pathList"));
	}

	@Test
	public void deleteRemovesExactlyTheMarkedAlbums() throws Exception {
		// Three albums sharing one date, sorted A, B, C.
		writeData("albums.json", "[" + album("a", "A", 1, "2026-01-01 00:00:00", 1) + ","
				+ album("b", "B", 1, "2026-01-01 00:00:00", 2) + "," + album("c", "C", 1, "2026-01-01 00:00:00", 3) + "]");
		firstCatalog();
		DeleteAlbumActivity first = launch(DeleteAlbumActivity.class);
		GridView grid = first.findViewById(R.id.gv_delAlbum_image);
		assertEquals(Arrays.asList("A", "B", "C"), titles(grid, R.id.tv_deleteCatalog_title));
		View box = row(grid, 0).findViewById(R.id.cb_deleteCatalog_select);
		// Each tap flips isDelete in the store at once: 1, then 0, and the third tap leaves A
		// marked.
		box.performClick();
		assertEquals(1, (int) stored("a").getIsDelete());
		box.performClick();
		assertEquals(0, (int) stored("a").getIsDelete());
		box.performClick();

		// A new screen loads the marks from the store.
		DeleteAlbumActivity screen = launch(DeleteAlbumActivity.class);
		click(screen, R.id.btn_delAlbum_delete);
		// Cancel deletes nothing.
		clickDialog(R.id.btn_dialogShowInfo_cancel);
		assertEquals(Arrays.asList("a", "b", "c"), storedUuids());
		click(screen, R.id.btn_delAlbum_delete);
		clickDialog(R.id.btn_dialogShowInfo_confirm);
		assertEquals(Arrays.asList("b", "c"), storedUuids());
		// Deletion removes A's files too, while B's cover stays.
		assertFalse(new File(app.getFilesDir(), "a/title_page").exists());
		assertTrue(new File(app.getFilesDir(), "b/title_page/spring.png").exists());

		GridView after = screen.findViewById(R.id.gv_delAlbum_image);
		assertEquals(Arrays.asList("B", "C"), titles(after, R.id.tv_deleteCatalog_title));
		// Row 1 of the refreshed grid is C, so the second deletion leaves only b.
		row(after, 1).findViewById(R.id.cb_deleteCatalog_select).performClick();
		click(screen, R.id.btn_delAlbum_delete);
		clickDialog(R.id.btn_dialogShowInfo_confirm);
		assertEquals(Arrays.asList("b"), storedUuids());
	}
}
