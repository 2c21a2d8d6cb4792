/*
 * Supplies a ViewPager with one full-image page per banner and routes a tap on a page either to an
 * external viewer or to the concierge details screen. Images are loaded through the Universal
 * Image Loader singleton. The language code is read from the local store only once, in the
 * constructor, so a language change shows up only in a newly built adapter. Each page view is also
 * the key object that instantiateItem returns, which is why isViewFromObject compares by identity
 * and destroyItem removes that object directly.
 */
package com.obvolin.infoline.adapters.concierge.customer;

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
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
import com.obvolin.infoline.models.concierge.customer.RestaurantBlockItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerConciergePagerAdapter extends PagerAdapter {

    /**
     * Captured once in the constructor; a value of "ar" in any case rotates every banner image by
     * 180 degrees.
     */
    public String languageCode;
    // Declare Variables
    public Context context;
    public LayoutInflater inflater;
    public List<RestaurantBlockItem.Banner> banners;

    public BannerConciergePagerAdapter(Context context, List<RestaurantBlockItem.Banner> banners) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        languageCode = ApiLocalStore.getInstance(context).getLanguage();
        this.banners = banners;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view itself
        // as the page's key.
        return view == object;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.full_image_item, container, false);
        ImageView imgViewBanner = itemView.findViewById(R.id.imgViewBanner);
        ImageLoader.getInstance().displayImage(banners.get(position).getImageMob(), imgViewBanner);

        // The page is inflated with attachToRoot false, so the adapter must add it to the
        // container itself before returning it.
        container.addView(itemView);

        // Arabic is matched case-insensitively and turns the image upside down; every other
        // language code sets the rotation to 0.
        if (languageCode.equalsIgnoreCase("ar")) {
            imgViewBanner.setRotation(180);
        } else {
            imgViewBanner.setRotation(0);
        }
        // The position is stored as the view's tag and read back in the click handler, so a tap
        // resolves to the banner this page was built for.
        itemView.setTag(position);
        itemView.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            // A link type of "url" (any case) opens the link externally. Otherwise a link that is
            // non-null and not the literal text "null" is sent to the details screen as a service
            // id. Any other link makes the tap do nothing.
            if (banners.get(pos).getLinkType().equalsIgnoreCase("url")) {
                openUrl(banners.get(pos).getLink());
            } else if (banners.get(pos).getLink() != null && !banners.get(pos).getLink().equalsIgnoreCase("null")) {
                Intent intent = new Intent(context, ConciergeDetailsActivity.class);
                // The service id is trimmed, and an empty service name goes with it.
                intent.putExtra("service_id", banners.get(pos).getLink().trim());
                intent.putExtra("service_name", "");
                context.startActivity(intent);
            }

        });
        return itemView;
    }


    /**
     * Does nothing for a null or empty URL. The URL is trimmed before parsing, and any exception
     * from parsing or launching is printed rather than passed to the caller.
     */
    public final void openUrl(String url) {
        try {
            if (url != null && url.length() > 0) {
                // Only start the intent if some app can handle the link
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.trim()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of full_image_item to be a FrameLayout; any other root type
        // would throw ClassCastException here.
        container.removeView((FrameLayout) object);
    }
}
