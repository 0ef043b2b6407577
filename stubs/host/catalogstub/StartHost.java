/*
 * The start command's host: runs the app in Robolectric (the phone's stand-in here) against the
 * catalog server stand-in over stubs/data, launches StartActivity, lets its timer open
 * ThumbnailActivity, waits for the catalog download and prints what that screen shows.
 * Run: mvn -q test -Dtest=StartHost
 */
package catalogstub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.activity.StartActivity;
import tw.com.obrofen.android.demodirectory.activity.ThumbnailActivity;

@RunWith(RobolectricTestRunner.class)
public class StartHost {

	@Test
	public void start() throws Exception {
		CatalogServer server = new CatalogServer(new File("stubs/data"), 80).start();
		try {
			Robolectric.buildActivity(StartActivity.class).setup();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			ThumbnailActivity screen = Robolectric.buildActivity(ThumbnailActivity.class, next).setup().get();
			GridView grid = (GridView) screen.findViewById(R.id.gv_thumbnail_image);
			for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("ThumbnailActivity shows " + grid.getAdapter().getCount() + " albums:");
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				TextView title = (TextView) grid.getAdapter().getView(i, null, grid)
						.findViewById(R.id.tv_photoItem_title);
				System.out.println("  " + title.getText());
			}
		} finally {
			server.stop();
		}
	}
}
