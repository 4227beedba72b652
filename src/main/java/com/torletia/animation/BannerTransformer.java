/*
 * Abstract base for banner page transformers, whose subclasses supply the ViewPager transformPage
 * behaviour.
 */
package com.torletia.animation;

import androidx.viewpager.widget.ViewPager;

public abstract class BannerTransformer implements ViewPager.PageTransformer {
}
