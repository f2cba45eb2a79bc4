package com.teltario.asuszenuipcsuite;

/**
 * The attributes CirclePageIndicator reads, in ascending id order as obtainStyledAttributes needs.
 */
public final class AttributeIds {
    // Attribute resource ids.
    public static final int[] attributeIds = {android.R.attr.orientation, android.R.attr.background, R.attr.centered,
            R.attr.strokeWidth, R.attr.fillColor, R.attr.pageColor, R.attr.radius, R.attr.snap, R.attr.strokeColor};
}
