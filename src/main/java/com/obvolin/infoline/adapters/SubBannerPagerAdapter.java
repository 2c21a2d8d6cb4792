/*
 * Pager adapter that shows one full-width image per SubHomeBanner, inflating a new page for each
 * position and loading its image through the shared ImageLoader instance. The inflated page view
 * is itself the key object returned to the pager, so isViewFromObject compares by identity.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.SubHomeBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SubBannerPagerAdapter extends PagerAdapter    {

    public List<SubHomeBanner> banners;
    public LayoutInflater inflater;

    public SubBannerPagerAdapter(Context context, List<SubHomeBanner> banners){
        this.banners = banners;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return banners.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflate the banner item layout
        View view = inflater.inflate(R.layout.full_image_item, container, false);

        // Load the banner image
        ImageView imageView =   view.findViewById(R.id.imgViewBanner);
        // The image address is read from the banner's subtitle.
        ImageLoader.getInstance().displayImage(banners.get(position).getSubtitle(), imageView);


        // Add it to the view displayed in the ViewPager
        container.addView(view);

        return  view;
    }

    /**
     * The cast requires the root of full_image_item to be a FrameLayout; any other root type would
     * throw ClassCastException when a page is removed.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Note that the object is the inflated view container
        container.removeView((FrameLayout) object);

    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
