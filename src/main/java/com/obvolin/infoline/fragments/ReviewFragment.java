/*
 * Shows the reviews of the business held by BusinessDetailsActivity and lets the user post a star
 * rating with a comment. fetchRatings sends a request tagged "rating". onJsonResponse turns the
 * reply's "data" array into the shared reviews list, and showReviews either builds the
 * RecyclerView adapter over that list or notifies it. showRatingDialog checks the input, then
 * sends the rating straight away for a signed-in user, or passes it to showNameDialog so a guest
 * can add contact details. The reviews list is created in onViewCreated, so replies handled after
 * that fill it.
 */
package com.obvolin.infoline.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.adapters.ReviewsListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.BussinessListVO;
import com.obvolin.infoline.models.ReviewsVO;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    public Unbinder unbinder;
    public View rootView;
    /**
     * Taken from the host activity in onViewCreated, and fetched again in fetchRatings and
     * showRatingDialog before its id is read.
     */
    public BussinessListVO business;
    public BusinessDetailsActivity businessDetailsActivity;


    @BindView(R.id.imgViewBack)     public ImageView           imgViewBack;
    @BindView(R.id.comments_title)  public TextView            commentsTitle;
    @BindView(R.id.toolbar)         public Toolbar             toolbar;
    @BindView(R.id.reviewsList)     public RecyclerView        reviewsList;
    @BindView(R.id.no_review_tv)    public TextView            no_review_tv;
    @BindView(R.id.fab)             public ImageView           fab;

    public ReviewsListAdapter reviewsAdapter;
    /**
     * Created empty in onViewCreated and then refilled in place by onJsonResponse, so the adapter
     * never needs to be replaced.
     */
    public ArrayList<ReviewsVO> reviews;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.reviews_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        businessDetailsActivity = (BusinessDetailsActivity) activity;
        business = businessDetailsActivity.getBusiness();
        reviews = new ArrayList<>();
        // The no-reviews text stays hidden until showReviews has seen a reply.
        no_review_tv.setVisibility(View.GONE);
        // Any language value that contains "en" gets the English title; every other value gets the
        // Arabic one.
        commentsTitle.setText(language.contains("en") ? "Reviews" : "قائمة تعليقات المستخدمين");
        if(reviews.size()>0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            reviewsList.setLayoutManager(layoutManager);
            reviewsList.setItemAnimator(new DefaultItemAnimator());
            reviewsAdapter = new ReviewsListAdapter(getContext(), reviews);
            reviewsList.setAdapter(reviewsAdapter);
        }

        // The back icon moves the activity's pager to its first page instead of finishing the
        // activity.
        imgViewBack.setOnClickListener(v -> {

            businessDetailsActivity.getViewPager().setCurrentItem(0);
        });

        fab.setOnClickListener(v -> {
                    showRatingDialog();
                });
    }

    // Loads the reviews of the current business when a connection is available
    public void fetchRatings(){
        // The business may still be null if this runs before onViewCreated has read it, so it is
        // fetched again from the activity when one is attached.
        if(business==null){
            if(businessDetailsActivity!=null) {
                business = businessDetailsActivity.getBusiness();
            }
        }
        // With no business or no business id, nothing is sent and the list keeps its current
        // contents.
        if(business!=null && business.getBusinessId()!= null)
        if(checkInternet())
        {
            // The "rating" tag is what sends the reply into the parsing branch of onJsonResponse.
            sendRequest("https://www.listings.example/webservice/businessrating", buildRatingParams(), "rating");
        }
    }

    /**
     * Needs a non-null business; fetchRatings only calls this after checking that. The map carries
     * just the business id and the current language.
     */
    public final HashMap<String, String> buildRatingParams() {
        HashMap<String, String> params = new HashMap<>();
        Log.e("data====",business.getBusinessId());
        params.put("business_id", business.getBusinessId());
        params.put("language", language);
        return params;
    }


    /**
     * Opens a dialog that back or outside taps cannot dismiss. It is sized to 90% of the screen
     * width and 70% of its height, so a 1080×1920 display gives 972×1344 pixels. Only its cross
     * icon or a valid submit closes it.
     */
    public final void showRatingDialog(){
        final Dialog tempDailog = new Dialog(activity);
        tempDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(tempDailog.getWindow() != null)
            tempDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tempDailog.setCancelable(false);
        tempDailog.setContentView(R.layout.layout_rate_this_popup);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        tempDailog.getWindow().setLayout((int) (width*.9), (int) (height*.7));
        tempDailog.show();

        EditText edtTextReview = tempDailog.findViewById(R.id.edtTextReview);
        Button btnSubmit = tempDailog.findViewById(R.id.btnSubmit);
        FrameLayout imgViewCross = tempDailog.findViewById(R.id.imgViewCross);
        RatingBar ratingBar = tempDailog.findViewById(R.id.ratingBarReview);

        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> ratingBar1.getRating());
        // Refreshed here so the submit handler builds its request from the activity's current
        // business.
        business = businessDetailsActivity.getBusiness();
        btnSubmit.setOnClickListener(v ->{
            hideKeyboard();
            // Checks run in order: a blank or whitespace-only comment is rejected first, and only
            // then a rating below one star.
            if(edtTextReview.getText().toString().trim().length() == 0){
                Toast.makeText(getContext(), R.string.please_enter_your_review, Toast.LENGTH_SHORT).show();
            }else if(ratingBar.getRating() < 1){
                Toast.makeText(getContext(), R.string.empty_rating, Toast.LENGTH_SHORT).show();
            }else {
                // A non-empty stored user id counts as signed in, so the name, email and mobile
                // come from the local store rather than a form.
                if(!ApiLocalStore.getInstance(activity).getUserId().isEmpty()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
                    params.put("business_id", business.getBusinessId());
                    params.put("business_code", business.getBusinessCode());
                    params.put("business_name", business.getBusinessName());
                    params.put("business_name_ar", business.getBusinessNameAr());
                    // The float rating becomes text by string concatenation, so four stars is sent
                    // as "4.0".
                    params.put("star_type", ratingBar.getRating() + "");
                    params.put("comments", edtTextReview.getText().toString().trim());
                    params.put("language", language);
                    // First and last name are joined with a single space.
                    params.put("user_name", ApiLocalStore.getInstance(activity).getFirstName() + " " + ApiLocalStore.getInstance(activity).getLastName());
                    params.put("user_email", ApiLocalStore.getInstance(activity).getEmail());
                    params.put("user_mobile", ApiLocalStore.getInstance(activity).getMobileNumber());
                    params.put("device_type", "1");

                    // The submit uses the same "rating" tag as fetchRatings, so its reply goes
                    // through the same list parsing in onJsonResponse.
                    sendRequest("https://www.listings.example/webservice/rating", params, "rating");

                    if (tempDailog != null && tempDailog.isShowing()) {
                        tempDailog.dismiss();
                    }
                }else{
                    // Guests are asked for their contact details before the review is sent
                    if (tempDailog != null && tempDailog.isShowing()) {
                        tempDailog.dismiss();
                    }
                    // The rating dialog is closed first, and the chosen rating and trimmed comment
                    // are passed on as strings to the guest form.
                    showNameDialog(ratingBar.getRating() + "", edtTextReview.getText().toString().trim());

                }
            }

        });

        imgViewCross.setOnClickListener(v ->{
            hideKeyboard();
            if(tempDailog != null && tempDailog.isShowing()){
                tempDailog.dismiss();
            }
        });
    }



    /**
     * Creates the adapter on the first non-empty result and afterwards only notifies it; an empty
     * or null list shows the no-reviews text, and empties an adapter already made.
     */
    public void showReviews(){
        // Hidden first, so the text is shown only when the branch below finds no reviews.
        no_review_tv.setVisibility(View.GONE);
        if(reviews!=null && reviews.size()>0) {
            if (reviewsAdapter == null) {
                // These steps run once, for the first non-empty result, because reviewsAdapter
                // stays set after that.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                reviewsList.setLayoutManager(layoutManager);
                reviewsList.setItemAnimator(new DefaultItemAnimator());
                reviewsAdapter = new ReviewsListAdapter(getContext(), reviews);
                reviewsList.setAdapter(reviewsAdapter);
            } else {
                // onJsonResponse refills the list the adapter was built with.
                reviewsAdapter.notifyDataSetChanged();
            }
        }
        else{
            no_review_tv.setVisibility(View.VISIBLE);
            if (reviewsAdapter != null) reviewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects a guest's details for a review already checked in showRatingDialog. Only the name
     * is required, so an empty email or mobile is sent as an empty string. Like the rating dialog,
     * it is sized to 90% by 70% of the screen and cannot be cancelled.
     */
    public final void showNameDialog(String rating, String comment){
        final Dialog tempDailog = new Dialog(activity);
        tempDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = tempDailog.getWindow();
        if(window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tempDailog.setCancelable(false);
        tempDailog.setContentView(R.layout.rate_us_namefields);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        tempDailog.getWindow().setLayout((int) (width*.9), (int) (height*.7));
        tempDailog.show();

        EditText edtTextName = tempDailog.findViewById(R.id.edtTextName);
        EditText edtTextNumber = tempDailog.findViewById(R.id.edtTextNumber);
        EditText edtTextEmail = tempDailog.findViewById(R.id.edtTextEmail);
        Button btnSubmit = tempDailog.findViewById(R.id.btnSubmit);
        FrameLayout imgViewCross = tempDailog.findViewById(R.id.imgViewCross);
        btnSubmit.setOnClickListener(v ->{
            hideKeyboard();
            if(edtTextName.getText().toString().trim().length() == 0){
                Toast.makeText(getContext(), R.string.enter_name, Toast.LENGTH_SHORT).show();
            }else {
                // The form closes before the request is sent. Once the name is valid, a second tap
                // cannot send it again.
                if(tempDailog != null && tempDailog.isShowing()){
                    tempDailog.dismiss();
                }

                HashMap<String, String> params = new HashMap<>();
                // A user id of "0" marks the review as coming from someone without an account.
                params.put("user_id", "0");
                params.put("business_id", business.getBusinessId());
                params.put("business_code", business.getBusinessCode());
                params.put("business_name", business.getBusinessName());
                params.put("business_name_ar", business.getBusinessNameAr());
                params.put("star_type", rating);
                params.put("comments", comment);
                params.put("language", language);
                params.put("user_name", edtTextName.getText().toString().trim());
                params.put("user_email", edtTextEmail.getText().toString().trim());
                params.put("user_mobile", edtTextNumber.getText().toString().trim());
                params.put("device_type", "1");

                sendRequest("https://www.listings.example/webservice/rating", params, "rating");


            }

        });

        imgViewCross.setOnClickListener(v ->{
            hideKeyboard();
            if(tempDailog != null && tempDailog.isShowing()){
                tempDailog.dismiss();
            }
        });
    }

    @Override
    public void onResponse2(String response, String tag) {
        // A non-empty plain-text reply is passed, with the activity, to a SingleActionDialog;
        // empty replies are skipped.
        if(!TextUtils.isEmpty(response)) {
            SingleActionDialog dialog = new SingleActionDialog(activity, response, true);
        }

    }


    @Override
    public void onError2(Throwable error, String tag) {

    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {

        try {
            // Only replies tagged "rating" are parsed; any other tag leaves the list as it is.
            if(tag.equalsIgnoreCase("rating")) {
                // A reply without a "data" array throws and is caught below, leaving the list
                // and the view unchanged.
                JSONArray jsonArray = response.getJSONArray("data");
                // Refilled in place: the adapter shows this same list.
                reviews.clear();

                // Each array element must be an object. Each known key is copied as a string into
                // one setter, and a missing key gives an empty string instead of throwing.
                for (int i = 0; i < jsonArray.length() ; i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    ReviewsVO ratingVO = new ReviewsVO();
                    ratingVO.setTitle(object.has("business_code") ? object.getString("business_code") : "");
                    ratingVO.setRating(object.has("business_id") ? object.getString("business_id") : "");
                    ratingVO.setComment(object.has("business_name") ? object.getString("business_name") : "");
                    ratingVO.setDate(object.has("business_name_ar") ? object.getString("business_name_ar") : "");
                    ratingVO.setServiceName(object.has("comment") ? object.getString("comment") : "");
                    ratingVO.setServiceId(object.has("comment_status") ? object.getString("comment_status") : "");
                    ratingVO.setPhoto(object.has("first_name") ? object.getString("first_name") : "");
                    ratingVO.setReviewerImage(object.has("last_name") ? object.getString("last_name") : "");
                    ratingVO.setCreatedAt(object.has("rated_date") ? object.getString("rated_date") : "");
                    ratingVO.setVendorName(object.has("rating_value") ? object.getString("rating_value") : "");
                    ratingVO.setCustomerName(object.has("user_id") ? object.getString("user_id") : "");
                    ratingVO.setUpdatedAt(object.has("user_image") ? object.getString("user_image") : "");

                    reviews.add(ratingVO);
                }
                // Runs after the whole array has been copied, so the adapter is notified once per
                // reply and an empty array shows the no-reviews text.
                showReviews();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
