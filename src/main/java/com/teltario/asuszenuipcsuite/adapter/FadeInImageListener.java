/*
 * Image loading listener that plays a 500 ms fade-in only the first time a given URI finishes
 * loading. Later loads of the same URI, such as a recreated pager page, show without animation.
 */
package com.teltario.asuszenuipcsuite.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The display lister with fade-in animation.
 */
final class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * The displayed images, used for animation, will need on cache.
	 */
	private static List displayedUris = Collections.synchronizedList( new LinkedList() );

	@Override
	public final void onLoadingComplete( String imageUri, View view, Bitmap loadedBitmap ) {
		if( loadedBitmap != null ) {
			ImageView imageView = ( ImageView ) view;
			// The static synchronized list is shared by every instance and loader thread, and it
			// only grows.
			boolean firstDisplay = !displayedUris.contains( imageUri );
			if( firstDisplay ) {
				FadeInBitmapDisplayer.animate( imageView, 500 );
				displayedUris.add( imageUri );
			}
		}
	}
}
