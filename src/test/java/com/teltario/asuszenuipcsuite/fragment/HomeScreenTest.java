/*
 * Tests the home screen's paging offline on the three-product list: arrow clicks, flips on a
 * timer, the timer's stop on a drag and on pause, and the install guide dialog. Each test starts
 * through Host.start, so the list and images have loaded first. after() then moves the main
 * looper's clock so that posted flips run, and draws two frames so that the pager's scroll ends
 * before its current item is read. The expected texts and indicator colours come from
 * LoadProductsTaskTest's helpers and constants.
 */
package com.teltario.asuszenuipcsuite.fragment;

import static android.os.Looper.getMainLooper;
import static com.teltario.asuszenuipcsuite.fragment.LoadProductsTaskTest.FILL;
import static com.teltario.asuszenuipcsuite.fragment.LoadProductsTaskTest.PAGE;
import static com.teltario.asuszenuipcsuite.fragment.LoadProductsTaskTest.assertTexts;
import static com.teltario.asuszenuipcsuite.fragment.LoadProductsTaskTest.home;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.teltario.asuszenuipcsuite.Host;
import com.teltario.asuszenuipcsuite.MainActivity;
import com.teltario.asuszenuipcsuite.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class HomeScreenTest {

	private ActivityController<MainActivity> controller;
	private HomeFragment home;

	@Before
	public void startOffline() throws Exception {
		Host.offline();
		controller = Host.start();
		home = home( controller.get() );
	}

	/** Lets the main looper's clock run on, so that posted flips run, and draws two frames, so that the pager settles. */
	private int after( long ms ) {
		shadowOf( getMainLooper() ).idleFor( Duration.ofMillis( ms ) );
		Host.frame( controller.get() );
		Host.frame( controller.get() );
		return home.viewPager.getCurrentItem();
	}

	/**
	 * Waiting 700 ms, well under the 5000 ms flip period, means the page reached is the click's
	 * doing alone; an alpha of 0.2 marks the side that has no further page.
	 */
	private void click( View arrow, int page, float left, float right ) {
		arrow.performClick();
		assertEquals( page, after( 700 ) );
		assertEquals( left, home.leftArrow.getAlpha(), 0 );
		assertEquals( right, home.rightArrow.getAlpha(), 0 );
	}

	@Test
	public void arrowsFlipWithinBoundsAndTheViewsFollow() {
		// A left click on the first page stays on page 0 and leaves the left arrow dimmed.
		click( home.leftArrow, 0, 0.2f, 1f );
		click( home.rightArrow, 1, 1f, 1f );
		assertTexts( home, "Phone Two", "Made for photos", "Two cameras and a fast shutter." );
		// The filled circle moves to the middle to follow page 1.
		assertEquals( asList( PAGE, FILL, PAGE ), Host.circles( ( View ) home.pageIndicator ) );
		click( home.rightArrow, 2, 1f, 0.2f );
		// A second right click on the last page stays on page 2.
		click( home.rightArrow, 2, 1f, 0.2f );
		assertTexts( home, "Tablet Three", "Work anywhere", "A large screen that fits in a bag." );
		click( home.leftArrow, 1, 1f, 1f );
	}

	@Test
	public void autoScrollFlipsEvery5000msAndWraps() {
		// At 4900 ms nothing has flipped; 200 ms more passes 5000 and reaches page 1, and two
		// further periods reach page 2 and then wrap to 0.
		assertEquals( 0, after( 4900 ) );
		assertEquals( 1, after( 200 ) );
		assertEquals( 2, after( 5000 ) );
		assertEquals( 0, after( 5000 ) );
		assertTexts( home, "Phone One", "A phone for every day", "Bright screen, long battery life." );
	}

	@Test
	public void dragStopsAutoScrollAndLiftRestartsItAfter10000ms() {
		// A down followed by a move starts a drag; with no lift, the page must stay at 0 through
		// 12000 ms, more than two periods.
		for( int action : new int[]{ MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE } ) {
			home.viewPager.dispatchTouchEvent( MotionEvent.obtain( 0, 0, action, 100, 100, 0 ) );
		}
		assertEquals( 0, after( 12000 ) );
		home.viewPager.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_UP, 100, 100, 0 ) );
		// After the lift the next flip comes 10000 ms later: 9900 ms still shows page 0, and 200
		// ms more shows page 1.
		assertEquals( 0, after( 9900 ) );
		assertEquals( 1, after( 200 ) );
	}

	@Test
	public void pauseStopsAutoScroll() {
		// Once paused, the page stays at 0 through 12000 ms, where the timer would otherwise have
		// flipped twice.
		controller.pause();
		assertEquals( 0, after( 12000 ) );
	}

	@Test
	public void installButtonShowsGuideUntilOk() {
		controller.get().findViewById( R.id.getSuiteBtn ).performClick();
		AlertDialog dialog = home.installDialog;
		ShadowAlertDialog shown = shadowOf( dialog );
		assertEquals( "Install the desktop suite", shown.getTitle().toString() );
		String message = shown.getMessage().toString();
		assertTrue( message.contains( "Run Setup and follow its steps." ) );
		// With no '<' left, the message contains no raw markup tags.
		assertFalse( message.contains( "<" ) );

		// Back must leave the guide open; only its OK button closes it, and closing it must not
		// finish the activity.
		dialog.onBackPressed();
		assertTrue( dialog.isShowing() );
		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		shadowOf( getMainLooper() ).idle();
		assertFalse( dialog.isShowing() );
		assertFalse( controller.get().isFinishing() );
	}
}
