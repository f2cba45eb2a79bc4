/*
 * Application subclass that runs once per process before any activity. It stores the app's private
 * files directory path in the static dataDir and sets up the shared image loader singleton with
 * defaults. Other screens then use ImageLoader.getInstance() without configuring it. The static
 * online flag is shared, mutable state that the home fragment writes.
 */
package com.teltario.asuszenuipcsuite;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Carry the worldwide settings.
 */
public class AppData extends Application {

	/**
	 * The absolute path of data dir.
	 */
	public static String dataDir;

	/**
	 * Whether the product list is loaded from the online source.
	 */
	public static boolean online = false;

	@Override
	public void onCreate() {
		super.onCreate();

		// initialize members
		dataDir = this.getFilesDir().getPath();

		// global configuration for product image loading
		Context context = this.getApplicationContext();

		// These defaults apply to every displayImage call that passes no options. RGB_565 stores
		// two bytes per pixel instead of four, halving bitmap memory. Images fade in over 300 ms.
		DisplayImageOptions image_options = new DisplayImageOptions.Builder()
		.considerExifParams( true )
		.showImageOnLoading( R.mipmap.app_icon_release )
		.showImageForEmptyUri( R.drawable.ic_empty )
		.showImageOnFail( R.drawable.ic_error )
		.resetViewBeforeLoading( true )
		.cacheOnDisk( true )
		.imageScaleType( ImageScaleType.EXACTLY )
		.bitmapConfig( Bitmap.Config.RGB_565 )
		.displayer( new FadeInBitmapDisplayer( 300 ) )
		.build();

		// LIFO ordering loads the most recently requested images first. MD5 hashes of URIs name
		// the disk cache files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder( context )
		.threadPriority( 3 )
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator( new Md5FileNameGenerator() )
		.defaultDisplayImageOptions( image_options )
		.tasksProcessingOrder( QueueProcessingType.LIFO )
		.build();

		// The loader must be initialized before its first displayImage call, so this runs in
		// Application.onCreate.
		ImageLoader.getInstance().init( config );
	}
}
