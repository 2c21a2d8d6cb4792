package com.obvolin.infoline.models.restaurant.customer;

/**
 * Mutable flags with defaults; statusText starts empty rather than null.
 */
public class CartDishesStatus {

    public boolean outOfStock;
    public boolean selected = false;
    public String statusText = "";
}
