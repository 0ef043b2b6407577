/*
 * Checks the screens end to end under Robolectric: the movie list and its video link, login with
 * each error toast, VIP news and logout, the customer-service and repair flows, the menu strip the
 * screens share, the exit dialog and the arrow-scrolled menu. Screens are started with launch, and
 * outcomes are read from the next started screen, toasts and preferences through AppTest's
 * helpers; the expected rows, customers and members match the data the test server holds. Lists
 * fill asynchronously, so list checks first waitFor the adapter count.
 */
package tw.com.obrofen.android.demodirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.activity.DeleteAlbumActivity;
import tw.com.obrofen.android.demodirectory.activity.MovieActivity;
import tw.com.obrofen.android.demodirectory.activity.RepairActivity;
import tw.com.obrofen.android.demodirectory.activity.ServiceActivity;
import tw.com.obrofen.android.demodirectory.activity.SettingActivity;
import tw.com.obrofen.android.demodirectory.activity.ThumbnailActivity;
import tw.com.obrofen.android.demodirectory.activity.VipNewsActivity;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService;

public class ScreensTest extends AppTest {

	@Test
	public void moviesAreListedAndATapPlaysTheVideo() throws Exception {
		MovieActivity screen = launch(MovieActivity.class);
		ListView list = screen.findViewById(R.id.lv_movie_videoList);
		// Reading the row before the count reaches one would see an empty adapter.
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		assertEquals("新品介紹", ((TextView) row.findViewById(R.id.tv_movie_title)).getText().toString());
		assertEquals("2026-05-01 12:00:00", ((TextView) row.findViewById(R.id.tv_movie_date)).getText().toString());
		row.findViewById(R.id.linl_movie).performClick();
		Intent video = nextScreen();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The expected intent uses the YouTube app's vnd.youtube scheme followed by the row's
		// video id.
		assertEquals("vnd.youtube:vid001", video.getDataString());
	}

	@Test
	public void loginChecksItsFieldsShowsEachResultAndStoresTheLogin() throws Exception {
		SettingActivity screen = launch(SettingActivity.class);
		// The expected toasts separate the cases: an empty id gives input_id and an empty password
		// input_pwd, while an id of one space is not treated as empty and yields the general
		// log_error; a wrong password and an unknown id each get their own message.
		login(screen, "", "secret");
		assertEquals(text(R.string.toast_input_id), toast());
		login(screen, "member", "");
		assertEquals(text(R.string.toast_input_pwd), toast());
		login(screen, " ", "secret");
		assertEquals(text(R.string.toast_log_error), toast());
		login(screen, "member", "wrong");
		assertEquals(text(R.string.toast_pwd_error), toast());
		login(screen, "nobody", "secret");
		assertEquals(text(R.string.toast_id_error), toast());
		// None of the five failed attempts may set the login flag.
		assertFalse(prefs().getBoolean("ISLOGIN", false));

		login(screen, "member", "secret");
		assertTrue(prefs().getBoolean("ISLOGIN", false));
		// A successful login is expected to show a message dialog, and its confirm button leads on
		// to the VIP news.
		clickDialog(R.id.btn_dialogShowMsg_confirm);
		assertEquals("VipNewsActivity", nextScreenName());
	}

	@Test
	public void vipNewsAreListedAndLogoutEndsTheLogin() throws Exception {
		// The serial and a login made through the business layer put device-2 among the server's
		// logged-in devices before the screen loads, since VIP news is expected only for a
		// logged-in device.
		prefs().edit().putString("BUILD_SERIAL", "device-2").putBoolean("ISLOGIN", true).commit();
		BusinessGetter.getDirectoryImpl(app).login("www.catalog-vendor.example", "member", "secret");
		VipNewsActivity screen = launch(VipNewsActivity.class);
		ListView list = screen.findViewById(R.id.lv_vipnews_newList);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("VIP 優惠"), titles(list, R.id.tv_movie_title));
		row(list, 0).findViewById(R.id.linl_movie).performClick();
		assertEquals("http://www.catalog.example/news/1", nextScreen().getDataString());

