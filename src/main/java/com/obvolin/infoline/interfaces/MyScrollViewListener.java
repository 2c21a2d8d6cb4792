/*
 * Callback that receives a boolean saying whether scrolling is allowed.
 */
package com.obvolin.infoline.interfaces;

public interface MyScrollViewListener {
    public void onScrollToggled(boolean allowScroll);
}
