/*
 * Checks what MainActivity's start leaves behind: AppData.dataDir pointing at the files directory,
 * an initialised image loader, and the home fragment added under its tag to the content frame and
 * visible. It also checks that the bundled list reaches the data folder on the first start and is
 * not copied again later.
 */
package com.teltario.asuszenuipcsuite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltario.asuszenuipcsuite.fragment.HomeFragment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class MainActivityTest {

	@Test
	public void startConfiguresLoaderAndShowsHome() {
		// These asserts run before any activity is built, so the values must already be set when
		// the application starts.
		assertEquals( RuntimeEnvironment.getApplication().getFilesDir().getPath(), AppData.dataDir );
		assertTrue( ImageLoader.getInstance().isInited() );

		MainActivity activity = Robolectric.buildActivity( MainActivity.class ).setup().get();
		Fragment home = activity.getSupportFragmentManager().findFragmentByTag( "home_fragment" );
		assertTrue( home instanceof HomeFragment );
		assertEquals( R.id.content_frame, home.getId() );
		assertTrue( home.isVisible() );
	}

	@Test
	public void firstRunCopiesBundledListOnce() throws Exception {
		Host.offline();
		Robolectric.buildActivity( MainActivity.class ).setup();
		File copy = new File( AppData.dataDir, "offline-cache/xml" );
		try( InputStream asset = RuntimeEnvironment.getApplication().getAssets().open( "offline-cache/xml" ) ) {
			assertArrayEquals( asset.readAllBytes(), Files.readAllBytes( copy.toPath() ) );
		}

		// Other bytes written over the copy reveal a second copy: the second start must leave them
		// as they are.
		Files.write( copy.toPath(), "kept".getBytes() );
		Robolectric.buildActivity( MainActivity.class ).setup();
		assertEquals( "kept", new String( Files.readAllBytes( copy.toPath() ) ) );
	}
}
