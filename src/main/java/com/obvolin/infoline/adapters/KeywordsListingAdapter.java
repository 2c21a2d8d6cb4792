/*
 * Lists keyword grid items, each with a cleaned name in the stored language and an image loaded
 * from its URL, and reports taps by view and adapter position. The adapter keeps the caller's list
 * by reference, so changes to it appear after the caller notifies the adapter. getEnglishName and
 * getArabicName let a click handler fetch the same cleaned names that a row shows.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.Keywords_gridItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class KeywordsListingAdapter extends RecyclerView.Adapter<KeywordsListingAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<Keywords_gridItem> keywords;
    /**
     * A size in pixels passed in by the caller. Each image gets a minimum width and height of a
     * quarter of it.
     */
    public int itemSize;
    public String language;

    // data is passed into the constructor
    public KeywordsListingAdapter(Context context, ArrayList<Keywords_gridItem> keywords, int itemSize) {
        this.context = context;
        this.keywords = keywords;
        this.itemSize = itemSize;

        // Read once, so a language change needs a new adapter.
        language = ApiLocalStore.getInstance(context).getLanguage();

        this.inflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.keywords_gridview_items, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With an empty language nothing is set, so a recycled row keeps the name and image it
        // showed before.
        if (!language.isEmpty()) {
            // Only exactly "ar" (case-sensitive) picks the Arabic name. Any other non-empty value
            // shows the English one.
            if (language.equals("ar"))
                holder.name.setText(cleanText(keywords.get(position).getNameAr()));
            else {
                holder.name.setText(cleanText(keywords.get(position).getName()));

                if (keywords.get(position).getName().equals("Police"))
                    keywords.get(position).getImageUrl();
            }

            String image_url = keywords.get(position).getImageUrl();
            // itemSize 400 gives a minimum of 100 by 100 pixels.
            holder.image.setMinimumWidth(itemSize / 4);
            holder.image.setMinimumHeight(itemSize / 4);
            ImageLoader.getInstance().displayImage(image_url, holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }


    /**
     * The same entity decoding as KeywordImageAdapter.unescapeHtml, plus removing every dot. "St.
     * John &amp; Co." becomes "St John & Co".
     */
    public final String cleanText(String text) {
        return text.replaceAll("<\\/", "</")
                .replaceAll("&quot;", "\"")
                .replaceAll("&apos;", "'")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("\\t", "   ")
                .replaceAll("&amp;", "&")
                .replaceAll("\\.", "");
    }

    /**
     * Matches what a row shows whenever language is not "ar".
     */
    public String getEnglishName(int position) {
        return cleanText(keywords.get(position).getName());
    }

    public String getArabicName(int position) {
        return cleanText(keywords.get(position).getNameAr());
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView name;
        public ImageView image;

        /**
         * Each row registers itself as its click listener once, at creation, so rebinding adds no
         * further listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.KL_imageView);
            name = itemView.findViewById(R.id.KL_textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // No NO_POSITION check is made here, so the listener may receive -1 for a row that is
            // being removed.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // receives click events on the items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setItemClickListener is called, and taps are ignored while it is null.
     */
    public ItemClickListener itemClickListener;

}
