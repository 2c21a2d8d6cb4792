/*
 * Mutable filter option that pairs an id with a label and a boolean flag flipped through setClick.
 */
package com.obvolin.infoline.models.restaurant.customer;

public class FilterBean {

    public String filterId;
    public String filterLabel;
    public boolean isClick;

    public String getFilterLabel() {
        return filterLabel;
    }

    public String getFilterId() {
        return filterId;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setFilterLabel(String filterLabel) {
        this.filterLabel = filterLabel;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    /**
     * Follows boolean bean naming: the property is "click", read by isClick and written here.
     */
    public void setClick(boolean click) {
        isClick = click;
    }
}
