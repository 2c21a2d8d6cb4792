/*
 * Shows one question and answer inside an expanded FAQ group, and hides the divider under the
 * group's last entry.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.obvolin.infoline.R;
import com.obvolin.infoline.models.concierge.customer.ConciergeServiceDetailBean;

public class FaqViewHolder extends ChildViewHolder {

    @BindView(R.id.txtViewQuestion)
    public TextView txtViewQuestion;
    @BindView(R.id.txtViewAnswer)
    public TextView txtViewAnswer;
    @BindView(R.id.faqView)
    public View faqView;

    public FaqViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * faqListCount is the size of this child's own group, supplied by the adapter.
     */
    public void bindFaq(@NonNull ConciergeServiceDetailBean.Faq faq, int position, int faqListCount) {
        txtViewQuestion.setText(faq.getQuestion());
        txtViewAnswer.setText(faq.getAnswer());

        // Only the last index hides the divider, e.g. with 4 entries only position 3. INVISIBLE
        // keeps the divider's space so row height stays the same, and the else branch restores the
        // divider on recycled holders.
        if (position == faqListCount - 1)
            faqView.setVisibility(View.INVISIBLE);
        else
            faqView.setVisibility(View.VISIBLE);
    }
}
