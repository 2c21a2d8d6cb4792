/*
 * Lists subcategories as rows, each with a header and either a divider line or a horizontal strip
 * of keyword images, and turns the last entry into an All row for the parent category.
 * onBindViewHolder picks the row form and builds a fresh KeywordImageAdapter for rows that have
 * keywords. A keyword tap opens DetailListActivity with the category and keyword names, while
 * whole-row taps go through ViewHolder.onClick to the optional ItemClickListener. The language is
 * read once in the constructor, so header text and arrow direction follow the setting in force
 * when the adapter was made.
 */
package com.obvolin.infoline.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.models.SubCategory;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.List;

public class SubCategoryWithKeywordAdapter extends RecyclerView.Adapter<SubCategoryWithKeywordAdapter.ViewHolder> {

    /**
     * Positions index straight into this list, and its last entry is shown as the All row rather
     * than under its own name.
     */
    public List<SubCategory> categories;
    public LayoutInflater inflater;
    public ItemClickListener clickListener;
    public String language;
    public Context context;
    /**
     * Parent category name, used only in the header of the last row.
     */
    public String categoryName;

    public SubCategoryWithKeywordAdapter(Context context, List<SubCategory> categories, String categoryName) {
        this.context = context;
        this.categories = categories;
        this.language = ApiLocalStore.getInstance(context).getLanguage();
        this.inflater = LayoutInflater.from(context);
        this.categoryName = categoryName;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the last one, which is shown as the All row.
        return categories.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final SubCategory category = categories.get(position);

        // The last row ignores its own SubCategory and shows categoryName with an All suffix. E.g.
        // with 4 entries, positions 0 to 2 show subcategory names and position 3 shows the All
        // header. Clearing the adapter stops a recycled holder from keeping a keyword strip from
        // an earlier bind.
        if (position == categories.size() - 1) {
            holder.subCategoryRecyclerView.setVisibility(View.GONE);
            holder.subCategoryRecyclerView.setAdapter(null);
            holder.viewLine.setVisibility(View.VISIBLE);
            // Arabic rotates the arrow 180 degrees for right-to-left text. Every branch sets the
            // rotation explicitly because holders are recycled across positions.
            if (language.equals("ar")) {
                holder.imgRightArrow.setRotation(180);
                holder.txtViewCategoryHeader.setText(categoryName + "(أعرض الكل) ");
            } else {
                holder.imgRightArrow.setRotation(0);
                holder.txtViewCategoryHeader.setText(categoryName + " (All)");
            }
        } else {

            if (language.equals("ar")) {
                holder.imgRightArrow.setRotation(180);
                holder.txtViewCategoryHeader.setText(category.getNameAr());
            } else {
                holder.imgRightArrow.setRotation(0);
                holder.txtViewCategoryHeader.setText(category.getName());
            }

            final String keywords = category.getKeywords();
            // A keyword string that is null, "0" or empty counts as having no keywords, so the row
            // gets the divider line instead of the strip.
            if (keywords != null && !keywords.equals("0") && !keywords.equals("")) {
                holder.subCategoryRecyclerView.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.GONE);
                // A new layout manager and divider are made on each bind, and the divider drawable
                // is applied only when the resource loads.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.subCategoryRecyclerView.setLayoutManager(layoutManager);
                DividerItemDecoration itemDecor = new DividerItemDecoration(holder.subCategoryRecyclerView.getContext(), layoutManager.getOrientation());
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider);
                if (drawable != null) {
                    itemDecor.setDrawable(drawable);
                }
                // Drop dividers left from an earlier bind of this recycled holder
                while (holder.subCategoryRecyclerView.getItemDecorationCount() > 0) {
                    holder.subCategoryRecyclerView.removeItemDecorationAt(0);
                }
                holder.subCategoryRecyclerView.addItemDecoration(itemDecor);

                // The inner list consumes touches so it cannot be scrolled
                holder.subCategoryRecyclerView.setOnTouchListener((v, event) -> true);

                // The category id is turned into a String by concatenation before it is handed to
                // the keyword adapter.
                KeywordImageAdapter keywordImageAdapter = new KeywordImageAdapter(context, category.getKeywords(), category.getId() + "");
                keywordImageAdapter.setOnItemClickListener((int keywordPosition, String englishKeyword, String arabicKeyword) -> {

                    Intent intent = new Intent(context, DetailListActivity.class);
                    // The flag lets startActivity work from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extras join the category name and the tapped keyword with " - ", e.g.
                    // "Food - Pizza", in both English and Arabic. The remaining extras are fixed
                    // values for this entry point.
                    intent.putExtra("CategoryKey", category.getName() + " - " + englishKeyword);
                    intent.putExtra("CategoryKeyAr", category.getNameAr() + " - " + arabicKeyword);
                    intent.putExtra("save", false);
                    intent.putExtra("isFromNearMe", "N");
                    intent.putExtra("isViewBranches", "N");
                    intent.putExtra("NotifType", "No");
                    intent.putExtra("isFromRiyada", "NO");
                    intent.putExtra("categoryId", category.getId());
                    context.startActivity(intent);
                });
                holder.subCategoryRecyclerView.setAdapter(keywordImageAdapter);
            } else {
                holder.subCategoryRecyclerView.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.subcategory_item_with_keyword, parent, false);
        return new ViewHolder(view);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Declared as an inner class so onClick can read the adapter's categories and clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtViewCategoryHeader)
        public TextView txtViewCategoryHeader;
        @BindView(R.id.viewLine)
        public View viewLine;
        @BindView(R.id.subCategoryRecyclerView)
        public RecyclerView subCategoryRecyclerView;
        @BindView(R.id.imgRightArrow)
        public ImageView imgRightArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener gets the tapped position and the index of the last row (size minus
            // one), so it can recognise the All row. E.g. 4 entries pass 3. getAdapterPosition()
            // may be NO_POSITION during a pending update and is passed on unchanged.
            if (clickListener != null) {
                clickListener.onItemClick(view, getAdapterPosition(), categories.size() - 1);
            }
        }
    }

    /**
     * Callback for whole-row taps. Here size holds the last row's index, not the entry count.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, int size);
    }
}
