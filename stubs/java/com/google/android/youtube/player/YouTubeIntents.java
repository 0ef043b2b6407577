/*
 * Stand-in for the video player's intent helper, which no registry here serves: it builds a plain
 * view intent for the video id. Only what the app calls.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Wraps the video id in a plain view intent, attaching both flags as extras.
 */
public class YouTubeIntents {

	public static Intent createPlayVideoIntentWithOptions(Context context, String videoId,
			boolean fullscreen, boolean finishOnEnd) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
		intent.putExtra("fullscreen", fullscreen);
		intent.putExtra("finishOnEnd", finishOnEnd);
		return intent;
	}
}
