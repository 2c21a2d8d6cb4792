/*
 * Recycler adapter for the subcategories of one parent category. The final list entry is drawn as
 * an "All" row for the parent instead of as its own subcategory. Row views are bound by Butter
 * Knife in the ViewHolder. Taps go to an optional ItemClickListener together with the last index,
 * so the receiver can tell the "All" row apart.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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
import com.obvolin.infoline.models.SubCategory;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.ImageValidator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SubCategoryRecyclerAdapter extends RecyclerView.Adapter<SubCategoryRecyclerAdapter.ViewHolder> {

    public Context context;
    public List<SubCategory> categories;
    public String language;
    public LayoutInflater inflater;
    public ItemClickListener listener;
    public String categoryName;


    public SubCategoryRecyclerAdapter(Context context, List<SubCategory> categories , String categoryName){
        this.context = context;
        this.categories = categories;
        // The language is read once from ApiLocalStore when the adapter is built.
        this.language = ApiLocalStore.getInstance(context).getLanguage();
         inflater = LayoutInflater.from(context);
         this.categoryName = categoryName;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry at the last position is fetched but not shown, so in a one-element list that
        // single subcategory appears only as the "All" row.
        SubCategory category = categories.get(position);

        // The last entry stands for the whole category
        if (position == (categories.size() -1) ){

            // The Arabic label is set as written, while the English one goes through
            // Html.fromHtml, so markup or entities in categoryName are interpreted only for
            // English.
            if (language.equals("ar")) {
                String title = categoryName + "(أعرض الكل) ";
                holder.subcategoryTitle.setText(title);
            }else {
                String title = categoryName + " (All)";
                holder.subcategoryTitle.setText(Html.fromHtml(title));
            }

            holder.subcategoryTitle.setTextColor(context.getResources().getColor(R.color.colorCategory));
            holder.categoryLayout.setBackgroundResource(R.drawable.sub_category_selected);
            // Any pending image load for this recycled ImageView is cancelled before it is
            // cleared, so a late download cannot put a subcategory picture into the "All" row.
            ImageLoader.getInstance().cancelDisplayTask(holder.imgViewSubCategory);
            holder.imgViewSubCategory.setImageDrawable(null);
            holder.imgViewSubCategory.setVisibility(View.GONE);
        }else {
            // Normal rows reset text colour and background on every bind, undoing the "All"
            // styling a recycled holder may still carry.
            holder.subcategoryTitle.setTextColor(Color.parseColor("#6f6f6f"));
            holder.categoryLayout.setBackgroundResource(R.drawable.sub_category_unselected);

            if (language.equals("ar")) {
                holder.subcategoryTitle.setText(category.getNameAr());
            }else {
                holder.subcategoryTitle.setText(Html.fromHtml(category.getName()));
            }

            // The image is shown only when the validator accepts the address and hidden otherwise;
            // the last row hides its image view.
            if (new ImageValidator().isValid(category.getImage())) {
                holder.imgViewSubCategory.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(category.getImage(), holder.imgViewSubCategory);
            }else {
                holder.imgViewSubCategory.setVisibility(View.GONE);
            }


        }



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.subcategory_item,parent,false);
        return  new ViewHolder(view);
    }

    public class  ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.imgViewSubCategory)
        public ImageView imgViewSubCategory;

        @BindView(R.id.subcategoryTitle)
        public TextView subcategoryTitle;

        @BindView(R.id.categoryLayout)
        public LinearLayout categoryLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fields are bound before the listener is set, and the holder itself handles clicks
            // anywhere on the row.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps are ignored. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while the adapter is updating. lastPosition is the
            // size minus one, for example 4 for five entries, which is the index of the "All" row.
            if (listener !=null){
                listener.onItemClick(view,getAdapterPosition(),categories.size()-1);
            }
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view,int position,int lastPosition);
    }

    /**
     * The listener may be set or replaced at any time, because holders read the field only when a
     * click happens.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
