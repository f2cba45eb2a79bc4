package com.teltario.asuszenuipcsuite.fragment;

/**
 * Switches the page of viewer when timer out.
 */
final class AutoScrollTask implements Runnable {

	/**
	 * Handle currently opened fragment.
	 */
	private HomeFragment fragment;

	/**
	 * Binds the last position of viewer.
	 */
	private int size;

	/**
	 * Binds current fragment and saves the instance.
	 *
	 * @param <b>fragment</b> The opened fragment.
	 *
	 */
	AutoScrollTask( HomeFragment fragment, int size ) {
		this.fragment = fragment;
		this.size = size;
	}

	/**
	 * The callback when timer out.
	 *
	 * Flip the page to next.
	 *
	 */
	@Override
	public final void run() {
		// Once scrollPaused is true the task neither flips nor reposts, which ends the chain until
		// something posts again.
		if( !fragment.scrollPaused ) {
			// size is fixed at construction; with size 4, index 3 leads to setCurrentItem(0).
			if( fragment.viewPager.getCurrentItem() == size - 1 )
				 { fragment.viewPager.setCurrentItem( 0 ); }
			else { fragment.viewPager.setCurrentItem( ( fragment.viewPager.getCurrentItem() + 1 ), true ); }
			// Reposts the runnable the fragment currently holds, which may be a newer instance
			// than this one.
			fragment.handler.postDelayed( fragment.scrollRunnable, 5000 );
		}
	}
}
