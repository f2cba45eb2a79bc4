package com.teltario.asuszenuipcsuite.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.teltario.asuszenuipcsuite.adapter.ProductPagerAdapter;
import com.teltario.asuszenuipcsuite.bean.Product;
import com.teltario.asuszenuipcsuite.loader.JsonFetcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The async task which fetches product list.
 */
final class LoadProductsTask extends AsyncTask {

	/**
	 * Handle currently opened fragment.
	 */
	final HomeFragment fragment;

	/**
	 * Weak reference to the attached activity.
	 */
	private final WeakReference activityRef;

	/**
	 * Fetches product list in background.
	 *
	 * @param <b>url</b> The source of the product list.
	 *
	 */
	@Override
	protected final Object doInBackground( Object[] url ) { return loadProducts( ( String[] ) url ); }

	/**
	 * The function after fetching product list in background.
	 *
	 * @param <b>products</b> The product list parsed as Object.
	 *
	 */
	@Override
	protected final void onPostExecute( Object o ) {
		// o is what doInBackground returned: a List or null.
		List products = ( List ) o;
		super.onPostExecute( products );
		// Results are not applied while the activity is finishing.
		if( ! ( ( Activity ) activityRef.get() ).isFinishing() ) {

			// set task not running
			if( fragment.progressBar != null ) { fragment.progressBar.setVisibility( View.GONE ); }

			// Assigned before the null check, so a failed load leaves products null and the next
			// onResume tries again.
			fragment.products = products;

			if( products != null ) {
				if( fragment.products != null && fragment.products.size() != 0 ) {

					// initialize arrow buttons
					if( fragment.products.size() >= 2 ) {
						fragment.leftArrow.setVisibility( View.VISIBLE );
						fragment.rightArrow.setVisibility( View.VISIBLE );
						//fade the Previous Button
						fragment.leftArrow.setAlpha( 0.2f );
					}
					// The listeners are attached even for one product; the click listeners check
					// bounds themselves.
					fragment.leftArrow.setOnClickListener( new PreviousClickListener( this ) );
					fragment.rightArrow.setOnClickListener( new NextClickListener( this ) );

					fragment.viewPager.setAdapter( new ProductPagerAdapter( fragment.activity, fragment.products, fragment ) );
					//line up pageIndicator to viewPager
					fragment.pageIndicator.setViewPager( fragment.viewPager );

					//set product information
					fragment.nameText.setText( "" + ( ( Product ) fragment.products.get( fragment.viewPager.getCurrentItem() ) ).getName() );
					fragment.titleText.setText( "" + ( ( Product ) fragment.products.get( fragment.viewPager.getCurrentItem() ) ).getMarketingTitle() );
					fragment.descText.setText( "" + ( ( Product ) fragment.products.get( fragment.viewPager.getCurrentItem() ) ).getMarketingDesc() );

					// Auto-scroll starts only for a non-empty list; the first flip comes after
					// 5000 ms.
					fragment.initAutoScroll( fragment.products.size() );
					fragment.handler.postDelayed( fragment.scrollRunnable, 5000 );
				}
				else {
					// Reached only for an empty list; a null result leaves the texts unchanged.
					fragment.nameText.setText( "No Products" );
					fragment.titleText.setText( "No Products" );
					fragment.descText.setText( "No Products" );
				}
			}

		}
	}

	/**
	 * Parses JSON file to generate program-processing object.
	 *
	 * @param <b>url</b> The source of the product list.
	 *
	 */
	private List loadProducts( String... url ) {
		try {
			// Only the first URL is used.
			JSONObject json = fetchJson( url[ 0 ] );
			if( json != null ) {
				// Expected shape: {"status": true, "data": {"products": [...]}}. A false status
				// stores the "data" value as a string in message.
				boolean status = json.getBoolean( "status" );
				if( status == true ) {
					JSONObject data = json.getJSONObject( "data" );
					if( data != null ) {

						// fetch product arrays
						JSONArray jsonProducts = data.getJSONArray( "products" );
						List productList = new ArrayList();
						// Each product needs id, name, image_url, marketing_title_txt and
						// marketing_desc_txt. One missing key throws, which aborts the whole list
						// and leaves products as it was.
						for( int i = 0; i < jsonProducts.length(); i++ ) {
							Product product = new Product();
							JSONObject jsonProd = jsonProducts.getJSONObject( i );

							product.setId( jsonProd.getInt  ( "id" ) );
							product.setName( jsonProd.getString( "name" ) );
							product.setImageUrl( jsonProd.getString( "image_url" ) );
							product.setMarketingTitle( jsonProd.getString( "marketing_title_txt" ) );
							product.setMarketingDesc( jsonProd.getString( "marketing_desc_txt" ) );

							productList.add( product );
						}
						// Written on the background thread; onPostExecute assigns the same list
						// again on the main thread.
						fragment.products = productList;
					}
					else { fragment.message = json.getString( "data" ); }
				}
				else { fragment.message = json.getString( "data" ); }
			}
		} catch( Exception e ) { e.printStackTrace(); }
		// Returns whatever products holds, so after any failure this is the earlier value or null.
		return fragment.products;
	}

	/**
	 * The mini function to fetch JSON object.
	 */
	private static JSONObject fetchJson( String url ) {
		JSONObject json = null;
		// Any failure, including network errors, yields null instead of an exception.
		try { json = new JsonFetcher().fetch( url ); }
		catch( Exception ex ) { }
		return json;
	}

	/**
	 * The function before starting background task.
	 */
	@Override
	protected final void onPreExecute() { super.onPreExecute(); }

	/**
	 * Keeps only a weak reference to the activity.
	 *
	 * @param <b>fragment</b> The HomeFragment to write back data.
	 * @param <b>activity</b> The current activity.
	 *
	 */
	public LoadProductsTask( HomeFragment fragment, Activity activity ) {
		super();
		this.fragment = fragment;
		// Only the activity is held weakly; the fragment reference is strong.
		activityRef = new WeakReference( activity );
	}
}
