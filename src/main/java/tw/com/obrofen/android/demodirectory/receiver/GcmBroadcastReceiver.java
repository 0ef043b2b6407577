/*
 * Turns incoming push broadcasts into a status-bar notification. onReceive sorts each broadcast by
 * its message type. It logs send errors and server-side deletions, and hands every other broadcast
 * to sendNotification. sendNotification reads the ctx field that onReceive assigns just before, so
 * it must only run after that assignment. The notification opens the pushed "urlStr" link when one
 * is present, and ThumbnailActivity otherwise.
 */
package tw.com.obrofen.android.demodirectory.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.activity.ThumbnailActivity;

public class GcmBroadcastReceiver extends BroadcastReceiver {
	 Context ctx;
	 private NotificationManager mNotificationManager;
	 NotificationCompat.Builder builder;
	 /**
	  * Every notification is posted under this single id, so a new message replaces the one still
	  * showing instead of stacking beside it.
	  */
	 public static final int CHATMSG_NOTIFICATION_ID = 200;
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("devlog", "action="+ intent.getAction());
		
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        ctx = context;
        // Any type other than the two checked below, including ordinary data messages, falls
        // through to the notification branch.
        String messageType = gcm.getMessageType(intent);
        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            Log.i("devlog", "Send error: " + intent.getExtras().toString());
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
        	Log.i("devlog", "Deleted messages on server: " + intent.getExtras().toString());
       
        } else {
        	sendNotification(intent);
        	
        }
        // The result code is set to OK on every path, including the two branches that only log.
        setResultCode(Activity.RESULT_OK);
	}
	
	private void sendNotification(Intent intent) {
		String msg = intent.getExtras().getString("message");
		String uriStr = intent.getExtras().getString("urlStr");
		
		Log.i("devlog", "uriStr:"+ uriStr);
		
		mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notIntent;
	    // An empty or missing "urlStr" extra means there is no link, so a tap leads to the app's
	    // own ThumbnailActivity instead.
	    if(!TextUtils.isEmpty(uriStr)){
	    	Uri uri = Uri.parse(uriStr);
	        notIntent =  new Intent(Intent.ACTION_VIEW, uri);
	    }else{
	     	notIntent = new Intent(ctx, ThumbnailActivity.class);
	    }
	     
	     
		
	     PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notIntent, 0);
	     NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
	     .setSmallIcon(R.drawable.m16)
	     .setContentTitle(ctx.getString(R.string.app_name))
	     .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
		 .setDefaults(Notification.DEFAULT_ALL)
	     .setContentText(msg);
	     mBuilder.setContentIntent(contentIntent);
		 mNotificationManager.notify(CHATMSG_NOTIFICATION_ID, mBuilder.build());   
	}
	
}
