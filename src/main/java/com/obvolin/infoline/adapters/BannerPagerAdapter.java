/*
 * Shows home-screen banners in a ViewPager, one page per HomeMiddleBannerItem, loading each
 * banner's image through Universal Image Loader and turning a tap into navigation. Each page
 * stores its position as the view tag; the click handler reads it back and dispatches on the
 * item's link type, using its link value as the destination: a module fragment shown in
 * HomeActivity, a URL opened in another app, or one of several activities started with extras.
 * Pages are their own keys, added in instantiateItem and removed by view identity in destroyItem,
 * whose cast requires full_image_item's root to be a FrameLayout.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.models.HomeMiddleBannerItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    // Declare Variables
    public Context context;
    /**
     * getCount and every click read this list directly, so it is held by reference and its size
     * must match what the pager was last told.
     */
    public List<HomeMiddleBannerItem> list;
    public LayoutInflater inflater;
    public DisplayImageOptions options;

    /**
     * Captured once and used only to choose which item getter supplies the image URL.
     */
    public String language;

    public BannerPagerAdapter(Context context, List<HomeMiddleBannerItem> list) {
        this.list = list;
        this.context = context;

        ApiLocalStore apiLocalStore = ApiLocalStore.getInstance(context);
        language = apiLocalStore.getLanguage();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Built once and shared by every page's image request.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.banner_rectange)
                .showImageForEmptyUri(R.drawable.banner_rectange)
                .showImageOnFail(R.drawable.banner_rectange)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.full_image_item, container, false);

        ImageView imgViewBanner = itemView.findViewById(R.id.imgViewBanner);

        // Under "ar", in any letter case, the image URL is the Arabic one; for every other
        // language it is the English one.
        if(language.equalsIgnoreCase("ar")) {
            ImageLoader.getInstance().displayImage(list.get(position).getImageAr(), imgViewBanner, options);
        } else {
            ImageLoader.getInstance().displayImage(list.get(position).getImageEn(), imgViewBanner, options);
        }

        // The language is read again from the store here rather than from the field, so the
        // rotation follows the currently stored value while the image choice above follows the
        // value from construction.
        ApiLocalStore apiLocalStore = ApiLocalStore.getInstance(context);

        if(apiLocalStore.getLanguage().equalsIgnoreCase("ar")) {
            imgViewBanner.setRotation(180);
        } else {
            imgViewBanner.setRotation(0);
        }

        // Add the item view to the container
        container.addView(itemView);

        // The click handler finds its item from this tag instead of from the position parameter.
        itemView.setTag(position);
        itemView.setOnClickListener(view -> {

            int position_clicked = (int) view.getTag();
            // The item is fetched again at click time, so it reflects whatever the list holds at
            // that index; a link type that matches no case, like "no_link", does nothing, and a
            // null value makes the String switch throw NullPointerException.
            switch (list.get(position_clicked).getLinkType()) {

                case "module_detail":
                    // Only these two link values open a fragment, and both require context to be a
                    // HomeActivity; any other value under "module_detail" does nothing.
                    if(list.get(position_clicked).getLinkValue().equalsIgnoreCase("restaurant_module")) {
                        RestaurantsListFragmentNew fragment = RestaurantsListFragmentNew.newInstance();
                        ((HomeActivity) context).showFragment(fragment, true, null);

                    } else if(list.get(position_clicked).getLinkValue().equalsIgnoreCase("concierge_module1")) {
                        ConciergeHomeListFragment fragment = ConciergeHomeListFragment.newInstance();
                        ((HomeActivity) context).showFragment(fragment, true, null);
                    }
                    break;
                case "url":
                    String link = list.get(position_clicked).getLinkValue();
                    openUrl(link == null ? null : link.trim());
                    break;
                case "category":
                    Intent intent1 = new Intent(context, DetailListActivity.class);
                    // The search key is trimmed, while the title extra below keeps the value as
                    // it is.
                    intent1.putExtra("keyboardsearch", list.get(position_clicked).getLinkValue().trim());
                    intent1.putExtra("isViewBranches", "N");
                    intent1.putExtra("NotifType", "No");
                    intent1.putExtra("isFromRiyada", "NO");
                    intent1.putExtra("title", list.get(position_clicked).getLinkValue());
                    context.startActivity(intent1);
                    break;
                // block_detail and logic_detail start the same activity and differ only in
                // is_logic; concatenating with an empty string turns a null link value into the text
                // "null" for block_id.
                case "block_detail":
                    Intent intent2 = new Intent(context, RestaurantBlockActivity.class);
                    intent2.putExtra("block_name", "");
                    intent2.putExtra("is_logic", false);
                    intent2.putExtra("block_id", ""+list.get(position_clicked).getLinkValue());
                    context.startActivity(intent2);
                    break;
                case "logic_detail":
                    Intent intent3 = new Intent(context, RestaurantBlockActivity.class);
                    intent3.putExtra("block_name", "");
                    intent3.putExtra("is_logic", true);
                    intent3.putExtra("block_id", ""+list.get(position_clicked).getLinkValue());
                    context.startActivity(intent3);
                    break;
                case "restaurant_detail":
                    Intent intent4 = new Intent(context, RestaurantDetailActivity.class);
                    intent4.putExtra("restaurant_id", list.get(position_clicked).getLinkValue());
                    context.startActivity(intent4);
                    break;
                case "business_detail":
                    String devLat1, devLong1;

                        // Stored restaurant coordinates win when both are non-empty; otherwise
                        // each one falls back to Utils.getUserLat and Utils.getUserLng, with
                        // "0.0" treated as no value. For example, an empty stored latitude and
                        // getUserLat returning "0.0" leave devLat1 as "".
                        if(!ApiLocalStore.getInstance(context).getRestLocLat().equals("") && !ApiLocalStore.getInstance(context).getRestLocLng().equals("")) {
                            devLat1 = ApiLocalStore.getInstance(context).getRestLocLat();
                            devLong1 = ApiLocalStore.getInstance(context).getRestLocLng();
                        } else {
                            if(Utils.getUserLat(context).equals("0.0")) {
                                devLat1 = "";
                            } else {
                                devLat1 = Utils.getUserLat(context);
                            }
                            if(Utils.getUserLng(context).equals("0.0")) {
                                devLong1 = "";
                            } else {
                                devLong1 = Utils.getUserLng(context);
                            }
                        }

                    String sessionId = Utils.getLocId(context);
                    String cityLocation = "";

                        // A non-empty session id becomes the location extra.
                        if (!sessionId.equals("")) {
                            cityLocation = sessionId;
                        }

                    Intent intent5 = new Intent(context, BusinessDetailsActivity.class);
                    intent5.putExtra("bussinesName", "");
                    intent5.putExtra("bussinessCode", list.get(position_clicked).getLinkValue());
                    intent5.putExtra("location", cityLocation);
                    // Coordinates are sent only when there is no session id; when one exists,
                    // devLat and devLong go out empty and only location carries the place.
                    intent5.putExtra("devLat", sessionId.equals("") && devLat1 != null && devLong1 != null ? devLat1:"");
                    intent5.putExtra("devLong", sessionId.equals("") && devLat1 != null && devLong1 != null ? devLong1:"");
                    intent5.putExtra("NotifType", "No");
                    context.startActivity(intent5);
                    break;

                case "no_link":

                    break;

            }


        });

        return itemView;
    }

    public final void openUrl(String url){
        try {
            if(url != null && url.length() > 0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                if(url.startsWith("www")){
                    url = "https://"+url;
                }
                i.setData(Uri.parse(url.trim()));
                if(i.resolveActivity(context.getPackageManager())!=null){
                    context.startActivity(i);
                }
            }
        } catch (Exception e) {
            // Reached when parsing or starting the activity throws; the failure is shown as a
            // toast and does not propagate to the click handler.
            Toast.makeText(context, "Not a valid URL.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * The cast requires full_image_item's root to be a FrameLayout; any other root type makes
     * removing the page throw ClassCastException.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Remove the page view from the container
        container.removeView((FrameLayout) object);
    }
}
