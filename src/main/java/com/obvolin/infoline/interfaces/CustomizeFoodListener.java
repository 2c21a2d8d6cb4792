/*
 * Callback that receives a new price, as a double, when it changes.
 */
package com.obvolin.infoline.interfaces;

public interface CustomizeFoodListener {
    void onPriceChanged(double price);
}
