package com.teltario.asuszenuipcsuite.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltario.asuszenuipcsuite.AppData;
import com.teltario.asuszenuipcsuite.R;
import com.teltario.asuszenuipcsuite.adapter.ProductPagerAdapter;
import com.teltario.asuszenuipcsuite.bean.Product;
import com.teltario.asuszenuipcsuite.utils.CirclePageIndicator;
import com.teltario.asuszenuipcsuite.utils.PageIndicator;

import java.util.List;

/**
 * The Home fragment which shows the product list.
 */
public final class HomeFragment extends Fragment {
    /**
     * Here's layout components of this fragment.
     */
    ProgressBar progressBar;
    ViewPager viewPager;
    PageIndicator pageIndicator;
    TextView titleText;
    TextView nameText;
    TextView descText;
    private Button installButton;
    ImageView leftArrow;
    ImageView rightArrow;

    /**
     * The products to demonstrate.
     */
    List products;

    /**
     * The activity context to launch this fragment.
     */
    FragmentActivity activity;

    /**
     * The async task to exchange the product list.
     */
    private LoadProductsTask loadTask;

    /**
     * The dialog of installation guide.
     */
    AlertDialog installDialog;

    /**
     * The string of error message for application.
     */
    String message;

    /**
     * Carousel switching parameters.
     */
    boolean scrollPaused = false;
    /**
     * initAutoScroll recreates both. removeCallbacks only cancels the runnable instance currently
     * held.
     */
    Handler handler;
    Runnable scrollRunnable;

    /**
     * Sources of the online and offline product lists.
     */
    private String onlineUrl;
    private String offlineUrl;

    /**
     * The callback when fragment created.
     *
     * Builds the layout of primary activity.
     *
     * @param <b>inflater</b> The inflater to generate this fragment view.
     * @param <b>container</b> The viewolder for later removal.
     *
     */
    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate( R.layout.fragment_home, container, false );
        viewPager = ( ViewPager ) rootView.findViewById( R.id.view_pager );
        pageIndicator = ( CirclePageIndicator ) rootView.findViewById( R.id.indicator );
        nameText = ( TextView ) rootView.findViewById( R.id.img_name );
        titleText = ( TextView ) rootView.findViewById( R.id.marketingTitleTxt );
        descText = ( TextView ) rootView.findViewById( R.id.marketingDescTxt );
        installButton = ( Button ) rootView.findViewById( R.id.getSuiteBtn );
        installButton.setOnClickListener( new InstallClickListener( this ) );

        leftArrow = ( ImageView ) rootView.findViewById( R.id.leftArrow );
        // The arrows stay hidden until products load and at least two exist; bringToFront keeps
        // them drawn above the pager.
        leftArrow.setVisibility( View.GONE );
        leftArrow.bringToFront();
        rightArrow = ( ImageView ) rootView.findViewById( R.id.rightArrow );
        rightArrow.setVisibility( View.GONE );
        rightArrow.bringToFront();

        progressBar = ( ProgressBar ) rootView.findViewById( R.id.progressBar1 );

        // Each registration gets its own PageChangeListener instance; they share no state except
        // the fragment.
        pageIndicator.setOnPageChangeListener( new PageChangeListener( this ) );
        viewPager.setOnPageChangeListener( new PageChangeListener( this ) );
        viewPager.setOnTouchListener( new PagerTouchListener( this ) );

        return rootView;
    }

    /**
     * Gets the interface of primary activity.
     *
     * @param <b>savedInstanceState</b> The saved state, usually saved using InstanceState Bundle.
     *
     */
    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        activity = getActivity();
        onlineUrl = "http://updates.example/pub/app/tutorial/xml";
        // Must match the directory MainActivity fills from the assets.
        offlineUrl = AppData.dataDir + "/offline-cache/xml";
    }

    /**
     * Executes load task to get product list.
     *
     * If product list is not available, then builds the fragment. Or no action.
     *
     */
    @Override
    public final void onResume() {
        // products stays null until a load succeeds, so each resume before then starts a new task;
        // onPause cancels the previous one.
        if( products == null ) {
            Log.d( "Desktop Companion", "products == null" );
            String url = offlineUrl;
            // Reset before the check, so it reflects only the source chosen on this resume.
            AppData.online = false;   // mark it offline in AppData

            ConnectivityManager connMgr = ( ConnectivityManager ) activity.getSystemService( Context.CONNECTIVITY_SERVICE );
            NetworkInfo activeNetwork;
            // Short-circuits: a null manager or no active network counts as offline.
            boolean online_state = connMgr != null
            && ( activeNetwork = connMgr.getActiveNetworkInfo() ) != null
            && activeNetwork.isConnected() && activeNetwork.isConnectedOrConnecting()
            && activeNetwork.isAvailable();

            if( online_state ) {
                url = onlineUrl;
                AppData.online = true;
                Log.d( "Desktop Companion", "HomeFragment online" );
            }
            else { Log.d( "Desktop Companion", "HomeFragment offline" ); }

            loadTask = new LoadProductsTask( this, activity );
            // The task stores the result in products and builds the pager itself.
            loadTask.execute( new String[]{ url } );
        }
        else {
            Log.d( "Desktop Companion", "products != null" );

            // A new adapter on each resume starts image loading for the list again.
            viewPager.setAdapter( new ProductPagerAdapter( activity, products, this ) );

            if( progressBar != null) {
                progressBar.setVisibility( View.GONE );
            }
            // With one product the arrows stay hidden. Alpha 0.2 marks the previous arrow as
            // unavailable, and 1.0 marks the next arrow as available.
            if (products.size() >= 2) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setAlpha( 0.2f );			//fade the  Previous Button
                rightArrow.setAlpha( 1.0f );		//bright the  Next Button
                leftArrow.setOnClickListener( new PreviousClickListener( loadTask ) );
                rightArrow.setOnClickListener( new NextClickListener( loadTask ) );
            }
            pageIndicator.setViewPager( viewPager );
            // An empty list skips the texts and auto-scroll, so no scroll callback is posted.
            if( products.size() != 0 ) {
                nameText.setText( "" + ( ( Product ) products.get( viewPager.getCurrentItem() ) ).getName() );
                titleText.setText( "" + ( ( Product ) products.get( viewPager.getCurrentItem() ) ).getMarketingTitle() );
                descText.setText( "" + ( ( Product ) products.get( viewPager.getCurrentItem() ) ).getMarketingDesc() );

                initAutoScroll( products.size() );
                // The first flip comes after 5000 ms; AutoScrollTask reposts only while
                // scrollPaused is false.
                handler.postDelayed( scrollRunnable, 5000 );
            }
        }

        super.onResume();
    }

    /**
     * Prepares the handler and runnable for automatical switching.
     *
     * @param <b>size</b> The last position of viewer.
     *
     */
    public final void initAutoScroll( int size ) {
        // Handler() binds to the calling thread's Looper, so this must run on the main thread.
        // Callbacks already posted on the old handler stay queued.
        handler = new Handler();
        scrollRunnable = new AutoScrollTask( this, size );
    }

    /**
     * Cancels the load task and stops automatical switching.
     */
    @Override
    public final void onPause() {
        // cancel(true) keeps onPostExecute from running, though doInBackground may already have
        // assigned products.
        if( loadTask != null ) { loadTask.cancel( true ); }
        if( handler != null ) { handler.removeCallbacks( scrollRunnable ); }

        super.onPause();
    }
}
