/*
 * Callback with one no-argument method, called to load more items.
 */
package com.obvolin.infoline.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