		// Logout is expected to clear the flag and open the login screen at once, while the
		// server-side logout ends later, so removal from the server's set is waited for.
		click(screen, R.id.btn_vipnews_logout);
		assertFalse(prefs().getBoolean("ISLOGIN", true));
		assertEquals("SettingActivity", nextScreenName());
		waitFor(() -> !server.loggedIn.contains("device-2"));
	}

	/** Lookup, callback request and new customer, as ServiceActivity and RepairActivity offer them. */
	private void serviceFlows(Class<? extends Activity> cls) throws Exception {
		// Both screens are expected to share these view ids, so one script covers them: an
		// existing customer found by phone number files a request, then an unknown number is added
		// as a new customer with a request of its own.
		Activity screen = launch(cls);
		clickAndWait(screen, R.id.btn_setting_login);
		assertEquals(text(R.string.toast_input_tel), toast());

		setText(screen, R.id.et_setting_id, "0912345678");
		clickAndWait(screen, R.id.btn_setting_login);
		// A known number is expected to reveal the customer's name and address fields, filled from
		// the lookup.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_setting_cname1).getVisibility());
		assertEquals("王小明", ((TextView) screen.findViewById(R.id.tv_setting_cname1)).getText().toString());
		assertEquals("台北市信義路1號", ((TextView) screen.findViewById(R.id.tv_setting_caddr1)).getText().toString());
		clickAndWait(screen, R.id.btn_setting_send);
		assertEquals(text(R.string.toast_input_cstatus1), toast());
		setText(screen, R.id.et_setting_cstatus1, "冷氣維修");
		clickAndWait(screen, R.id.btn_setting_send);
		assertEquals(text(R.string.toast_callok), toast());
		// The compact JSON in requests.json has no spaces, so this substring pins customer number
		// 1 and the request text as one entry.
		assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(data, "requests.json").toPath()), "UTF-8")
				.contains("\"cno\":\"1\",\"request\":\"冷氣維修\""));
		// A sent request is expected to restart the same screen, which is why the second half
		// launches it again.
		assertEquals(cls.getSimpleName(), nextScreenName());

		screen = launch(cls);
		setText(screen, R.id.et_setting_id, "0988000111");
		clickAndWait(screen, R.id.btn_setting_login);
		// An unknown number gives customer_error, after which the new-customer button reveals the
		// entry fields.
		assertEquals(text(R.string.toast_customer_error), toast());
		click(screen, R.id.btn_setting_newc);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.et_setting_cname1).getVisibility());
		// The form checks the name before the request text; a missing request text reuses the
		// cstatus1 message even though the field is cstatus2.
		clickAndWait(screen, R.id.btn_setting_send1);
		assertEquals(text(R.string.toast_input_cname), toast());
		setText(screen, R.id.et_setting_cname1, "林小姐");
		setText(screen, R.id.et_setting_tel1, "0988000111");
		setText(screen, R.id.et_setting_caddr1, "台中市1號");
		clickAndWait(screen, R.id.btn_setting_send1);
		assertEquals(text(R.string.toast_input_cstatus1), toast());
		setText(screen, R.id.et_setting_cstatus2, "安裝");
		clickAndWait(screen, R.id.btn_setting_send1);
		assertEquals(text(R.string.toast_callok), toast());
		// Looking the number up through the business layer shows the next customer number was
		// assigned: with customer 1 present, the new one gets 2.
		ApiOutService found = BusinessGetter.getDirectoryImpl(app).callservice("www.service-host.example", "0988000111");
		assertEquals("2", found.getCno());
		assertEquals("林小姐", found.getCname());
	}

	@Test
	public void customerServiceLooksUpRequestsAndAddsCustomers() throws Exception {
		serviceFlows(ServiceActivity.class);
	}

	@Test
	public void repairServiceLooksUpRequestsAndAddsCustomers() throws Exception {
		serviceFlows(RepairActivity.class);
	}

	/** Clicks each menu item of the screen and checks which screen it opens. */
	private void menuOpens(Class<? extends Activity> cls, String... screens) {
		Activity screen = launch(cls);
		shadowOf(Looper.getMainLooper()).idle();
		// Idling first lets the launch's posted work run, and the empty loop then drains every
		// screen already started, so each check sees only what its menu click opened.
		while (nextScreen() != null) {
		}
		for (int i = 0; i < screens.length; i++) {
			clickMenu(screen, i);
			// A null entry marks the item for the current screen, which is expected to open
			// nothing.
			assertEquals(cls.getSimpleName() + " item " + i, screens[i], nextScreenName());
		}
	}

	@Test
	public void menuItemsOpenTheirScreensAndExitAsks() {
		// Item indexes are shared: 0 thumbnails, 1 delete album, 2 movies, 3 settings; the service
		// and repair screens put an item for themselves first, shifting the rest by one.
		menuOpens(ThumbnailActivity.class, null, "DeleteAlbumActivity", "MovieActivity", "SettingActivity");
		menuOpens(DeleteAlbumActivity.class, "ThumbnailActivity", null, "MovieActivity", "SettingActivity");
		menuOpens(MovieActivity.class, "ThumbnailActivity", "DeleteAlbumActivity", null, "SettingActivity");
		menuOpens(SettingActivity.class, "ThumbnailActivity", "DeleteAlbumActivity", "MovieActivity", null);
		menuOpens(VipNewsActivity.class, "ThumbnailActivity", "DeleteAlbumActivity", "MovieActivity", "SettingActivity");
		menuOpens(ServiceActivity.class, "ServiceActivity", "ThumbnailActivity", "DeleteAlbumActivity",
				"MovieActivity", "SettingActivity");
		menuOpens(RepairActivity.class, "RepairActivity", "ThumbnailActivity", "DeleteAlbumActivity",
				"MovieActivity", "SettingActivity");
		// With ISLOGIN set, item 3 is expected to open VIP news instead of the settings screen.
		prefs().edit().putBoolean("ISLOGIN", true).commit();
		for (Class<? extends Activity> cls : Arrays.asList(ThumbnailActivity.class, SettingActivity.class)) {
			clickMenu(launch(cls), 3);
			assertEquals("VipNewsActivity", nextScreenName());
		}

		// Item 4 asks before leaving: cancel keeps the activity, confirm finishes it.
		Activity screen = launch(MovieActivity.class);
		clickMenu(screen, 4);
		clickDialog(R.id.btn_dialogShowInfo_cancel);
		assertFalse(screen.isFinishing());
		clickMenu(screen, 4);
		clickDialog(R.id.btn_dialogShowInfo_confirm);
		assertTrue(screen.isFinishing());
	}

	/**
	 * The w200dp qualifier narrows the screen so the strip's content is more than twice its
	 * visible width, as the end > width check confirms.
	 */
	@Test
	@Config(qualifiers = "w200dp")
	public void arrowsScrollTheMenuStripByOneWidth() {
		SettingActivity screen = launch(SettingActivity.class);
		HorizontalScrollView strip = screen.findViewById(R.id.hsv_thumbnail_menu);
		int width = strip.getWidth();
		int end = strip.getChildAt(0).getWidth() - width;
		assertTrue(end > width);
		assertEquals(width, scrollAfter(screen, R.id.imgbtn_thumbnail_rightMenu));
		// The second step is clamped to the scroll end: with width 200 and content 500, end is
		// 300, so the scrolls land at 200, then 300, and the left arrow brings the strip back to
		// 100.
		int second = Math.min(2 * width, end);
		assertEquals(second, scrollAfter(screen, R.id.imgbtn_thumbnail_rightMenu));
		assertEquals(second - width, scrollAfter(screen, R.id.imgbtn_thumbnail_leftMenu));
	}

	/** Clicks the arrow and lets the strip's scroll run to its end. */
	private static int scrollAfter(Activity screen, int arrow) {
		click(screen, arrow);
		// A second of looper time outlasts the scroll animation, so the computeScroll below lands
		// on the final offset, not a midway one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Nothing draws here, so the finished scroll animation is applied by hand.
		HorizontalScrollView strip = screen.findViewById(R.id.hsv_thumbnail_menu);
		strip.computeScroll();
		return strip.getScrollX();
	}
}
