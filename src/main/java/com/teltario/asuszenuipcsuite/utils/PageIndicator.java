package com.teltario.asuszenuipcsuite.utils;

import android.support.v4.view.ViewPager;

/**
 * A view that marks the current page of a pager.
 */
public interface PageIndicator {

	/**
	 * Follows the pages of the given pager.
	 */
	void setViewPager( ViewPager view );

	/**
	 * Sets the listener that gets the pager's page events through this indicator.
	 */
	void setOnPageChangeListener( ViewPager.OnPageChangeListener listener );
}
