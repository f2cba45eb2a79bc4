package com.teltario.asuszenuipcsuite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: does the host's part, starting the app and running its main looper.
 */
public final class Host {

	/** Takes the phone off the network; Robolectric's default network is connected. */
	public static void offline() {
		ConnectivityManager manager = ( ConnectivityManager ) RuntimeEnvironment.getApplication().getSystemService( Context.CONNECTIVITY_SERVICE );
		shadowOf( manager ).setActiveNetworkInfo( null );
	}

	/** Starts MainActivity as a launcher does and waits until its list has loaded. */
	public static ActivityController<MainActivity> start() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity( MainActivity.class ).setup();
		settle( controller.get() );
		return controller;
	}

	/** Waits until the list's load has run, then runs the main looper until each page shows an image, 10 s at most. */
	public static void settle( Activity activity ) throws InterruptedException {
		loaded();
		for( int i = 0; i < 400 && !imagesShown( activity.findViewById( R.id.view_pager ) ); i++ ) { Thread.sleep( 25 ); }
	}

	/** Waits, 10 s at most, until the list's load has run in the background; runs nothing that it posted. */
	public static void loaded() throws InterruptedException {
		// the load task runs on AsyncTask's serial executor, so this runs after it
		CountDownLatch loaded = new CountDownLatch( 1 );
		AsyncTask.SERIAL_EXECUTOR.execute( loaded::countDown );
		loaded.await( 10, TimeUnit.SECONDS );
	}

	private static boolean imagesShown( ViewGroup pager ) {
		// runs what the load and the image loader posted
		shadowOf( getMainLooper() ).idle();
		for( int i = 0; i < pager.getChildCount(); i++ ) {
			if( ( ( ImageView ) pager.getChildAt( i ) ).getDrawable() == null ) { return false; }
		}
		return true;
	}

	/** Draws the window once, as the display does on a frame; Robolectric's host draws none itself. */
	public static Bitmap frame( Activity activity ) {
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap( window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888 );
		window.draw( new Canvas( bitmap ) );
		return bitmap;
	}

	/** The colours at the centres of the indicator's circles, left to right (GraphicsMode NATIVE). */
	public static List<Integer> circles( View indicator ) {
		Bitmap bitmap = Bitmap.createBitmap( indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888 );
		indicator.draw( new Canvas( bitmap ) );
		List<Integer> colours = new ArrayList<>();
		int y = bitmap.getHeight() / 2;
		for( int x = 0, start = -1; x < bitmap.getWidth(); x++ ) {
			boolean ink = Color.alpha( bitmap.getPixel( x, y ) ) != 0;
			if( ink && start < 0 ) { start = x; }
			if( !ink && start >= 0 ) { colours.add( bitmap.getPixel( ( start + x ) / 2, y ) ); start = -1; }
		}
		return colours;
	}
}
