/*
 * Drives a two-level FAQ list with the bignerdranch ExpandableRecyclerAdapter, where each
 * FaqHeader is a parent row and each of its Faq entries is a child row. The base adapter flattens
 * the headers and their child lists into positions and calls the create and bind methods here.
 * Parent rows use layout_row_header_item and child rows use ques_ans_row; viewType is ignored
 * because each level has one layout.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.obvolin.infoline.R;
import com.obvolin.infoline.models.concierge.customer.ConciergeServiceDetailBean;

import java.util.List;

public class FaqExpandListAdapter extends ExpandableRecyclerAdapter<FaqHeader, ConciergeServiceDetailBean.Faq, FaqHeaderViewHolder, FaqViewHolder> {

    /**
     * Built once from the activity passed in and reused for every row inflation.
     */
    public LayoutInflater inflater;

    public FaqExpandListAdapter(Activity context, @NonNull List<FaqHeader> questionsList) {
        // The header list goes to the base class, which gives it back through getParentList when
        // children are bound.
        super(questionsList);
        inflater = LayoutInflater.from(context);
    }

    @UiThread
    @NonNull
    @Override
    public FaqHeaderViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View headerView = inflater.inflate(R.layout.layout_row_header_item, parentViewGroup, false);
        return new FaqHeaderViewHolder(headerView);
    }

    @UiThread
    @NonNull
    @Override
    public FaqViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View faqView = inflater.inflate(R.layout.ques_ans_row, childViewGroup, false);
        return new FaqViewHolder(faqView);
    }

    @UiThread
    @Override
    public void onBindParentViewHolder(@NonNull FaqHeaderViewHolder parentViewHolder, int parentPosition, @NonNull FaqHeader faqHeader) {
        // Header binding is left to the holder, which sets the title and its color.
        parentViewHolder.bindHeader(faqHeader);
    }

    @UiThread
    @Override
    public void onBindChildViewHolder(@NonNull FaqViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull ConciergeServiceDetailBean.Faq child) {
        // Passes the group's count so the holder can hide the divider on the last question.
        childViewHolder.bindFaq(child, childPosition, getParentList().get(parentPosition).getChildList().size());
    }

}
