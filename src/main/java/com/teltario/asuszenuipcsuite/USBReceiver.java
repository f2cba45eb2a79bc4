/*
 * Handles a broadcast carrying a boolean "connected" extra. On disconnect it clears all of the
 * app's notifications. On connect it runs getprop to read the USB configuration, and only when
 * that text mentions mass_storage does it post a maximum-priority notification that opens
 * MainActivity.
 */
package com.teltario.asuszenuipcsuite;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class USBReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle data = intent.getExtras();
		// getBoolean returns false for a missing key, so an intent without "connected" is handled
		// as a disconnect.
		boolean usbConnected = data.getBoolean("connected");
				
		if(!usbConnected){
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}else{
			java.lang.Process process=null;
			try{
				// getprop prints the property on one line; for example "mass_storage,adb" matches
				// the check below and "mtp,adb" does not.
				process=Runtime.getRuntime().exec("getprop sys.usb.config");
				BufferedReader in= new BufferedReader(new InputStreamReader(process.getInputStream()));
			
				String line = in.readLine();
				if(line.toLowerCase().contains("mass_storage".toLowerCase())){
					String message = context.getString( R.string.notification_message );
					String title = context.getString( R.string.app_name );
					int requestId = 0;
					NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					// FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 0 and
					// replaces its extras instead of creating another.
					PendingIntent intentBack = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class),PendingIntent.FLAG_UPDATE_CURRENT);
					Notification.Builder builder = new Notification.Builder(context);

					SpannableString notificationMessage = new SpannableString(message);

					builder.setContentTitle(title)
						   .setSmallIcon(R.mipmap.app_notif_icon)
						   .setAutoCancel(true)
						   .setContentText(notificationMessage)
						   .setWhen(0)
						   .setContentIntent(intentBack)
						   .setPriority(Notification.PRIORITY_MAX);

					Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder);
					bigTextStyle.bigText(notificationMessage);
					Notification notification = bigTextStyle.build();
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
					// The fixed id 0 makes each new connection replace the earlier notification
					// rather than add a second one.
					notificationManager.notify(requestId, notification);
				}else{
					Log.d(	"Desktop Companion",
						"USBReceiver: This decide does not support mass_storage");
				}
			}catch(IOException e){
				Log.d(	"Desktop Companion",
						"USBReceiver: exception");
			}finally{
				// Destroying the process in finally releases it whether reading succeeded or
				// threw.
				if(process!=null){ process.destroy(); }
			}
		}
	}
	
}
