package com.teltario.asuszenuipcsuite.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.teltario.asuszenuipcsuite.AppData;
import com.teltario.asuszenuipcsuite.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class LoadProductsTaskTest {

	/** The indicator's fillColor and pageColor in fragment_home. */
	static final int FILL = 0xFF1565C0, PAGE = 0xFFBBDEFB;

	static HomeFragment home( FragmentActivity activity ) {
		return ( HomeFragment ) activity.getSupportFragmentManager().findFragmentByTag( "home_fragment" );
	}

	static void assertTexts( HomeFragment home, String name, String title, String desc ) {
		assertEquals( name, home.nameText.getText().toString() );
		assertEquals( title, home.titleText.getText().toString() );
		assertEquals( desc, home.descText.getText().toString() );
	}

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
		assertEquals( 0.2f, home.leftArrow.getAlpha(), 0 );
		assertEquals( 1f, home.rightArrow.getAlpha(), 0 );
		assertEquals( asList( FILL, PAGE, PAGE ), Host.circles( ( View ) home.pageIndicator ) );
		assertEquals( View.GONE, home.progressBar.getVisibility() );
	}
}
