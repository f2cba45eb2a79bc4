package com.teltario.asuszenuipcsuite.fragment;

import android.view.View;

/**
 * Flip the pager to the previous page when previous button clicked.
 */
final class PreviousClickListener implements View.OnClickListener {

	/**
	 * Handle currently executed task.
	 */
	private LoadProductsTask task;

	/**
	 * Binds the load task and saves the instance.
	 *
	 * @param <b>task</b> The running load task.
	 *
	 */
	PreviousClickListener( LoadProductsTask task ) { this.task = task; }

	@Override
	public final void onClick(View v) {
		if( task.fragment.viewPager != null ) {
			// Does nothing when getCurrentItem() is 0; otherwise passes getCurrentItem() - 1 to setCurrentItem, e.g. 2 gives 1.
			if( task.fragment.viewPager.getCurrentItem() != 0 )
				{ task.fragment.viewPager.setCurrentItem( task.fragment.viewPager.getCurrentItem() - 1 ); }
		}
	}
}
