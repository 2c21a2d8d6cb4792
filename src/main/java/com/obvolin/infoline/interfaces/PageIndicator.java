/*
 * Marker type that is exactly a ViewPager page-change listener, adding no methods.
 */
package com.obvolin.infoline.interfaces;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
