/*
 * Shows up to four keywords of one category as square tiles, each with a remote image and a name
 * in the stored app language. The constructor splits a pipe-separated string into items, each
 * holding an Arabic and an English name. onBindViewHolder sizes each tile from the screen width,
 * builds the image URL from the category id and the English name, and passes both names to an
 * OnItemClickListener on tap. unescapeHtml turns a few HTML entities back into characters before
 * they are shown.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KeywordImageAdapter extends RecyclerView.Adapter<KeywordImageAdapter.ViewHolder> {

    public int screenWidth;
    public String language;
    public String[] items;
    public Context context;
    public String categoryId;


    /**
     * keywords must not be null. The language is read once here, so a later language change needs
     * a new adapter.
     */
    public KeywordImageAdapter(Context context, String keywords, String id) {
        this.context = context;
        this.categoryId = id;

        language = ApiLocalStore.getInstance(context).getLanguage();
        // split takes a regex, so the pipe is escaped. Trailing empty entries are dropped, so
        // "a,b|c,d|" gives two items, while an empty string gives one empty item.
        items = keywords.split("\\|");

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * Receives the tapped position and the English and Arabic names, each unescaped once.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, String name, String nameAr);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subCategoryImage)
        public ImageView subCategoryImage;
        @BindView(R.id.subCategoryName)
        public TextView subCategoryName;
        @BindView(R.id.layoutCategory)
        public LinearLayout layoutCategory;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from this row's view. They stay null until this
            // call.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Extra items stay in the array but are never bound.
     */
    @Override
    public int getItemCount() {
        // at most four keywords are shown
        return (items.length <= 4) ? items.length : 4;
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordImageAdapter.ViewHolder holder, int position) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Square tile a quarter of the screen width: 1080 px gives 270 by 270 px.
        layoutParams.height = screenWidth / 4;
        layoutParams.width = screenWidth / 4;

        holder.layoutCategory.setLayoutParams(layoutParams);

        // each item is "arabicName,englishName"
        String[] category = (items[position] + ",").split(",", -1);

        // A comma is appended before splitting, so index 1 always exists; an item without one gets an empty English name.
        String imageName = category[1]
                .replaceAll("&amp;", "and")
                .replaceAll("&", "and")
                .replaceAll(",", "_")
                .replaceAll(" ", "_")
                .replaceAll("\\.", "");

        // The file name is the category id, "_", and the English name with "&amp;" and "&" turned
        // into "and", spaces into "_", dots removed, and lowercased. Category "12" with "Food &
        // Drink." gives ".../12_food_and_drink.jpg".
        String imagePath = "https://www.directory.example/uploads/category/keywords/" + categoryId + "_" + imageName.toLowerCase() + ".jpg";

        // These unescaped names are captured by the click listener below, so the callback gets
        // names with one level of entities decoded.
        String thisNameEn = unescapeHtml(category[1]);
        String thisNameAr = unescapeHtml(category[0]);


        // Any language other than "en", ignoring case, shows the Arabic name.
        if (language.equalsIgnoreCase("en")) {
            // The name is unescaped a second time here, so a doubly escaped "&amp;amp;" ends up as
            // "&".
            holder.subCategoryName.setText(unescapeHtml(thisNameEn));
        } else {
            holder.subCategoryName.setText(unescapeHtml(thisNameAr));
        }

        // The tag holds the position from this bind, and the click reads it back. The reported
        // position is the one from the last bind of this view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> {
            int boundPosition = (int) view.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(boundPosition, thisNameEn, thisNameAr);
            }
        });

        // Loads the image through the shared Universal Image Loader instance into the recycled
        // ImageView.
        ImageLoader.getInstance().displayImage(imagePath, holder.subCategoryImage);

    }


    @NonNull
    @Override
    public KeywordImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyword_image_list_item, parent, false);
        return new ViewHolder(inflatedView);
    }


    /**
     * Each replaceAll takes a regex, and each tab becomes three spaces. "R&amp;D &lt;1&gt;"
     * becomes "R&D <1>". A null text throws a NullPointerException.
     */
    public final String unescapeHtml(String text) {

        // "&amp;" is replaced last so that "&amp;lt;" becomes "&lt;" and is not decoded further in
        // the same pass.
        return text.replaceAll("<\\/", "</")
                .replaceAll("&quot;", "\"")
                .replaceAll("&apos;", "'")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("\\t", "   ")
                .replaceAll("&amp;", "&");


    }


}
