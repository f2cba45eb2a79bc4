/*
 * Checks the home fragment through activity lifecycle changes after an offline start. Recreation
 * must find the fragment again by tag without a second view in the content frame, and back must
 * finish the activity. A resume with the list already loaded must build a new pager adapter over
 * the same list object instead of loading again. The last test holds AsyncTask's serial executor
 * behind a latch so that the load ends only once the screen is up, then pauses and resumes and
 * checks that the arrows still move the pager.
 */
package com.teltario.asuszenuipcsuite.fragment;

import static com.teltario.asuszenuipcsuite.fragment.LoadProductsTaskTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.teltario.asuszenuipcsuite.Host;
import com.teltario.asuszenuipcsuite.MainActivity;
import com.teltario.asuszenuipcsuite.R;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith( RobolectricTestRunner.class )
public class LifecycleTest {

	private ActivityController<MainActivity> controller;

	@Before
	public void startOffline() throws Exception {
		Host.offline();
		controller = Host.start();
	}

	@Test
	public void recreationFindsHomeAgainByTag() {
		MainActivity activity = controller.recreate().get();
		assertTrue( home( activity ) != null );
		// A second home view in the frame would raise this count above 1.
		assertEquals( 1, ( ( ViewGroup ) activity.findViewById( R.id.content_frame ) ).getChildCount() );
	}

	@Test
	public void backFinishes() {
		controller.get().onBackPressed();
		assertTrue( controller.get().isFinishing() );
	}

	@Test
	public void resumeWithListLoadedRebuildsPagerWithoutLoading() throws Exception {
		HomeFragment home = home( controller.get() );
		PagerAdapter adapter = home.viewPager.getAdapter();
		List products = home.products;

		controller.pause().resume();
		Host.settle( controller.get() );
		// A new adapter but the same list object shows that the pager was rebuilt while the list
		// was not loaded again.
		assertNotSame( adapter, home.viewPager.getAdapter() );
		assertEquals( 3, home.viewPager.getAdapter().getCount() );
		assertSame( products, home.products );
	}

	@Test
	public void resumeAfterLoadCancelledOnceListIsSetKeepsArrowsWorking() throws Exception {
		// the load waits behind a gate until the screen is up, then sets the list; a pause
		// cancels it before it is shown
		CountDownLatch gate = new CountDownLatch( 1 );
		// The serial executor runs its tasks one at a time in order, so the load queued during
		// setup waits until the gate opens.
		AsyncTask.SERIAL_EXECUTOR.execute( () -> { try { gate.await(); } catch( InterruptedException e ) { } } );
		ActivityController<MainActivity> started = Robolectric.buildActivity( MainActivity.class ).setup();
		gate.countDown();
		// Host.loaded waits for the load but runs nothing it posted, so this pause comes before
		// its result is shown.
		Host.loaded();
		started.pause().resume();
		Host.settle( started.get() );

		HomeFragment home = home( started.get() );
		home.rightArrow.performClick();
		// One page each way shows that the arrows work on the list set by the cancelled load.
		assertEquals( 1, home.viewPager.getCurrentItem() );
		home.leftArrow.performClick();
		assertEquals( 0, home.viewPager.getCurrentItem() );
	}
}
