/*
 * Mutable holder for one product's id, name, image URL and marketing texts: each setter stores its
 * value as given and each getter returns it unchanged, with no checks, so every string field stays
 * null and the id stays 0 until set.
 */
package com.teltario.asuszenuipcsuite.bean;

/**
 * One product of the list, as LoadProductsTask parses it.
 */
public final class Product {

	private int id;
	private String name;
	private String imageUrl;
	private String marketingTitle;
	private String marketingDesc;

	public final void setId( int id ) { this.id = id; }

	public final String getName() { return name; }
	public final void setName( String name ) { this.name = name; }

	public final String getImageUrl() { return imageUrl; }
	public final void setImageUrl( String imageUrl ) { this.imageUrl = imageUrl; }

	public final String getMarketingTitle() { return marketingTitle; }
	public final void setMarketingTitle( String marketingTitle ) { this.marketingTitle = marketingTitle; }

	public final String getMarketingDesc() { return marketingDesc; }
	public final void setMarketingDesc( String marketingDesc ) { this.marketingDesc = marketingDesc; }
}
