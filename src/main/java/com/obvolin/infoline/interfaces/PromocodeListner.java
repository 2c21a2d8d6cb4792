package com.obvolin.infoline.interfaces;

/**
 * Receives the name of the promo code that was applied.
 */
public interface PromocodeListner {
    void onPromocodeApplied(String name);
}
