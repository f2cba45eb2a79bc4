/*
 * Draws one circle per item of the attached pager's adapter in a horizontal row, filling the
 * current page's circle with the fill paint and the others with the page paint, then outlining
 * every circle with the stroke paint. setViewPager makes this view the pager's page change
 * listener and reads its current item; onPageSelected then stores each new page and redraws. Page
 * events are passed on to the listener given to setOnPageChangeListener, which has to be set here,
 * since setViewPager replaces the pager's own listener.
 */
package com.teltario.asuszenuipcsuite.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.teltario.asuszenuipcsuite.AttributeIds;

/**
 * Draws one circle a page, the current one filled, and passes the pager's page events on.
 */
public final class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

	/**
	 * Drawing settings, read from the attributes named in AttributeIds.attributeIds.
	 */
	private final boolean centered;
	private final float radius;
	private final Paint fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final Paint pagePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final Paint strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator( Context context, AttributeSet attrs ) {
		super( context, attrs );
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes( attrs, AttributeIds.attributeIds );
		// The indices are positions in AttributeIds.attributeIds, so reordering that array changes
		// which setting each reads; the defaults are a 1 dp stroke and a 3 dp radius, for example
		// 2 px and 6 px at density 2.
		centered = a.getBoolean( 2, true );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeWidth( a.getDimension( 3, density ) );
		fillPaint.setColor( a.getColor( 4, 0xFFFFFFFF ) );
		pagePaint.setColor( a.getColor( 5, 0 ) );
		radius = a.getDimension( 6, 3 * density );
		strokePaint.setColor( a.getColor( 8, 0xFFDDDDDD ) );
		a.recycle();
	}

	@Override
	public final void setViewPager( ViewPager view ) {
		viewPager = view;
		viewPager.setOnPageChangeListener( this );
		// Reading the current item here lets the first draw mark the right circle before any
		// selection event arrives.
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public final void setOnPageChangeListener( ViewPager.OnPageChangeListener listener ) { this.listener = listener; }

	@Override
	public final void onPageScrollStateChanged( int state ) {
		if( listener != null ) { listener.onPageScrollStateChanged( state ); }
	}

	@Override
	public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
		if( listener != null ) { listener.onPageScrolled( position, positionOffset, positionOffsetPixels ); }
	}

	@Override
	public final void onPageSelected( int position ) {
		currentPage = position;
		invalidate();
		if( listener != null ) { listener.onPageSelected( position ); }
	}

	@Override
	protected final void onDraw( Canvas canvas ) {
		super.onDraw( canvas );
		// With no pager or no adapter the count is 0, so the loop draws nothing.
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		float spacing = 3 * radius;
		// Centred example: width 100, radius 6 and three pages give spacing 18 and a first centre
		// of (100 - 36) / 2 = 32, so the centres fall at 32, 50 and 68.
		float x = centered ? ( getWidth() - spacing * ( count - 1 ) ) / 2 : getPaddingLeft() + radius + strokePaint.getStrokeWidth();
		float y = getHeight() / 2f;
		for( int i = 0; i < count; i++, x += spacing ) {
			canvas.drawCircle( x, y, radius, i == currentPage ? fillPaint : pagePaint );
			// The outline is drawn after the fill so that it stays visible on top.
			canvas.drawCircle( x, y, radius, strokePaint );
		}
	}
}
