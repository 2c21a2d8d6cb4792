/*
 * Supplies the pages of an intro ViewPager: each page inflates a layout showing one image from the
 * images array, is added to the pager's container, and is itself the key object the pager keeps,
 * so isViewFromObject compares by identity and destroyItem removes that same view. The cast in
 * destroyItem requires the pager_item layout's root to be a RelativeLayout, otherwise removal
 * throws ClassCastException. The UI language is read once from ApiLocalStore in the constructor
 * and decides whether each page is drawn rotated.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.ApiLocalStore;

public class AppIntroViewPagerAdapter extends PagerAdapter {

    // Context object
    public Context context;

    // Array of images
    public int [] images;

    // Array of titles
    public String [] title;

    // Array of descriptions
    public String [] descriptions;

    /**
     * Captured at construction, so a language change in the store only affects adapters created
     * afterwards.
     */
    public String language;

    /**
     * images must be non-null, because getCount uses its length and each page position from 0 to
     * length-1 indexes into it.
     */
    public AppIntroViewPagerAdapter(Context context, int [] images, String [] title, String [] descriptions) {
        this.context = context;
        this.images = images;
        this.title = title;
        this.descriptions = descriptions;

        ApiLocalStore apiLocalStore = ApiLocalStore.getInstance(context);
        language = apiLocalStore.getLanguage();
    }

    @Override
    public int getCount() {
        // The page count comes from images alone; three images give positions 0, 1 and 2.
        return images.length;
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Get inflater object
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the pager item
        View view = inflater.inflate(R.layout.pager_item, container, false);

        // Find views
        ImageView imageView = view.findViewById(R.id.img_pager_item);
        TextView textTitle = view.findViewById(R.id.descptn_txt);
        TextView textDescriptn = view.findViewById(R.id.title_txt);

        // Add the page to the container
        container.addView(view);

        // Set an image for the image view
        imageView.setImageResource(images[position]);

        // Only an "en" value, compared case-insensitively so "EN" also matches, keeps the page
        // upright; any other code such as "ar" turns the whole page 180 degrees about its centre.
        if(language.equalsIgnoreCase("en")) {
            view.setRotation(0);
        } else {
            view.setRotation(180);
        }

        // Return the view
        return view;
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Remove the page view from the container
        container.removeView((RelativeLayout) object);

    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // The page object is the view itself
        return view == object;
    }
}
