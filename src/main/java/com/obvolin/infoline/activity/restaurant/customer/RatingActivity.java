/*
 * Shows a post-order rating screen built from a Rating passed in the launching intent, and posts
 * the user's ratings. initViews reads the Rating and the order id, then bindRatings inflates one
 * card per block: a restaurant star bar, a rider smiley scale, or an app store card. Star and
 * smiley changes write the value into the block and keep it in ratingBlocks, the shared list of
 * rated blocks. updateDoneButton enables the done button only while a restaurant block is in that
 * list. Done serialises the restaurant and rider blocks to JSON and sends them with the typed
 * comment; any response or error closes the screen.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.AbstractRatingBlock;
import com.obvolin.infoline.models.restaurant.customer.Rating;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.views.SimpleRatingBar;
import com.obvolin.infoline.views.SmileRating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.rating_done_btn)
    public Button rating_done_btn;
    @BindView(R.id.parent_rating_linear)
    public LinearLayout parent_rating_linear;
    @BindView(R.id.restaurant_name_tv)
    public TextView restaurant_name_tv;
    @BindView(R.id.comment_linear)
    public LinearLayout comment_linear;
    @BindView(R.id.comments_et)
    public EditText comments_et;
    @BindView(R.id.rating_scroolview)
    public ScrollView rating_scroolview;
    /**
     * Taken from the intent's order_id extra; submitRatings sends nothing while it is empty.
     */
    public String orderId;
    public Rating rating;
    /**
     * Blocks the user has rated so far, kept at one entry per block by remove-then-add updates.
     * bindRatings replaces it with a new list, and it is the only source of the ratings sent.
     */
    public ArrayList<AbstractRatingBlock> ratingBlocks = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgViewBack:
                finish();
                break;

            case R.id.rating_done_btn:
                submitRatings();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, so this call comes
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_activity);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delayed pass repeats the keyboard hide 400 ms after the immediate hide below, and
        // scrolls back to the top so the screen opens at its first card.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
                rating_scroolview.fullScroll(View.FOCUS_UP);
            }
        }, 400);
        hideKeyboard();
    }

    public final void initViews() {
        imgViewBack.setOnClickListener(this);
        // The close control is optional in the layout, so it is looked up directly and wired only
        // when present.
        FrameLayout imgViewCross = findViewById(R.id.imgViewCross);
        if (imgViewCross != null) {
            imgViewCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // Starts with the done button dimmed and inactive and the comment box hidden until some
        // card exists.
        updateDoneButton();
        comment_linear.setVisibility(View.GONE);
        // The extra must be present and non-null. Otherwise, or if the cast yields null, a dialog
        // closes the screen on either button.
        if (getIntent() != null && getIntent().hasExtra("rating_obj_key") && getIntent().getSerializableExtra("rating_obj_key") != null) {
            rating = (Rating) getIntent().getSerializableExtra("rating_obj_key");
            if (rating == null) {
                new SingleActionDialog(this, getString(R.string.unable_rating_msg), true).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onNegative() {
                        finish();
                    }

                    @Override
                    public void onPositive() {
                        finish();
                    }
                });
                return;
            }
            // The order id is read without a check here; an empty one only blocks submission
            // later.
            orderId = getIntent().getStringExtra("order_id");
            bindRatings();
        } else {
            new SingleActionDialog(this, getString(R.string.unable_rating_msg), true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    finish();
                }
            });
        }
    }

    public final void bindRatings() {
        if (rating == null) {
            new SingleActionDialog(this, getString(R.string.unable_rating_msg), true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    finish();
                }
            });
            return;
        }

        restaurant_name_tv.setText(rating.getTitle());
        List<AbstractRatingBlock> list = rating.getAbstractRatingBlockList();
        // Clearing both the card container and ratingBlocks lets a rebind start from nothing, and
        // the following updateDoneButton dims the button again.
        parent_rating_linear.removeAllViews();
        ratingBlocks = new ArrayList<>();
        updateDoneButton();

        if (list != null && list.size() > 0) {

            for (AbstractRatingBlock block : list) {
                // Block types 4, 1 and 2 choose the card builder and the matching cast; any other
                // type adds no card.
                switch (block.getRatingBlockType()) {
                    case 4: // app block
                        View view = createAppRatingView((Rating.AppRating) block);
                        if (view != null)
                            parent_rating_linear.addView(view);
                        break;

                    case 1: // restaurant block
                        View viewResRating = createRestaurantRatingView((Rating.RestaurantRating) block);
                        if (viewResRating != null)
                            parent_rating_linear.addView(viewResRating);
                        break;

                    case 2: // rider block
                        View riderViewRating = createRiderRatingView((Rating.RiderRating) block);
                        if (riderViewRating != null)
                            parent_rating_linear.addView(riderViewRating);
                        break;
                }
            }
        }
        // The comment box appears only when at least one card was added, so a Rating with no known
        // blocks shows just the title.
        if (parent_rating_linear != null && parent_rating_linear.getChildCount() > 0) {
            if (comment_linear != null)
                comment_linear.setVisibility(View.VISIBLE);
        }
    }

    public final View createRiderRatingView(final Rating.RiderRating riderRating) {
        if (riderRating == null) return null;
        // Inflated without a parent; the caller adds the view to the container.
        View riderView = LayoutInflater.from(this).inflate(R.layout.rating_rider_layout, null, false);
        TextView title = riderView.findViewById(R.id.rating_rider_title);
        TextView message = riderView.findViewById(R.id.rating_rider_message);

        final SmileRating smileRating = riderView.findViewById(R.id.smile_rating);
        RoundedImageView rating_rider_iv = riderView.findViewById(R.id.rating_rider_iv);

        // The rider photo is loaded only when an image value is given; otherwise the layout's own
        // image stays.
        if (rating_rider_iv != null && !TextUtils.isEmpty(riderRating.getRiderImage())) {
            DaleelApplication.getInstance().loadImage(R.drawable.default_user, rating_rider_iv, riderRating.getRiderImage());
        }

        LinearLayout tipView = riderView.findViewById(R.id.tip_view_linear);
        // The tip area is always emptied and hidden, so the tip already held in the block is what
        // gets sent.
        tipView.removeAllViews();
        tipView.setVisibility(View.GONE);

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // The smiley index is shifted by one before storing; for example, index 0 is saved
                // as rating 1 and index 4 as 5.
                int rating = smiley + 1;
                applyRiderRating(rating, riderRating);
            }
        });

        title.setText(riderRating.getTitle());
        message.setText(riderRating.getMessage());

        return riderView;
    }

    public final View createRestaurantRatingView(final Rating.RestaurantRating restaurantRating) {
        if (restaurantRating == null) {
            return null;
        }

        View restaurentView = LayoutInflater.from(this).inflate(R.layout.rating_restaurant_layout, null, false);
        RoundedImageView restaurent_img = restaurentView.findViewById(R.id.rating_restaurant_iv);
        TextView title = restaurentView.findViewById(R.id.rating_rest_title);
        TextView message = restaurentView.findViewById(R.id.rating_rest_message);
        SimpleRatingBar ratingBar = restaurentView.findViewById(R.id.rest_rating);
        ratingBar.setStarsSeparation(10.0f, 0);
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingBarChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                try {
                    // The float from the bar is truncated, so 3.5 stars is stored as 3.
                    restaurantRating.setRatingValue((int) rating);
                    // A cleared bar (0) takes the block out of ratingBlocks, which can disable the
                    // done button. Any other value removes an earlier entry and appends the block,
                    // so it appears only once.
                    if (rating == 0) {
                        ratingBlocks.remove(restaurantRating);
                    } else {
                        int index = ratingBlocks.indexOf(restaurantRating);
                        if (index != -1) {
                            ratingBlocks.remove(index);
                        }
                        ratingBlocks.add(restaurantRating);
                    }
                    updateDoneButton();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The logo is loaded with a placeholder drawable shown in its place.
        DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, restaurent_img, restaurantRating.getLogoMobile());
        title.setText(restaurantRating.getTitle());
        message.setText(restaurantRating.getMessage());

        return restaurentView;
    }

    public final View createAppRatingView(Rating.AppRating appRating) {

        if (appRating == null) return null;

        View appRatingView = LayoutInflater.from(this).inflate(R.layout.rating_app_store_layout, null, false);
        ImageView app_iv = appRatingView.findViewById(R.id.app_iv);
        TextView appTitle = appRatingView.findViewById(R.id.app_rating_title_tv);
        TextView appMessage = appRatingView.findViewById(R.id.app_rating_message_tv);

        DaleelApplication.getInstance().loadImage(R.mipmap.ic_launcher, app_iv, appRating.getAppIcon());
        appMessage.setText(appRating.getMessage());
        appTitle.setText(appRating.getTitle());

        // Tapping the card opens the store page for this app's own package via ACTION_VIEW. The
        // app block never enters ratingBlocks and is not rated here.
        appRatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });

        return appRatingView;
    }

    /**
     * Dims the button to half opacity and removes its listener first. It restores full opacity,
     * visibility and the listener as soon as a restaurant block (type 1) is found; rider and app
     * blocks alone leave it disabled. Example: rating only the rider keeps the button at 0.5 and
     * inert, while a later 4-star restaurant rating activates it.
     */
    public final void updateDoneButton() {
        rating_done_btn.setOnClickListener(null);
        rating_done_btn.setAlpha((float) 0.5);
        if (ratingBlocks != null || ratingBlocks.size() > 0) {
            for (AbstractRatingBlock block : ratingBlocks) {
                // Null entries are skipped rather than failing the scan.
                if (block == null) continue;

                switch (block.getRatingBlockType()) {

                    case 4: // app block
                        //ignored for block validation
                        break;

                    case 2: // rider block
                        //ignored for block validation
                        break;

                    case 1: // restaurant block
                        rating_done_btn.setVisibility(View.VISIBLE);
                        rating_done_btn.setOnClickListener(this);
                        rating_done_btn.setAlpha((float) 1.0);
                        return;
                }
            }
        }
    }

    /**
     * Each non-null block yields an object with block_id, restaurant_id and rating, and only types
     * 1 and 2 are added, so app blocks and unknown types are dropped. A 4-star restaurant block
     * becomes {block_id:1, restaurant_id:…, rating:4}. A rider block also carries rider_id,
     * rider_name and rider_tip.
     */
    public final JSONArray toJsonArray(ArrayList<AbstractRatingBlock> ratingBlocks) {

        JSONArray array = new JSONArray();

        for (AbstractRatingBlock ratingBase : ratingBlocks) {
            if (ratingBase == null)
                continue;
            JSONObject finalObj = new JSONObject();
            try {
                finalObj.put("block_id", ratingBase.getRatingBlockType());
                finalObj.put("restaurant_id", ratingBase.getRestaurant_id());
                finalObj.put("rating", ratingBase.getRatingValue());

                // only restaurant and rider blocks are sent
                switch (ratingBase.getRatingBlockType()) {

                    case 1: // restaurant block
                        array.put(finalObj);
                        break;

                    case 2: // rider block
                        Rating.RiderRating riderRating = (Rating.RiderRating) ratingBase;
                        // A missing rider id is sent as an empty string rather than being left
                        // out.
                        if (TextUtils.isEmpty(riderRating.getRiderId())) {
                            finalObj.put("rider_id", "");
                        } else {
                            finalObj.put("rider_id", riderRating.getRiderId());
                        }
                        finalObj.put("rider_name", riderRating.getRiderName());
                        finalObj.put("rider_tip", riderRating.getRiderTip());
                        array.put(finalObj);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    public final void submitRatings() {

        // Returns silently, with no message, if userId or orderId is empty or nothing has been
        // rated.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(orderId) || ratingBlocks.size() == 0) {
            return;
        }

        JSONArray array = toJsonArray(ratingBlocks);

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("user_id", userId);
        mParams.put("order_id", orderId);
        mParams.put("language", language);
        mParams.put("rating", array.toString());
        mParams.put("device_type", "1");
        // The comment key is always present in the parameters, sent empty when the field is
        // unavailable.
        if (comments_et != null)
            mParams.put("comment", comments_et.getText().toString());
        else
            mParams.put("comment", "");

        // The request is tagged set_ratings, and the response callbacks below close the screen
        // whatever the outcome.
        sendRequestWithProgress("https://www.listings.example/webservice/rest_rating", mParams, "set_ratings");
    }

    public final void applyRiderRating(int rating, Rating.RiderRating riderRating) {
        // Keeps the tip already stored in the block, so only the rating value changes.
        String tip = riderRating.getRiderTip();

        saveRiderRating(rating, riderRating, tip);
    }

    public final void saveRiderRating(int rating, Rating.RiderRating riderRating, String riderTip) {
        riderRating.setRatingValue(rating);
        riderRating.setRiderTip(riderTip);

        // Remove then append keeps a single entry per rider block and moves it to the end of the
        // list.
        int index = ratingBlocks.indexOf(riderRating);
        if (index != -1) {
            ratingBlocks.remove(index);
        }
        ratingBlocks.add(riderRating);
        // Rider ratings never enable the button on their own, but the call keeps the button in
        // step with the list.
        updateDoneButton();
    }

    /**
     * Success, plain response and error all just close the screen; no result is handed back to the
     * caller.
     */
    @Override
    public void onJsonResponse(JSONObject jsonObject, String type, String message) {
        finish();
    }

    @Override
    public void onResponse2(String message, String type) {
        finish();
    }

    @Override
    public void onError2(Throwable t, String type) {
        finish();
    }
}
