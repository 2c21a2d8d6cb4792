/*
 * Supplies the pages of a ViewPager banner carousel, one page per banner in the list.
 * instantiateItem inflates a page, loads the banner image into it, adds it to the container and
 * returns the page view itself as the page key, which isViewFromObject and destroyItem rely on.
 * Tapping a page either opens the banner's link as a URL in another app or opens the restaurant
 * detail screen with the link as the restaurant id.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.models.restaurant.resto_block.RestaurantBlockItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;

import java.util.List;

public class RestaurantsBlockBannerAdapter extends PagerAdapter {

    /**
     * Read on every count and every tap; the adapter keeps the caller's list.
     */
    private List<RestaurantBlockItem.Banner> banners;
    LayoutInflater inflater;
    Context context;

    public RestaurantsBlockBannerAdapter(Context context, List<RestaurantBlockItem.Banner> banners) {
        this.banners = banners;
        this.context = context;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return  banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView bannerImage;
        View itemView = inflater.inflate(R.layout.full_image_item, container,
                false);
        // Locate the banner ImageView
        bannerImage = itemView.findViewById(R.id.imgViewBanner);
        DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, bannerImage, banners.get(position).getImageMob());
        // Add the page to the ViewPager
        container.addView(itemView);
        // With an "ar" language setting, in any letter case, the image is turned 180 degrees; any
        // other setting resets it to 0, so a reused view does not keep an old rotation.
        if (ApiLocalStore.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
            bannerImage.setRotation(180);
        } else {
            bannerImage.setRotation(0);
        }



        // Keep the position as the page's tag
        itemView.setTag(position);
         itemView.setOnClickListener(v -> {
            // The position is read back from the tapped view's tag. A linkType of "url", in any
            // letter case, opens the link; every other type treats the link as a restaurant id.
            int tappedPosition = (int) v.getTag();
            if (banners.get(tappedPosition).getLinkType().equalsIgnoreCase("url")) {
                openUrl(banners.get(tappedPosition).getLink().trim());
            } else {
                Intent intent = new Intent(context, RestaurantDetailActivity.class);
                intent.putExtra("restaurant_id", banners.get(tappedPosition).getLink());
                intent.putExtra("banner_id", banners.get(tappedPosition).getBannerId());
                context.startActivity(intent);
            }
        });

     return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of full_image_item to be a FrameLayout, since the object is
        // the page view returned by instantiateItem.
        container.removeView((FrameLayout) object);

    }

    private void openUrl(String url) {
        try {
            if (url != null && url.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.trim()));
                // Starts the viewer only if some installed activity handles the URI; otherwise
                // nothing happens, and any exception is printed rather than thrown.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
