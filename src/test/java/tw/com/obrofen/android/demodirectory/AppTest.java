/*
 * Abstract Robolectric base for the app's tests. Before each test it copies stubs/data into a
 * fresh temporary folder and starts a CatalogServer over that copy on port 80; after the test it
 * stops the server. Tests change what the server returns by rewriting files with writeData. The
 * helpers launch screens, fill and click views, and read toasts, dialogs and adapter rows. waitFor
 * pumps the main looper so that work started by AsyncTasks on other threads can finish and post
 * its results.
 */
package tw.com.obrofen.android.demodirectory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import catalogstub.CatalogServer;
import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.activity.SettingActivity;

/**
 * Runs the app in Robolectric against the catalog server stand-in over a copy of stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Each test gets a new folder, deleted afterwards, so files that one test rewrites never reach
	 * the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected File data;
	protected CatalogServer server;
	protected Application app;

	@Before
	public void startServer() throws IOException {
		data = tmp.newFolder("data");
		Path from = Paths.get("stubs/data");
		// Files.walk lists a directory before its contents, so each folder exists before files are
		// copied into it.
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = data.toPath().resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else {
					Files.copy(f, to);
				}
			}
		}
		server = new CatalogServer(data, 80).start();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	/**
	 * Overwrites a file in the served copy; the next request sees the new content.
	 */
	protected void writeData(String file, String json) throws IOException {
		Files.write(new File(data, file).toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Every album built here names spring.png as its cover and spring.zip as its detail archive,
	 * so all of them share the same files on the server.
	 */
	protected static String album(String uuid, String title, int isUse, String date, int sort) {
		return "{\"albumuuid\":\"" + uuid + "\",\"albumTitle\":\"" + title + "\",\"albumphoto\":\"spring.png\","
				+ "\"albumDetailPath\":\"spring.zip\",\"isUse\":" + isUse + ",\"updateDate\":\"" + date
				+ "\",\"albumSort\":" + sort + "}";
	}

	protected static <T extends Activity> T launch(Class<T> cls) {
		// setup runs create, start and resume and makes the window visible, so clicks work at
		// once.
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper until done holds: the app's AsyncTasks finish on other threads. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs at most 200 rounds of 50 ms, about 10 s in all. Each round idles the main looper so
		// that posted results such as onPostExecute run.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The next screen the app opened, or null. */
	protected Intent nextScreen() {
		// Each call removes the intent it returns, so a second call gives the following screen.
		return shadowOf(app).getNextStartedActivity();
	}

	/** The class name, without package, of the next screen the app opened, or null. */
	protected String nextScreenName() {
		Intent intent = nextScreen();
		// Drops everything up to the last dot: a component class ending in
		// .activity.ThumbnailActivity yields ThumbnailActivity.
		return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected String text(int id) {
		return app.getString(id);
	}

	/** Clicks a button of the latest dialog. */
	protected static void clickDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
	}

	/** The row at position as the list or grid builds it. */
	protected static View row(AdapterView<?> list, int position) {
		// Passes no convertView, so each call builds a fresh row through the adapter; clicks on
		// that row run the adapter's own listeners.
		return list.getAdapter().getView(position, null, list);
	}

	protected static List<String> titles(AdapterView<?> list, int titleId) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((TextView) row(list, i).findViewById(titleId)).getText().toString());
		}
		return titles;
	}

	protected static void setText(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks the button and waits until the progress dialog of the task it starts, if any, closes. */
	protected static void clickAndWait(Activity activity, int id) throws InterruptedException {
		// Clearing toasts first makes toast() report only what this click produced.
		ShadowToast.reset();
		click(activity, id);
		waitForProgress();
	}

	/** Waits until the latest dialog, the progress dialog of a task just started, closes. */
	protected static void waitForProgress() throws InterruptedException {
		// The dialog is captured before waiting; if none is shown yet, or an earlier one has
		// already closed, this returns at once.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> progress == null || !progress.isShowing());
	}

	/** Fills the login form, clicks login and waits for the reply's toast or dialog. */
	protected static void login(SettingActivity screen, String id, String pwd) throws InterruptedException {
		setText(screen, R.id.et_setting_id, id);
		setText(screen, R.id.et_setting_pwd, pwd);
		clickAndWait(screen, R.id.btn_setting_login);
	}

	/** Clicks item i of the screen's menu strip. */
	protected static void clickMenu(Activity activity, int i) {
		((android.view.ViewGroup) activity.findViewById(R.id.linl_thumbnail_menu)).getChildAt(i).performClick();
	}
}
