/*
 * Drives the app's start-up and push paths under Robolectric: launching the start screen, the
 * registration service that reports the device to the server, and GCM broadcasts that become
 * notifications. Each test moves the main looper forward by hand with idle or idleFor, so the
 * start screen's delayed switch and queued broadcasts run only at those points. The application,
 * preferences and server come from the AppTest base class.
 */
package tw.com.obrofen.android.demodirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.activity.StartActivity;
import tw.com.obrofen.android.demodirectory.receiver.GcmBroadcastReceiver;
import tw.com.obrofen.android.demodirectory.service.GCMService;

public class LaunchAndPushTest extends AppTest {

	@Test
	public void launchCreatesDatabaseStartsRegistrationAndOpensCatalogAfterTwoSeconds() {
		StartActivity start = launch(StartActivity.class);
		assertTrue(app.getDatabasePath("demodirectory.db").exists());
		ViewGroup content = start.findViewById(android.R.id.content);
		// The title is expected to be the first child of the layout's root view group, so
		// reordering the start layout breaks this lookup.
		TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(text(R.string.app_name), title.getText().toString());
		// Robolectric's getNextStartedService removes the intent it returns, so this consumes the
		// start made on the first launch, when no registration id was stored.
		assertEquals(GCMService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertNull(nextScreen());

		// Moving the looper clock two seconds ahead runs every task due by then, which is when the
		// start screen is expected to open the catalog and finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("ThumbnailActivity", nextScreenName());
		assertTrue(start.isFinishing());

		// With a registration id stored, the service is not started again.
		prefs().edit().putString("GCM_REGISTERID", "reg").commit();
		// Only the stored id differs from the first launch, and the earlier start was already
		// consumed, so a null next service shows this launch started none.
		launch(StartActivity.class);
		assertNull(shadowOf(app).getNextStartedService());

		// The phone's launcher lists the start, customer-service and repair screens.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<String> entries = new ArrayList<>();
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			// The greedy pattern drops everything up to the last dot, so a name ending in
			// .activity.StartActivity becomes StartActivity.
			entries.add(entry.activityInfo.name.replaceAll(".*\\.", ""));
		}
		// Sorting makes the check depend only on the names, not on the package manager's result
		// order.
		Collections.sort(entries);
		assertEquals(Arrays.asList("RepairActivity", "ServiceActivity", "StartActivity"), entries);
	}

	@Test
	public void registrationPostsIdWithSerialStoresBothAndStops() throws Exception {
		ServiceController<GCMService> controller = Robolectric.buildService(GCMService.class).create()
				.startCommand(0, 1);
		// Robolectric sets isStoppedBySelf once the service calls stopSelf, so the checks wait for
		// registration to end rather than for a fixed delay.
		waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
		String regid = prefs().getString("GCM_REGISTERID", "");
		String serial = prefs().getString("BUILD_SERIAL", "");
		assertFalse(regid.isEmpty());
		assertFalse(serial.isEmpty());
		// The server's map goes from registration id to serial, so this ties the stored pair to
		// the one the service posted.
		assertEquals(serial, server.devices.get(regid));
	}

	@Test
	public void pushMessageBecomesNotificationOpeningItsLinkOrTheCatalog() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		push(new Intent().putExtra("message", "新目錄上架").putExtra("urlStr", "http://www.catalog.example/news/2"));
		Notification notification = shadowOf(manager).getNotification(GcmBroadcastReceiver.CHATMSG_NOTIFICATION_ID);
		assertEquals("新目錄上架", shadowOf(notification).getContentText());
		// getSavedIntent returns the intent wrapped in the notification's PendingIntent, which a
		// tap would launch.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("http://www.catalog.example/news/2", tap.getDataString());

		push(new Intent().putExtra("message", "hello"));
		// Both pushes use the same notification id, so the second replaces the first and is read
		// back under that id.
		notification = shadowOf(manager).getNotification(GcmBroadcastReceiver.CHATMSG_NOTIFICATION_ID);
		assertTrue(shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName()
				.endsWith(".ThumbnailActivity"));

		// Clearing first means a count of zero shows that neither send_error nor deleted_messages
		// posted anything.
		manager.cancelAll();
		push(new Intent().putExtra("message_type", "send_error").putExtra("message", "x"));
		push(new Intent().putExtra("message_type", "deleted_messages").putExtra("message", "x"));
		assertEquals(0, shadowOf(manager).size());
	}

	/** Delivers a GCM message the way the system does, through the manifest's receiver. */
	private void push(Intent message) {
		// The action and the bosscatalog category must match the receiver's intent filter;
		// delivery is queued on the main looper, hence the idle afterwards.
		app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE")
				.addCategory("tw.com.obrofen.android.bosscatalog"));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
