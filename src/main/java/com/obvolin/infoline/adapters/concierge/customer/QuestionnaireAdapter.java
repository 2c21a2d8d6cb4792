/*
 * Shows the answers to one questionnaire question as rows, in one of two modes fixed at
 * construction. In single-choice mode a row has a radio button, and clicks on the row or the
 * button go to an ItemClickListener. In quantity mode a row has minus, add and plus controls.
 * These change each answer's count in place, storing it in the answer's position property and
 * capping it at its quantity. When prices are shown, the row total is recomputed from the count
 * after every change. The answers list is held without copying, so counts changed here are visible
 * to whoever passed it in. setAnswers swaps the list and redraws all rows.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.concierge.customer.QuestionnaireBean;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class QuestionnaireAdapter extends RecyclerView.Adapter<QuestionnaireAdapter.ViewHolder> {
    public List<QuestionnaireBean.Answer> answers;
    public Activity activity;
    public boolean quantityMode;
    public boolean showPrice;
    public ItemClickListener itemClickListener;

    /**
     * Each flag is true only for the string "1", ignoring case; any other string gives false. A
     * null string throws NullPointerException.
     */
    public QuestionnaireAdapter(Activity activity, List<QuestionnaireBean.Answer> answers, String quantityMode, String showPrice) {
        this.activity = activity;
        this.answers = answers;
        this.quantityMode = quantityMode.equalsIgnoreCase("1");
        this.showPrice = showPrice.equalsIgnoreCase("1");
    }


    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so each branch sets the visibility of both the radio button and
        // the quantity controls. A row must not keep controls from the mode or state of the answer
        // it showed before.
        if (quantityMode) {
            holder.radioButtonId.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
            // A positive count shows the minus button and the number, e.g. count 2 shows "2". A
            // count of 0 hides minus and shows the add label instead.
            if (answers.get(position).getPosition() > 0) {
                holder.textViewMinus.setVisibility(View.VISIBLE);
                holder.txtViewAdd.setText(String.valueOf(answers.get(position).getPosition()));
            } else {
                holder.textViewMinus.setVisibility(View.GONE);
                holder.txtViewAdd.setText(activity.getString(R.string.add));
            }
        } else {
            holder.radioButtonId.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            // The checked state is read from the answer's selected flag; nothing in this class
            // sets that flag.
            holder.radioButtonId.setChecked(answers.get(position).isSelected());
        }

        if (showPrice) {
            holder.txtViewPrice.setVisibility(View.VISIBLE);
            showTotal(holder.txtViewPrice, answers.get(position));
        } else {
            holder.txtViewPrice.setVisibility(View.GONE);
        }

        holder.txtViewType.setText(answers.get(position).getAnswerText());
        // A null or empty subtitle hides the subtitle view, so no blank line is left.
        if (TextUtils.isEmpty(answers.get(position).getAnswerSubtitle())) {
            holder.txtViewSubTitle.setVisibility(View.GONE);
        } else {
            holder.txtViewSubTitle.setVisibility(View.VISIBLE);
            holder.txtViewSubTitle.setText(answers.get(position).getAnswerSubtitle());
        }


        // Rebuilds the row's key points from scratch. removeAllViews is needed because a recycled
        // holder still holds the points of its previous answer, which would otherwise pile up. A
        // null or empty key list hides the layout.
        if (answers.get(position).getAnswerKeys() != null && answers.get(position).getAnswerKeys().size() > 0) {
            holder.servicePointLayout.setVisibility(View.VISIBLE);
            holder.servicePointLayout.removeAllViews();
            for (int i = 0; i < answers.get(position).getAnswerKeys().size(); i++) {
                // Inflating with a null parent drops the layout parameters written on the
                // points_layout root. The added view then gets the LinearLayout's default
                // parameters.
                View view = LayoutInflater.from(activity).inflate(R.layout.points_layout, null);
                TextView txtViewPoint = view.findViewById(R.id.txtViewPoint);
                txtViewPoint.setText(answers.get(position).getAnswerKeys().get(i).getAnswerKey());
                holder.servicePointLayout.addView(view);
            }
        } else {
            holder.servicePointLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A count of zero is priced as one unit, so an unselected row still shows its unit price. For
     * example, count 0 at price "2.5" shows 2.5 and count 3 shows 7.5. The price string must parse
     * as a double, or this throws NumberFormatException.
     */
    private void showTotal(TextView priceView, QuestionnaireBean.Answer answer) {
        int quantity = answer.getPosition() == 0 ? 1 : answer.getPosition();
        double total = quantity * Double.parseDouble(answer.getPrice());
        priceView.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(total)));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row keep the layout parameters
        // from its XML; the RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conceirge_row_next_type, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference and rebinds every row; counts and selections are taken from the
     * new list as they are.
     */
    public void setAnswers(List<QuestionnaireBean.Answer> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the whole list plus the clicked index, so an implementation can change selection
     * flags across all answers.
     */
    public interface ItemClickListener {
        void onItemClick(List<QuestionnaireBean.Answer> answers, int position);
    }

    /**
     * Non-static, so its click handlers read the adapter's current answers, mode flags and
     * listener at click time, not at creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radioButtonId)
        public RadioButton radioButtonId;
        @BindView(R.id.txtViewType)
        public TextView txtViewType;
        @BindView(R.id.txtViewSubTitle)
        public TextView txtViewSubTitle;
        @BindView(R.id.servicePointLayout)
        public LinearLayout servicePointLayout;
        @BindView(R.id.txtViewPrice)
        public TextView txtViewPrice;
        @BindView(R.id.textViewMinus)
        public TextView textViewMinus;
        @BindView(R.id.txtViewAdd)
        public TextView txtViewAdd;
        @BindView(R.id.textViewPlus)
        public TextView textViewPlus;
        @BindView(R.id.addLayout)
        public LinearLayout addLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The add label and the plus button both raise the count by one, only while it is
            // below the answer's quantity. For example, with quantity 3, counts go 0→1→2→3, and a
            // further tap is ignored. Only this row's views are updated directly; the adapter is
            // not notified.
            txtViewAdd.setOnClickListener(v -> {
                // The adapter position is NO_POSITION while the row is being removed or the layout
                // is pending; indexing the list with it would fail.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                int count = answers.get(getAdapterPosition()).getPosition();
                if (count < answers.get(getAdapterPosition()).getQuantity()) {
                    count++;

                    answers.get(getAdapterPosition()).setPosition(count);
                    textViewMinus.setVisibility(View.VISIBLE);
                    txtViewAdd.setText(String.valueOf(count));
                    if (showPrice) showTotal(txtViewPrice, answers.get(getAdapterPosition()));
                }
            });
            // Same step as the add label, so either control can raise the count.
            textViewPlus.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                int count = answers.get(getAdapterPosition()).getPosition();
                if (count < answers.get(getAdapterPosition()).getQuantity()) {
                    count++;
                    answers.get(getAdapterPosition()).setPosition(count);
                    textViewMinus.setVisibility(View.VISIBLE);
                    txtViewAdd.setText(String.valueOf(count));
                    if (showPrice) showTotal(txtViewPrice, answers.get(getAdapterPosition()));

                }
            });

            // Lowers the count by one, down to 0. At 0, minus is hidden and the add label returns.
            // Since showTotal prices a count of 0 as one unit, the row then shows the unit price
            // again.
            textViewMinus.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                int count = answers.get(getAdapterPosition()).getPosition();
                if (count > 0) {
                    count--;

                    answers.get(getAdapterPosition()).setPosition(count);
                    // The number is written first and then replaced by the add label when the
                    // count reaches 0.
                    txtViewAdd.setText(String.valueOf(count));

                    if (count == 0) {
                        textViewMinus.setVisibility(View.GONE);
                        txtViewAdd.setText(activity.getString(R.string.add));
                    }

                    if (showPrice) showTotal(txtViewPrice, answers.get(getAdapterPosition()));

                }
            });
            // Row and radio-button clicks report only in single-choice mode; in quantity mode they
            // do nothing.
            itemView.setOnClickListener(view -> {
                if (!quantityMode) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(answers, getAdapterPosition());
                    }
                }
            });

            // The radio button handles its own clicks, so a tap on it does not reach the row's
            // listener and needs this separate one.
            radioButtonId.setOnClickListener(view -> {
                if (!quantityMode) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(answers, getAdapterPosition());
                    }
                }
            });
        }


    }
}
