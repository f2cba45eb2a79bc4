/*
 * Host.start returns only after the list and the page images have loaded. The main looper is then
 * moved on 600 ms before any view is read or the frame is drawn, so the printed texts, page count,
 * arrow states and saved picture all describe the settled screen.
 */
package com.teltario.asuszenuipcsuite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.UpdateServer;

/**
 * The start: runs the app with Robolectric as its host, prints what the screen shows and saves a
 * screenshot (README). Offline unless -Donline is given: then online, through the stand-in update
 * server of stubs/.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class Start {

	@Test
	public void start() throws Exception {
		// Boolean.getBoolean reads a system property, so -Donline or -Donline=true selects this
		// path, and proxy() sends the app's http requests to the local server.
		if( Boolean.getBoolean( "online" ) ) { new UpdateServer( new File( "stubs/server/files" ) ).proxy(); }
		else { Host.offline(); }
		MainActivity activity = Host.start().get();
		// lets the images fade in
		shadowOf( getMainLooper() ).idleFor( Duration.ofMillis( 600 ) );

		System.out.println( "name:        " + ( ( TextView ) activity.findViewById( R.id.img_name ) ).getText() );
		System.out.println( "title:       " + ( ( TextView ) activity.findViewById( R.id.marketingTitleTxt ) ).getText() );
		System.out.println( "description: " + ( ( TextView ) activity.findViewById( R.id.marketingDescTxt ) ).getText() );
		ViewPager pager = activity.findViewById( R.id.view_pager );
		// With no list loaded the adapter is null, which prints 0 pages.
		System.out.println( "pages:       " + ( pager.getAdapter() == null ? 0 : pager.getAdapter().getCount() ) );
		System.out.println( "arrows:      previous " + shown( activity.findViewById( R.id.leftArrow ) ) + ", next " + shown( activity.findViewById( R.id.rightArrow ) ) );

		// The screenshot property overrides the path; FileOutputStream does not create missing
		// folders, so the default needs an existing target folder.
		String path = System.getProperty( "screenshot", "target/screenshot.png" );
		try( FileOutputStream out = new FileOutputStream( path ) ) { Host.frame( activity ).compress( Bitmap.CompressFormat.PNG, 100, out ); }
		System.out.println( "screenshot:  " + path );
	}

	private static String shown( View arrow ) {
		// A visible arrow below full alpha counts as dimmed; the home screen sets 0.2 on an arrow
		// that has no page in its direction.
		return arrow.getVisibility() != View.VISIBLE ? "hidden" : arrow.getAlpha() < 1 ? "dimmed" : "shown";
	}
}
