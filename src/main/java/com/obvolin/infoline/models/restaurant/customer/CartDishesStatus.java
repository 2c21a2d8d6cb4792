package com.obvolin.infoline.models.restaurant.customer;

/**
 * Mutable flags with defaults; name starts empty rather than null.
 */
public class CartDishesStatus {

    public boolean isActive;
    public boolean isStatus = false;
    public String name = "";
}
