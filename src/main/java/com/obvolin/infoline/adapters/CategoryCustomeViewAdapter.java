/*
 * Shows the top blocks of a custom landing screen as a list of rows, each with a name and a
 * remotely loaded image, and opens a destination when a row is tapped. The adapter holds the block
 * list and the hosting activity. Its non-static ViewHolder reads both when it handles clicks. A
 * tap picks its target from the block's link type: a business list, a business detail screen with
 * location extras, a restaurant detail screen, or an external browser through openUrl.
 */
package com.obvolin.infoline.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.models.restaurant.customer.CustomLandingBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryCustomeViewAdapter extends RecyclerView.Adapter<CategoryCustomeViewAdapter.ViewHolder> {

    /**
     * Used to start activities on tap and to read stored location data and the package manager.
     */
    public Activity activity;
    /**
     * Read at click time rather than copied into the holder, so a tap acts on the block currently
     * at the holder's adapter position.
     */
    public List<CustomLandingBean.TopBlock> topBlocks;


    public CategoryCustomeViewAdapter(Activity activity, List<CustomLandingBean.TopBlock> topBlocks) {
        this.activity = activity;
        this.topBlocks = topBlocks;
    }


    @Override
    public int getItemCount() {
        return topBlocks.size();
    }

    @NonNull
    @Override
    public ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View promoView = inflater.inflate(R.layout.category_custome_view_list_item, parent, false);
        return new ViewHolder(promoView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Name and image come from the same list entry, and ImageLoader is called without display
        // options, unlike CommonGridAdapter, which supplies placeholders.
        holder.categoryCustomeview.setText(topBlocks.get(position).getName());

        ImageLoader.getInstance().displayImage(topBlocks.get(position).getImage(), holder.imgViewProduct);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imgViewProduct)
        public RoundedImageView imgViewProduct;
        @BindView(R.id.categoryCustomeview)
        public TextView categoryCustomeview;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {

                // While the item is being removed or the list is not yet laid out, the adapter
                // position is NO_POSITION, and returning early avoids calling get with -1.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }


                // Link types not listed here, and "no_link", run no case that starts anything, so
                // the tap has no effect.
                switch (topBlocks.get(pos).getLinkType()){

                    case "business_list_category_id":



                        Intent ilistData=new Intent(activity,DetailListActivity.class);
                        ilistData.putExtra("keyboardsearch", topBlocks.get(pos).getLinkValue());
                        ilistData.putExtra("isViewBranches","N");
                        ilistData.putExtra("NotifType","No");
                        ilistData.putExtra("isFromRiyada","NO");


                        ilistData.putExtra("title", topBlocks.get(pos).getName());

                        activity.startActivity(ilistData);

                    break;

                    case "business_detail_id":

                        String latitude = "", longitude= "";
                        // Stored restaurant coordinates are used only when both latitude and
                        // longitude are non-empty; otherwise the user's own coordinates are used,
                        // each mapped to "" when it reads "0.0". For example, a stored latitude
                        // with an empty stored longitude falls back to the user values, and a user
                        // latitude of "0.0" becomes "".
                        if(!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")){

                            latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
                            longitude = ApiLocalStore.getInstance(activity).getRestLocLng();

                        }else {

                            latitude = Utils.getUserLat(activity).equals("0.0")? "":Utils.getUserLat(activity);
                            longitude = Utils.getUserLng(activity).equals("0.0")? "":Utils.getUserLng(activity);
                        }

                        String userLoc = Utils.getLocId(activity);


                        Intent ibussdetails=new Intent(activity,BusinessDetailsActivity.class);



                        ibussdetails.putExtra("bussinesName","");
                        ibussdetails.putExtra("bussinessCode", topBlocks.get(pos).getLinkValue());
                        ibussdetails.putExtra("location",userLoc.equals("")?"":userLoc);

                        // Coordinates are only passed when no user location is known
                        String devLat =userLoc.equals("")? latitude != null && longitude !=null? latitude:"":"";
                        String devLong =userLoc.equals("")? latitude !=null && longitude !=null? longitude:"":"";
                        ibussdetails.putExtra("devLat",devLat);
                        ibussdetails.putExtra("devLong",devLong);
                        ibussdetails.putExtra("NotifType","NO");

                        activity.startActivity(ibussdetails);



                    break;

                    case "restaurant_id":

                        Intent irest=new Intent(activity,RestaurantDetailActivity.class);
                        irest.putExtra("restaurant_id", topBlocks.get(pos).getLinkValue());
                        activity.startActivity(irest);

                    break;

                    case "third_party_url":

                        // Trimming here and again inside openUrl lets link values with stray
                        // spaces still parse.
                        openUrl(topBlocks.get(pos).getLinkValue().trim());
                    break;


                    case "no_link":
                    break;


                }




            });
        }
    }

    public final void openUrl(String url){

        try {

            if(url != null && url.length() > 0) {

                if(url.startsWith("www")){

                    url = "https://".concat(url);
                }


                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url.trim()));

                if (browserIntent.resolveActivity(activity.getPackageManager()) != null) {

                    activity.startActivity(browserIntent);
                }
            }

        } catch (Exception e) {

            Toast.makeText(activity,"Not a valid URL.",Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

    }
}
