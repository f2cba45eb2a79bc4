/*
 * Click handler for the install button. It builds a new alert dialog with the installation guide
 * title and an HTML-formatted message, stores it in the fragment's installDialog field, and shows
 * it.
 */
package com.teltario.asuszenuipcsuite.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import com.teltario.asuszenuipcsuite.R;

/**
 * Show installation guide when install button clicked.
 */
final class InstallClickListener implements View.OnClickListener {

	/**
	 * Save current fragment.
	 */
	private HomeFragment fragment;

	/**
	 * Binds current fragment and saves the instance.
	 *
	 * @param <b>fragment</b> The opened fragment.
	 *
	 */
	InstallClickListener( HomeFragment fragment ) { this.fragment = fragment; }

	@Override
	public final void onClick( View v ) {
		String title = fragment.getString( R.string.install_instruction_title );
		String message = fragment.getString( R.string.install_instruction );
		fragment.installDialog = new AlertDialog.Builder( fragment.activity ).create();
		if( title != null ) { fragment.installDialog.setTitle( title ); }
		fragment.installDialog.setMessage( Html.fromHtml( message ) );
		// Back-key and outside-touch dismissal are blocked, so only the OK button closes the
		// dialog.
		fragment.installDialog.setCancelable( false );
		// Passing false makes DialogDismissListener only dismiss the dialog, not finish the
		// activity.
		fragment.installDialog.setButton( DialogInterface.BUTTON_POSITIVE, fragment.getResources().getString( android.R.string.ok ), new DialogDismissListener( fragment, false ) );
		fragment.installDialog.show();
	}
}
