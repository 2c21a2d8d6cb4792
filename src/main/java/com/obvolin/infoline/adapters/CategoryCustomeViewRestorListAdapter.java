/*
 * Lists the lower blocks of a custom landing screen as rows with a circular image, a name and a
 * subtitle, and routes a tap to the right screen. A block whose subtitle count is above one opens
 * a sub-category screen keyed by the block's id. Any other block is routed by its link type to a
 * restaurant, a business detail screen, a business list or an external browser. The non-static
 * ViewHolder reads the adapter's activity and block list directly, and openUrl handles the browser
 * case.
 */
package com.obvolin.infoline.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.CustomLandingSubCategoryActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.models.restaurant.customer.CustomLandingBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CategoryCustomeViewRestorListAdapter extends RecyclerView.Adapter<CategoryCustomeViewRestorListAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Indexed by adapter position at both bind and click time, so changes to it must be reported
     * to the adapter before positions are reused.
     */
    public List<CustomLandingBean.LowerBlock> lowerBlocks;


    public CategoryCustomeViewRestorListAdapter(Activity activity, List<CustomLandingBean.LowerBlock> lowerBlocks) {
        this.activity = activity;
        this.lowerBlocks = lowerBlocks;
    }



    @Override
    public int getItemCount() {
        return lowerBlocks.size();
    }

    @NonNull
    @Override
    public ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View promoView = inflater.inflate(R.layout.category_custome_view_restro_item, parent, false);
        return new ViewHolder(promoView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.txtViewName.setText(lowerBlocks.get(position).getName());
        holder.txtViewSubtitle.setText(lowerBlocks.get(position).getSubtitleName());

        ImageLoader.getInstance().displayImage(lowerBlocks.get(position).getImage(), holder.dishImageView);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

          @BindView(R.id.dishImageView)
          public CircleImageView dishImageView;
          @BindView(R.id.txtViewName)
          public AppCompatTextView txtViewName;
          @BindView(R.id.txtViewSubtitle)
          public AppCompatTextView txtViewSubtitle;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {

                int pos = getAdapterPosition();
                // NO_POSITION arises while the row is being removed or before layout, and
                // returning prevents get(-1) on the block list.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }

                // The count must exceed one. A block with zero or one subtitle is treated as a
                // direct link and handled by the switch below, while two or more open the
                // sub-category screen.
                if(lowerBlocks.get(pos).getSubtitleCount()>1){


                    Intent intent = new Intent(activity, CustomLandingSubCategoryActivity.class);
                    intent.putExtra("title", lowerBlocks.get(pos).getName());
                    intent.putExtra("block_id", lowerBlocks.get(pos).getId());
                    activity.startActivity(intent);
                }
                else{



                    // The cases are ordered differently from CategoryCustomeViewAdapter, but each
                    // link type builds the same intent with the same extras; unknown types and
                    // "no_link" do nothing.
                    switch (lowerBlocks.get(pos).getLinkType()){

                        case "restaurant_id":

                            Intent irest=new Intent(activity, RestaurantDetailActivity.class);
                            irest.putExtra("restaurant_id", lowerBlocks.get(pos).getLinkValue());
                            activity.startActivity(irest);

                            break;

                        case "business_detail_id":

                            String latitude = "", longitude= "";
                            // Both stored restaurant coordinates must be non-empty to be used. If
                            // either is empty, both fall back to the user's coordinates, each
                            // turned into "" when it equals "0.0", so a user latitude "0.0" and
                            // longitude "25.3" yield "" and "25.3".
                            if(!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")){

                                latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
                                longitude = ApiLocalStore.getInstance(activity).getRestLocLng();

                            }else {

                                latitude = Utils.getUserLat(activity).equals("0.0")? "":Utils.getUserLat(activity);
                                longitude = Utils.getUserLng(activity).equals("0.0")? "":Utils.getUserLng(activity);
                            }

                            // A non-empty location id is sent as "location" and forces devLat and
                            // devLong to "", whatever coordinates were found above.
                            String userLoc = Utils.getLocId(activity);


                            Intent ibussdetails=new Intent(activity,BusinessDetailsActivity.class);



                            ibussdetails.putExtra("bussinesName","");
                            ibussdetails.putExtra("bussinessCode", lowerBlocks.get(pos).getLinkValue());
                            ibussdetails.putExtra("location",userLoc.equals("")?"":userLoc);

                            // Coordinates are only passed when no user location is known
                            String devLat =userLoc.equals("")? latitude != null && longitude !=null? latitude:"":"";
                            String devLong =userLoc.equals("")? latitude !=null && longitude !=null? longitude:"":"";
                            ibussdetails.putExtra("devLat",devLat);
                            ibussdetails.putExtra("devLong",devLong);
                            ibussdetails.putExtra("NotifType","NO");

                            activity.startActivity(ibussdetails);

                            break;

                        case "business_list_category_id":

                            Intent ilistData=new Intent(activity,DetailListActivity.class);
                            // The link value becomes the search text for the list screen, and the
                            // block name becomes its title.
                            ilistData.putExtra("keyboardsearch", lowerBlocks.get(pos).getLinkValue());
                            ilistData.putExtra("isViewBranches","N");
                            ilistData.putExtra("NotifType","No");
                            ilistData.putExtra("isFromRiyada","NO");


                            ilistData.putExtra("title", lowerBlocks.get(pos).getName());

                            activity.startActivity(ilistData);

                            break;

                        case "third_party_url":

                            openUrl(lowerBlocks.get(pos).getLinkValue().trim());
                            break;


                        case "no_link":
                            break;


                    }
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
