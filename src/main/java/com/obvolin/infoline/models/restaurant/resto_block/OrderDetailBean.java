/*
 * Gathers the summary of one order: status, restaurant name, total, delivery address, payment
 * method, coupon code and special instructions, all as Strings. It has no Gson annotations and is
 * not Serializable. Its values come in through the setters or public fields rather than from a
 * JSON mapping in this class.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

public class OrderDetailBean {

    public String orderStatus;
    public String restaurantName;
    /**
     * The total is text exactly as set; nothing formats or validates it, so parse it before doing
     * arithmetic.
     */
    public String totalAmount;
    public String deliveryAddress;
    public String paymentMethod;
    public String couponCode;
    public String specialInstructions;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
