/*
 * Filled field by field through its setters and read through getters named for the summary view.
 * getOrderNumber returns refNo, getCategoryName returns serviceCategory, getOrderDate returns
 * bookedDateTime and getPrice returns totalAmount.
 */
package com.obvolin.infoline.models.concierge.customer;

/**
 * One placed order as ConciergeOrderPlaceActivity reads it from the "orders" array of the booking
 * reply; ConciergeOrderPlaceAdapter shows it in the order summary.
 */
public class ConciergeOrderDetailBean {

    public String refNo;
    public String serviceCategory;
    public String serviceName;
    public String bookedDateTime;
    public String status;
    public String totalAmount;

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setBookedDateTime(String bookedDateTime) {
        this.bookedDateTime = bookedDateTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderNumber() {
        return refNo;
    }

    public String getCategoryName() {
        return serviceCategory;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * The booked date and time comes back exactly as it was set, unparsed.
     */
    public String getOrderDate() {
        return bookedDateTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * totalAmount stays the String it was set to, with no number formatting here.
     */
    public String getPrice() {
        return totalAmount;
    }
}
