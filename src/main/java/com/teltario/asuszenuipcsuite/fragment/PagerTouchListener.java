package com.teltario.asuszenuipcsuite.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handle touch events on the viewer.
 */
final class PagerTouchListener implements View.OnTouchListener {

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
	PagerTouchListener( HomeFragment fragment ) { this.fragment = fragment; }

	@Override
	public final boolean onTouch( View v, MotionEvent event ) {
		// Asks every parent not to intercept this gesture, so horizontal swipes reach the pager.
		v.getParent().requestDisallowInterceptTouchEvent( true );

		switch( event.getAction() ) {

			case MotionEvent.ACTION_MOVE : {
				if( fragment.handler != null ) {
					if( !fragment.scrollPaused ) { fragment.handler.removeCallbacks( fragment.scrollRunnable ); }}
				break;
			}

			// Each lift restarts the timer with a 10000 ms first delay, twice the usual 5000 ms
			// interval.
			case MotionEvent.ACTION_UP : {
				if( fragment.products != null && fragment.products.size() != 0 ) {
					fragment.initAutoScroll( fragment.products.size() );
					fragment.handler.postDelayed( fragment.scrollRunnable, 10000 );
				}
			}

		}

		// Returning false leaves the event to the pager's own touch handling.
		return false;
	}
}
