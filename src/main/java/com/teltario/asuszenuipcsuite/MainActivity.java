package com.teltario.asuszenuipcsuite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.teltario.asuszenuipcsuite.fragment.HomeFragment;
import com.teltario.asuszenuipcsuite.utils.AssetCopier;

import java.io.File;

/**
 * The main activity of the app.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * The home fragment.
	 */
	private HomeFragment homeFragment;

	/**
	 * The fragment currently shown.
	 */
	private Fragment currentFragment;

	/**
	 * The callback when back key pressed.
	 *
	 * Pops the back stack if it has entries, otherwise finishes the activity.
	 *
	 */
	@Override
	public void onBackPressed() {
		// With entries on the back stack the default handling pops one; otherwise the activity
		// finishes, whatever fragment is current.
		FragmentManager fm = getSupportFragmentManager();
		if( fm.getBackStackEntryCount() > 0 ) {
			super.onBackPressed();
		}
		else if( currentFragment instanceof HomeFragment
			||
			fm.getBackStackEntryCount() == 0
		) { finish(); }
	}

	/**
	 * The callback when activity created.
	 *
	 * The function will be called when activity re-created. Use the saved state Bundle
	 * to re-initialize the activity and fragments.
	 *
	 * @param savedInstanceState The saved state, usually saved using InstanceState Bundle.
	 *
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		FragmentManager fm = getSupportFragmentManager();

		// After recreation the framework restores the fragment itself, so only the references are
		// fetched again by tag; adding a new one here would stack a second copy.
		if( savedInstanceState != null ) {
			// reload fragment
			if( fm.findFragmentByTag( "home_fragment" ) != null ) {
				homeFragment = ( HomeFragment ) fm.findFragmentByTag( "home_fragment" );
				currentFragment = homeFragment;
			}
		}
		else {
			// create home fragment
			homeFragment = new HomeFragment();
			// clear the back stack
			while( fm.popBackStackImmediate() ) { }
			if( homeFragment != null ) {
				FragmentTransaction transaction = fm.beginTransaction();
				// The tag "home_fragment" must match the lookup in the restore branch above.
				transaction.replace( R.id.content_frame, homeFragment, "home_fragment" );
				if( !( homeFragment instanceof HomeFragment ) ) { transaction.addToBackStack( "home_fragment" ); }
				transaction.commit();
				currentFragment = homeFragment;
			}
		}

		// copy the bundled offline product list on first run
		File dir = new File( AppData.dataDir + "/offline-cache/xml" );
		// Skipped whenever the directory already exists. The path must match offlineUrl in
		// HomeFragment, which reads from the same place.
		if( !dir.exists() ) { AssetCopier.copy( this.getAssets(), "offline-cache/xml", dir.getPath() ); }
	}

	/**
	 * The callback when state saved.
	 *
	 * Save the states of fragment programmatically. Using put function of Bundle
	 * to specify each fragment to save.
	 *
	 * @param saveState The Bundle to save the state.
	 *
	 */
	@Override
	protected void onSaveInstanceState( Bundle saveState ) {
		// The "content" key is written, but onCreate restores by fragment tag and does not read
		// this key.
		if( currentFragment instanceof HomeFragment ) { saveState.putString( "content", "home_fragment" ); }
		super.onSaveInstanceState( saveState );
	}

	/**
	 * The callback when options menu created.
	 *
	 * No options menu used currently.
	 *
	 * @param menu The options menu.
	 *
	 */
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// Returning false keeps the options menu from being shown.
		return false;
	}

}
