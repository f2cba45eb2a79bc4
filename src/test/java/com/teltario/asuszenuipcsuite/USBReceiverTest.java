/*
 * Drives the app's USB state receiver through real broadcasts. Each test first writes the
 * sys.usb.config value reported through the file named by GETPROP_FILE, then sends USB_STATE with
 * a connected flag, runs the main looper and reads the notification manager's shadow. A connected
 * mass storage config must post one notification with the app name as title, the notification
 * message as text and MainActivity as its target. Disconnecting must remove that notification, and
 * another config must post nothing.
 */
package com.teltario.asuszenuipcsuite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith( RobolectricTestRunner.class )
public class USBReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications = shadowOf( ( NotificationManager ) app.getSystemService( Context.NOTIFICATION_SERVICE ) );

	/** Sets what stubs/getprop answers for sys.usb.config, then broadcasts the USB state as the system does. */
	private void usbState( String config, boolean connected ) throws Exception {
		// GETPROP_FILE must be set in the environment, since Paths.get rejects null; the whole
		// file is rewritten, so it holds only this one property.
		Files.write( Paths.get( System.getenv( "GETPROP_FILE" ) ), ( "sys.usb.config=" + config + "\n" ).getBytes() );
		app.sendBroadcast( new Intent( "android.hardware.usb.action.USB_STATE" ).putExtra( "connected", connected ) );
		// Receivers run on the main looper, so idling it delivers the broadcast before the
		// assertions.
		shadowOf( getMainLooper() ).idle();
	}

	@Test
	public void massStoragePostsOneNotificationAndDisconnectClearsIt() throws Exception {
		usbState( "mass_storage,adb", true );
		assertEquals( 1, notifications.size() );
		Notification notification = notifications.getAllNotifications().get( 0 );
		assertEquals( app.getString( R.string.app_name ), notification.extras.getCharSequence( Notification.EXTRA_TITLE ).toString() );
		assertEquals( app.getString( R.string.notification_message ), notification.extras.getCharSequence( Notification.EXTRA_TEXT ).toString() );
		// The pending intent's saved intent names the component it starts.
		assertEquals( MainActivity.class.getName(), shadowOf( notification.contentIntent ).getSavedIntent().getComponent().getClassName() );

		usbState( "mass_storage,adb", false );
		assertEquals( 0, notifications.size() );
	}

	@Test
	public void otherConfigPostsNone() throws Exception {
		// Connected but with a config other than the mass storage one.
		usbState( "mtp,adb", true );
		assertEquals( 0, notifications.size() );
	}
}
