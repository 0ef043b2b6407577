/*
 * Runs the splash screen. It prepares the SQLite database through DBHelper, sets the start layout
 * and initializes DensityUtil. It then starts a two-second timer that moves on to
 * ThumbnailActivity. It also starts GCMService when no GCM registration id is stored yet.
 * onDestroy cancels the timer.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.helper.DBHelper;
import tw.com.obrofen.android.demodirectory.service.GCMService;
import tw.com.obrofen.android.demodirectory.util.DensityUtil;

public class StartActivity  extends BasicActivity{

	private Context context;
	private CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// SQLite
		DBHelper dbHelper = new DBHelper(context);
		try {
			// An IOException here is only printed, and startup continues with the splash and timer
			// regardless.
			dbHelper.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.start);
		DensityUtil.initDensityUtil(this);

		// The timer lasts 2000 ms with 1000 ms ticks. onTick is empty, so only onFinish matters.
		timer = new CountDownTimer(2000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {

				overridePendingTransition(R.anim.start_in, R.anim.start_out);
				toActivity(ThumbnailActivity.class);
			}

		}.start();
		
		 SharedPreferences getPrefs =
                 PreferenceManager.getDefaultSharedPreferences(context);
         String registerid = getPrefs.getString("GCM_REGISTERID","");
         Log.i("ruby", "GCM registerid:"+registerid );
         // A missing GCM_REGISTERID key reads as the empty default, so the service is started on
         // every launch until a non-empty id is saved.
         if(TextUtils.isEmpty(registerid)){
        	 //GCM
 		   Intent intent = new Intent(context, 
 				  GCMService.class);
 		   startService(intent);
         }
	}

	/**
	 * A splash screen left before the two seconds end opens no catalog.
	 */
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
