/*
 * Shows a list of image URLs as pages in a ViewPager, one image per page. When hasVideoLast is
 * true, the last entry is taken as a YouTube watch URL instead. Its video id is cut out of the URL
 * to load a thumbnail with a play icon, and tapping that page opens YouTubeActivity with the id.
 * Pages are inflated on demand in instantiateItem and tagged with their position, which the click
 * listener reads back. destroyItem removes them from the container.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.YouTubeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DetailBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    /**
     * When true, the last entry of items is a video URL rather than an image URL; no other
     * position is ever treated as a video.
     */
    private boolean hasVideoLast;

    public DetailBannerPagerAdapter(Context context, List<String> items, boolean hasVideoLast) {
        this.items = items;
        this.hasVideoLast = hasVideoLast;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view itself as its key, so identity comparison
        // is enough to match a view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.detail_list_banner_item,
                container, false);

        ImageView imageView = view.findViewById(R.id.imgViewBanner);

        ImageView imgPlay = view.findViewById(R.id.imgViewPlay);

        // Only the final position can be the video. For example, with three items and hasVideoLast
        // set, positions 0 and 1 load images and position 2 gets the thumbnail.
        if (hasVideoLast && position == items.size() - 1) {
            String videoUrl = items.get(position);

            if (videoUrl.contains("watch")) {
                String vedioId = "";
                if (videoUrl.contains("=") && videoUrl.contains("&")) {
                    int startIndex = videoUrl.indexOf("=") + 1;
                    int endIndex = videoUrl.indexOf("&");
                    vedioId = videoUrl.substring(startIndex, endIndex);
                } else if (videoUrl.contains("=")) {
                    int startIndex = videoUrl.indexOf("=") + 1;
                    vedioId = videoUrl.substring(startIndex);
                }

                // A last item whose URL lacks "watch" reaches neither branch, so its play icon and
                // image are left as inflated.
                imgPlay.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("https://img.youtube.com/vi/" + vedioId + "/0.jpg", imageView);
            }
        } else {
            imgPlay.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(items.get(position), imageView);
        }

        container.addView(view);

        // The position is stored on the view so the shared listener can tell which page was
        // tapped.
        view.setTag(position);

        view.setOnClickListener((View v) -> {
            int pos = (int) v.getTag();

            // Taps on image pages do nothing; only the video page reacts, using the same id
            // extraction as above.
            if (hasVideoLast && pos == items.size()-1) {


                String videoUrl = items.get(pos);

                if (videoUrl.contains("watch")) {
                    String vedioId = "";
                    if (videoUrl.contains("=") && videoUrl.contains("&")) {
                        int startIndex = videoUrl.indexOf("=") + 1;
                        int endIndex = videoUrl.indexOf("&");
                        vedioId = videoUrl.substring(startIndex,endIndex);
                    } else if (videoUrl.contains("=")) {
                        int startIndex = videoUrl.indexOf("=") + 1;
                        vedioId = videoUrl.substring(startIndex);
                    }


                    Intent intent = new Intent(context, YouTubeActivity.class);
                    // YouTubeActivity receives the id under the extra key "Youtube"; it is empty
                    // when the URL had no '='.
                    intent.putExtra("Youtube", vedioId);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem added to the container.
        container.removeView((FrameLayout) object);
    }
}
