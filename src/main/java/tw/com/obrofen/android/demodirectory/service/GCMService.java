/*
 * Registers the device for push messages and reports the registration id to a remote server. Each
 * start command launches a background thread that asks for a registration id. On an empty id or an
 * exception, the thread sleeps with exponential backoff and then starts a fresh thread. On
 * success, it resets the backoff fields and passes the id to sendGCMRegid, which posts it with a
 * device identifier, saves both in default shared preferences and stops the service. The backoff
 * counters are instance fields shared by these successive threads.
 */
package tw.com.obrofen.android.demodirectory.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tw.com.obrofen.android.demodirectory.activity.DemoDirectoryApplication;
import tw.com.obrofen.android.demodirectory.util.HttpUtil;
import tw.com.obrofen.android.demodirectory.util.ObjectUtil;

public class GCMService extends Service {
	private final int ONE_HOUR = 60 * 60 * 1000;	//一小時
	
	/**
	 * These are the base and exponent of the backoff delay: time stays 2, while exponent grows by
	 * one after each completed sleep.
	 */
	private int time = 2;
	private int exponent = 1;
	private long maxSleepTime = ONE_HOUR;

	@Override
	public void onCreate() {
		super.onCreate();

	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		getGCMID();
		// The system restarts the service after killing it.
		return START_STICKY;
	}
	

	/**
	 * 取得GCM的ID
	 */
	private void getGCMID() {
		new Thread() {
			@Override
			public void run() {
				// ObjectUtil.context must already hold a Context by the time this thread runs.
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(ObjectUtil.context);
				String registerid = "";
				String GCMSENDER_ID = "YOUR_GCM_SENDER_ID";
				Log.i("devlog", "registerGCM package id:" + GCMSENDER_ID);
				try {
					registerid = gcm.register(GCMSENDER_ID);
					if(!registerid.equals("")){
						time = 2;
						exponent = 1;
						maxSleepTime = ONE_HOUR;
						sendGCMRegid(registerid);
					}else{
						threadSleep();
						// The retry starts a new thread and this one then finishes, so repeated
						// failures do not deepen the stack.
						getGCMID();
					}
				} catch (Exception e) {
					/*
					 * 無法取得GCM的Regid,等待後重試
					 */
					threadSleep();
					getGCMID();
				}
				Log.i("devlog", "registerGCM regId:" + registerid);
			}
		}.start();
	}

	/**
	 * 傳送GCM的REGID
	 * @param registerid
	 */
	private void sendGCMRegid(String registerid) throws Exception {
		// A failed post waits and tries again in this loop, so retries do not grow the stack.
		while (true) {
			try {
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(DemoDirectoryApplication.getInstance());
				// The identifier is reused from preferences when stored, else taken from
				// Build.SERIAL, else a random UUID, so it stays stable once it has been saved.
				String build_serial = sharedPrefs.getString("BUILD_SERIAL","");
				if (TextUtils.isEmpty(build_serial)) {
					build_serial = Build.SERIAL;
					if(TextUtils.isEmpty(build_serial)){
						build_serial =  UUID.randomUUID().toString();
					}
				}
			
				Map<String, String> params = new HashMap<String, String>();
				params.put("m_regid", registerid);
				params.put("m_md5", build_serial);

				//註冊device資料到遠端(GCMID和使用者手機)
				String msgStr = HttpUtil.postWithoutFile("http://push.example/packcatalog/gcm_register.php", params);
				Log.i("devlog", "registerGCM result:" + msgStr);
			
				SharedPreferences.Editor edit = sharedPrefs.edit();
				edit.putString("GCM_REGISTERID", registerid);
				edit.putString("BUILD_SERIAL", build_serial);
				// Both values are saved only after the post returns without an exception.
				edit.commit();
			
				stopSelf();
				return;
			
			} catch (Exception e) {
				//重試
				Log.w("devlog", "Exception 5秒後重送，錯誤訊息:"+e);
				Thread.sleep(5000);
			
			}
		}
	}

	/**
	 * 利用指數法(2的N次方,N=1開始計算)來做為Thread的sleep時間
	 */
	private void threadSleep() {
		try {
			// With time at 2, the delay is 2^exponent seconds: 2 s, 4 s, 8 s and so on. From
			// exponent 12 (4096 s) it exceeds the one-hour cap, so the sleep is 3600 s instead.
			long sleepTime =Double.valueOf(Math.pow(time, exponent)* 1000).longValue();
			if(sleepTime <= maxSleepTime){
				Thread.sleep(sleepTime);
			}else{
				Thread.sleep(maxSleepTime);
			}
			// An interrupted sleep skips this increment, so the next wait uses the same exponent
			// again.
			exponent++;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
