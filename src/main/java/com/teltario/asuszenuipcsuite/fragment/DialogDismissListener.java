package com.teltario.asuszenuipcsuite.fragment;

import android.content.DialogInterface;

/**
 * Dismiss dialog and quit the app if needed.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {

	/**
	 * Handle currently opened fragment.
	 */
	private HomeFragment fragment;

	/**
	 * A flag to indicate quit the app after dismissing dialog.
	 */
	private boolean finishActivity;

	/**
	 * Binds current fragment and saves the instance.
	 *
	 * @param <b>fragment</b> The opened fragment.
	 * @param <b>finish</b> The flag to indicate quit the app after dismissing dialog.
	 *
	 */
	DialogDismissListener( HomeFragment fragment, boolean finish ) {
		this.fragment = fragment;
		// Fixed at construction. InstallClickListener passes false, so its dialog never finishes
		// the activity.
		finishActivity = finish;
	}

	/**
	 * The callback when dismiss button clicked.
	 *
	 * @param <b>dialog</b> The target dialog to dismiss.
	 * @param <b>which</b> Which button clicked, no use currently.
	 *
	 */
	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		// Dismisses first, then finishes the activity only when finishActivity is true.
		dialog.dismiss();
		if( finishActivity ) { fragment.activity.finish(); }
	}
}
