package app.callbacks.restaurant.customer.checkout.cart;

import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.adapters.restaurants.customer.PreCheckoutItemsListAdapter;

/**
 * The item listener PreCheckoutActivity gives its cart adapter. The adapter's listener type
 * declares no callbacks, so this only ties the adapter to the screen that owns it.
 */
public class PreCheckoutItemListener implements PreCheckoutItemsListAdapter.onItemClickListener {

    public final PreCheckoutActivity activity;

    public PreCheckoutItemListener(PreCheckoutActivity activity) {
        this.activity = activity;
    }
}
