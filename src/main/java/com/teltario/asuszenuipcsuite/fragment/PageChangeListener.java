package com.teltario.asuszenuipcsuite.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.teltario.asuszenuipcsuite.bean.Product;

/**
 * Update the view appearance when flip the page.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Handle currently opened fragment.
	 */
	private HomeFragment fragment;

	/**
	 * Binds current fragment and saves the instance.
	 *
	 * @param <b>fragment</b> The opened fragment.
	 *
	 */
	PageChangeListener( HomeFragment fragment ) { this.fragment = fragment; }

	@Override
	public final void onPageScrollStateChanged( int state ) {
		// Texts update only once the pager settles, not during a drag; a null list skips the
		// update.
		if( state == ViewPager.SCROLL_STATE_IDLE && fragment.products != null ) {
			fragment.nameText.setText( "" + ( ( Product ) fragment.products.get( fragment.viewPager.getCurrentItem() ) ).getName() );
			fragment.titleText.setText( "" + ( ( Product ) fragment.products.get( fragment.viewPager.getCurrentItem() ) ).getMarketingTitle() );
			fragment.descText.setText("" + ( ( Product ) fragment.products.get( fragment.viewPager.getCurrentItem() ) ).getMarketingDesc() );
		}
	}

	/**
	 * The callback when page selected.
	 *
	 * @param <b>posittion</b> The current position.
	 *
	 */
	@Override
	public final void onPageSelected( int position ) {
		Log.d( "Desktop Companion", "onPageSelected: " + position );
		// Alpha 0.2 dims the arrow at an end: the first page dims previous and the last page dims
		// next. With a single page, position 0 takes this first branch.
		if( position == 0 ) {
			fragment.leftArrow.setAlpha(0.2f);
			fragment.rightArrow.setAlpha(1.0f);
		}
		else if( position == ( fragment.viewPager.getAdapter().getCount() - 1 ) ) {
			fragment.leftArrow.setAlpha(1.0f);
			fragment.rightArrow.setAlpha(0.2f);
		}
		else {
			fragment.leftArrow.setAlpha(1.0f);
			fragment.rightArrow.setAlpha(1.0f);
		}
	}

	/**
	 * No action is needed here; the interface requires the method.
	 */
	@Override
	public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) { }
}
