/*
 * Tests how the home screen loads its product list, offline from the copy in the data folder and
 * online through UpdateServer set as the HTTP proxy, and what it shows for each kind of answer: a
 * filled list, a false status with a message, an empty list, and a failed fetch that is retried on
 * resume. offlineList writes a given JSON text over the copy before Host.start, so each test picks
 * its own data. The static helpers and colour constants are shared with HomeScreenTest and
 * LifecycleTest. stopServer runs after every test and clears the proxy properties, because system
 * properties outlive a single test.
 */
package com.teltario.asuszenuipcsuite.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.teltario.asuszenuipcsuite.AppData;
import com.teltario.asuszenuipcsuite.Host;
import com.teltario.asuszenuipcsuite.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.UpdateServer;

@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class LoadProductsTaskTest {

	/** The indicator's fillColor and pageColor in fragment_home. */
	static final int FILL = 0xFF1565C0, PAGE = 0xFFBBDEFB;

	private UpdateServer server;

	@After
	public void stopServer() {
		if( server != null ) { server.stop(); }
		System.clearProperty( "http.proxyHost" );
		System.clearProperty( "http.proxyPort" );
	}

	/** Offline, with the given list in the place of the copied one. */
	static void offlineList( String json ) throws Exception {
		Host.offline();
		// Written before the activity starts, so the load reads this text in place of the bundled
		// list.
		File copy = new File( AppData.dataDir, "offline-cache/xml" );
		// The data folder may not hold the offline-cache folder yet, since no start has run.
		copy.getParentFile().mkdirs();
		Files.write( copy.toPath(), json.getBytes() );
	}

	static HomeFragment home( FragmentActivity activity ) {
		return ( HomeFragment ) activity.getSupportFragmentManager().findFragmentByTag( "home_fragment" );
	}

	static void assertTexts( HomeFragment home, String name, String title, String desc ) {
		assertEquals( name, home.nameText.getText().toString() );
		assertEquals( title, home.titleText.getText().toString() );
		assertEquals( desc, home.descText.getText().toString() );
	}

	/**
	 * Reads the middle pixel of a page's loaded bitmap, which the tests compare with the known
	 * colours of the served images.
	 */
	static int centre( View page ) {
		android.graphics.Bitmap image = ( ( BitmapDrawable ) ( ( ImageView ) page ).getDrawable() ).getBitmap();
		return image.getPixel( image.getWidth() / 2, image.getHeight() / 2 );
	}

	@Test
	public void offlineLoadShowsCopiedList() throws Exception {
		Host.offline();
		HomeFragment home = home( Host.start().get() );

		assertFalse( AppData.online );
		assertEquals( 3, home.viewPager.getAdapter().getCount() );
		assertEquals( 0xFFE53935, centre( home.viewPager.getChildAt( 0 ) ) );
		assertEquals( 0xFF43A047, centre( home.viewPager.getChildAt( 1 ) ) );
		assertTexts( home, "Phone One", "A phone for every day", "Bright screen, long battery life." );
		assertEquals( View.VISIBLE, home.leftArrow.getVisibility() );
		assertEquals( View.VISIBLE, home.rightArrow.getVisibility() );
		// On the first page the left arrow is dimmed to 0.2 and the right one stays at full alpha.
		assertEquals( 0.2f, home.leftArrow.getAlpha(), 0 );
		assertEquals( 1f, home.rightArrow.getAlpha(), 0 );
		assertEquals( asList( FILL, PAGE, PAGE ), Host.circles( ( View ) home.pageIndicator ) );
		assertEquals( View.GONE, home.progressBar.getVisibility() );
	}

	@Test
	public void onlineLoadShowsServersList() throws Exception {
		server = new UpdateServer( new File( "stubs/server/files" ) ).proxy();
		HomeFragment home = home( Host.start().get() );

		assertTrue( AppData.online );
		// The server's list has two products, where the offline copy has three.
		assertEquals( 2, home.viewPager.getAdapter().getCount() );
		assertEquals( 0xFFFB8C00, centre( home.viewPager.getChildAt( 0 ) ) );
		assertEquals( 0xFF00ACC1, centre( home.viewPager.getChildAt( 1 ) ) );
		assertTexts( home, "Laptop Eleven", "Thin and light", "A full day of work on one charge." );
	}

	@Test
	public void falseStatusKeepsServersMessage() throws Exception {
		// A false status carries a message string in data: the message is kept, products stays
		// null, the texts stay empty and the arrows are gone.
		offlineList( "{\"status\": false, \"data\": \"Try again later\"}" );
		HomeFragment home = home( Host.start().get() );

		assertEquals( "Try again later", home.message );
		assertNull( home.products );
		assertTexts( home, "", "", "" );
		assertEquals( View.GONE, home.leftArrow.getVisibility() );
	}

	@Test
	public void emptyListShowsNoProducts() throws Exception {
		// An empty products array puts "No Products" into all three texts and hides the arrows.
		offlineList( "{\"status\": true, \"data\": {\"products\": []}}" );
		HomeFragment home = home( Host.start().get() );

		assertTexts( home, "No Products", "No Products", "No Products" );
		assertEquals( View.GONE, home.leftArrow.getVisibility() );
	}

	@Test
	public void failedLoadLeavesTextsAndRetriesOnResume() throws Exception {
		// connected, but the update server can't be reached
		server = new UpdateServer( new File( "stubs/server/files" ) ).proxy();
		// The proxy properties outlive stop(), so the fetch goes to a closed port and fails while
		// the phone still counts as connected.
		server.stop();
		ActivityController<MainActivity> controller = Host.start();
		HomeFragment home = home( controller.get() );
		assertNull( home.products );
		assertTexts( home, "", "", "" );

		// The %s slot holds an image_url entry: missing in the first list and an empty string in
		// the second.
		String list = "{\"status\": true, \"data\": {\"products\": [{\"id\": 1, \"name\": \"A\", %s\"marketing_title_txt\": \"B\", \"marketing_desc_txt\": \"C\"}]}}";
		offlineList( String.format( list, "" ) );
		controller.pause().resume();
		Host.settle( controller.get() );
		// Without image_url, the load retried on resume still leaves products null and the texts
		// empty.
		assertNull( home.products );
		assertTexts( home, "", "", "" );

		offlineList( String.format( list, "\"image_url\": \"\", " ) );
		controller.pause().resume();
		Host.settle( controller.get() );
		// With image_url present, even as an empty string, the same product loads and its texts
		// show.
		assertTexts( home, "A", "B", "C" );
	}
}
