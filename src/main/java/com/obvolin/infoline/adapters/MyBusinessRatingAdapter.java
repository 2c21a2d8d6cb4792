/*
 * Lists rating records, each showing a business name in the stored language, a comment and a
 * numeric rating. A tap on the name reports the matching MyBusinessRatingVO to the listener. The
 * adapter keeps the caller's list by reference.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.MyBusinessRatingVO;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.List;

public class MyBusinessRatingAdapter extends RecyclerView.Adapter<MyBusinessRatingAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public List<MyBusinessRatingVO> ratings;
    public String language;

    public MyBusinessRatingAdapter(Context context, List<MyBusinessRatingVO> ratings) {
        this.ratings = ratings;
        // Read once, so a language change needs a new adapter.
        language = ApiLocalStore.getInstance(context).getLanguage();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_business_rating_cellitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyBusinessRatingAdapter.ViewHolder holder, int position) {
        MyBusinessRatingVO myBusinessRatingVO = ratings.get(position);
        // Only exactly "en" shows the English name, parsed as HTML so tags and entities render.
        // Any other language shows the Arabic name as plain text.
        holder.reviewText.setText(language.equals("en")?
                Html.fromHtml(myBusinessRatingVO.getBusinessName()): myBusinessRatingVO.getBusinessNameAr());
        holder.commentText.setText(myBusinessRatingVO.getComment());

        // The rating text is parsed as a float and shown in Java float form, so "4" becomes "4.0".
        // A null or non-numeric value throws.
        float rating = Float.valueOf(myBusinessRatingVO.getRatingValue());
        holder.ratingValue.setText(""+rating);
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView reviewText;
        public TextView commentText;
        public TextView ratingValue;

        public ViewHolder(View view){
            super(view);
            reviewText = view.findViewById(R.id.myBusinessRatingCellItem);
            commentText = view.findViewById(R.id.user_commentsId);
            ratingValue = view.findViewById(R.id.txtRating);
            // Only the name text is clickable, not the whole row.
            reviewText.setOnClickListener(v -> {
                // NO_POSITION appears while an item is being removed or before a pending layout.
                // Returning avoids calling ratings.get(-1).
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                if (itemClickListener != null)
                    itemClickListener.onRatingClick(ratings.get(getAdapterPosition()));
            });
        }

    }


    /* --------------- Start Region : Item Click Listener -------*/

    public interface OnItemClickListener{
        void onRatingClick(MyBusinessRatingVO ratingVO);
    }

    /**
     * Null until setItemClickListener is called, and taps are ignored while it is null.
     */
    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

}
