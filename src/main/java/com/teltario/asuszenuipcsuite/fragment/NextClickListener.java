package com.teltario.asuszenuipcsuite.fragment;

import android.view.View;

/**
 * Flip the pager to the next page when next button clicked.
 */
final class NextClickListener implements View.OnClickListener {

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
	NextClickListener( LoadProductsTask task ) { this.task = task; }

	@Override
	public final void onClick( View v ) {
		// Does nothing when getCurrentItem() equals getAdapter().getCount() - 1; with a count of 5 that stop index is 4.
		if( task.fragment.viewPager != null )
			{ if( task.fragment.viewPager.getCurrentItem() !=
				task.fragment.viewPager.getAdapter().getCount() - 1 )
					{ task.fragment.viewPager.setCurrentItem( task.fragment.viewPager.getCurrentItem() + 1 ); }
			}
	}
}
