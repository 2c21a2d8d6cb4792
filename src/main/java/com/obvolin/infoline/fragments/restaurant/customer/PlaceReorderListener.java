/*
 * Callback that asks for an order to be repeated, given its id.
 */
package com.obvolin.infoline.fragments.restaurant.customer;

public interface PlaceReorderListener {
    void reorder( String orderId) ;
}
