/*
 * Groups FAQ entries under one title so the expandable adapter can show the title as a parent row
 * and the entries as its children.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.obvolin.infoline.models.concierge.customer.ConciergeServiceDetailBean;

import java.util.List;

public class FaqHeader implements Parent<ConciergeServiceDetailBean.Faq> {

    public String title;
    public List<ConciergeServiceDetailBean.Faq> faqs;

    public FaqHeader(String title, List<ConciergeServiceDetailBean.Faq> faqList) {
        this.title = title;
        this.faqs = faqList;
    }

    public String getTitle() {
        return title;
    }


    @Override
    public List<ConciergeServiceDetailBean.Faq> getChildList() {
        // Returns the stored list itself, so the adapter sees the same entries it was built with.
        return faqs;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Returning true makes every group start open when the list first appears.
        return true;
    }

}
