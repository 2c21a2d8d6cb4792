/*
 * Callback for clicks on restaurant and link items, and for requests to open an Activity class
 * with a block name, id and flag.
 */
package com.obvolin.infoline.interfaces;

import android.app.Activity;

import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantItemBean;

public interface BlockItemListener {
    void onRestaurantItemClicked(Activity activity, RestaurantItemBean item, String type);

    void onLinkItemClicked(Activity activity, LinkItemBean linkItemBean);

    void onActivityRequested(Activity activity, Class<? extends Activity> mClass, String blockName, String blockId, boolean isBlock);
}
