package com.teltario.asuszenuipcsuite.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltario.asuszenuipcsuite.R;
import com.teltario.asuszenuipcsuite.fragment.HomeFragment;
import com.teltario.asuszenuipcsuite.bean.Product;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * The pager adapter which generates image view for each page.
 */
public final class ProductPagerAdapter extends PagerAdapter {

	/**
	 * The products to demonstrate.
	 */
	private List products;

	/**
	 * Global image loader to display image.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The display options works with cache policy.
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * The attached primary activity.
	 */
	private FragmentActivity activity;

	/**
	 * The display listener with fade-in animation.
	 */
	private SimpleImageLoadingListener displayListener;

	/**
	 * Gets the number of views in this pager.
	 *
	 * @return The number of views.
	 *
	 */
	@Override
	public final int getCount() { return products.size(); }

	/**
	 * Judges this pager has the view with wanted key or not.
	 *
	 * @param <b>view</b> The view stored in this pager.
	 * @param <b>object</b> The wanted key.
	 *
	 * @return The boolean value as answer.
	 *
	 */
	@Override
	public final boolean isViewFromObject( View view, Object object ) { return view == object; }

	/**
	 * Obtains product list and activity variable for later use.
	 *
	 * @param <b>activity</b> The attached primary Activity.
	 * @param <b>products</b> The products produced by async load task.
	 *
	 */
	public ProductPagerAdapter( FragmentActivity activity, List products, HomeFragment fragment ) {
		// The list is kept by reference; getCount and instantiateItem read it directly, so it must
		// not be null, and changes need notifyDataSetChanged.
		this.activity = activity;
		this.products = products;

		// prepare display options and listener
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnFail( R.drawable.ic_error )
		.showImageForEmptyUri( R.drawable.ic_empty )
		.cacheInMemory( true )
		.cacheOnDisk( true )
		.build();
		// The listener's record of shown URIs is static, so a fade plays once per URI for the
		// whole process, across adapters.
		displayListener = new FadeInImageListener();
	}

	/**
	 * Builds each view of current pager.
	 *
	 * @param <b>container</b> The view container of data source.
	 * @param <b>position</b> The current position of viewer.
	 *
	 * @return The view holder for later removal.
	 *
	 */
	@Override
	public final Object instantiateItem( ViewGroup container, int position ) {
		LayoutInflater inflater = ( LayoutInflater ) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		// Inflated with attachToRoot false because the view is added to the container below;
		// attaching twice would fail.
		View imgLayout = inflater.inflate( R.layout.vp_image, container, false );
		ImageView imgDisplay = ( ImageView ) imgLayout.findViewById( R.id.image_display );

		// These options replace the global defaults from AppData for this load only.
		imageLoader.displayImage( ( ( Product ) products.get( position ) ).getImageUrl(), new ImageViewAware( imgDisplay ), displayOptions, displayListener, null );

		container.addView( imgLayout );
		// The returned view is the page key: isViewFromObject compares by identity, and
		// destroyItem removes this same view.
		return imgLayout;
	}

	/**
	 * Removes one view from this pager.
	 *
	 * @param <b>container</b> The view container of data source.
	 * @param <b>position</b> The current position of viewer.
	 * @param <b>object</b> The view holder for removal.
	 *
	 */
	@Override
	public final void destroyItem( ViewGroup container, int position, Object object ) { container.removeView( ( View ) object ); }
}
