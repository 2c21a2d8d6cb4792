/*
 * Shows a vendor's restaurant profile fetched from the server and lets the vendor toggle a busy
 * switch, open the edit screen or open the location in a map app. onCreate binds the views,
 * requests the profile under fetchTag and wires the three image buttons. onJsonResponse parses the
 * reply into profile, and bindProfile copies it into the views and attaches the busy-switch
 * listener. The profile and hostActivity fields are shared state: the buttons check profile before
 * using it, and hostActivity is set by fetchProfile, which onCreate runs before any reply, map
 * intent or edit intent can need it. Coming back from the edit screen with the update flag set
 * repeats the same request, so bindProfile fills the views again.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.profile.Data;
import com.obvolin.infoline.models.restaurant.vendor.profile.ProfileModel;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.FlexibleRatingBar;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONObject;

public class RestaurantProfileActivity extends BaseActivity implements View.OnClickListener
{
	
	/**
	 * Reply tag compared case-insensitively in onJsonResponse, where it tells the profile reply
	 * apart from the busy-status reply ("status") and from any other reply.
	 */
	public final String	fetchTag = "TAG_FETCH_PROFILE";
	@BindView(R.id.switchBusy)					public SwitchCompat		switchBusy;
	@BindView(R.id.imageViewBack)				public ImageView			imageViewBack;
	@BindView(R.id.imageViewEditProfile)		public ImageView			imageViewEditProfile;
	@BindView(R.id.imageViewEarth)				public ImageView			imageViewEarth;
	@BindView(R.id.imageViewLogo)				public ImageView			imageViewLogo;
	@BindView(R.id.imageViewBg)					public ImageView			imageViewBg;
	
	@BindView(R.id.textViewNameEn)				public TextView			textViewNameEn;
	@BindView(R.id.textViewNameAr)				public TextView			textViewNameAr;
	@BindView(R.id.textViewTaglineEn)			public TextView			textViewTaglineEn;
	@BindView(R.id.textViewTaglineAr)			public TextView			textViewTaglineAr;
	@BindView(R.id.textViewSubTitleEn)			public TextView			textViewSubTitleEn;
	@BindView(R.id.textViewSubTitleAr)			public TextView			textViewSubTitleAr;
	@BindView(R.id.textViewRating)				public TextView			textViewRating;
	@BindView(R.id.flexibleRatingBar)			public FlexibleRatingBar	flexibleRatingBar;
	@BindView(R.id.textViewAddress)				public TextView			textViewAddress;
	@BindView(R.id.textViewAmount)				public TextView			textViewAmount;
	@BindView(R.id.rest_busy_linear)			public LinearLayout 		rest_busy_linear;
	
	/**
	 * Last parsed profile reply; it is null until the first fetch returns, which is why the click
	 * handlers check it and its data before use.
	 */
	public ProfileModel profile;
	/**
	 * Set to this activity in fetchProfile and used as the Context for dialogs, intents and the
	 * local store.
	 */
	public Activity hostActivity;
	
	@Override
	public void onJsonResponse(JSONObject response, String message, String tag)
	{
		if(tag.equalsIgnoreCase(fetchTag))
		{
			// The whole reply is parsed; a reply whose data is missing goes to the else branch.
			profile = new Gson().fromJson(response.toString(), ProfileModel.class);
			if(profile != null && profile.getData() != null)
			{
				bindProfile();
			}
			else
			{
				// Both buttons of this dialog close the screen, because without profile data there
				// is nothing to show or edit.
				new SingleActionDialog(this, getResources().getString(R.string.something_went_to_wrong), true)
						.setListener(new SingleActionDialog.onClickListener()
						{
							@Override
							public void onPositive()
							{
								finish();
							}
							
							@Override
							public void onNegative()
							{
								finish();
							}
						});
			}
		}
		else if(tag.equalsIgnoreCase("status"))
		{
			// responses to busy status updates are ignored
		}
		else
		{
			// For any other tag, the message string becomes the dialog message.
			new SingleActionDialog(this, message, true);
		}
	}
	
	@Override
	public void onResponse2(String message, String tag)
	{
		// A dialog appears only for a non-empty message; hostActivity is already set when a reply
		// arrives because onCreate calls fetchProfile first.
		if(!TextUtils.isEmpty(message))
		{
			new SingleActionDialog(hostActivity, message, true);
		}
		
	}
	
	@Override
	public void onError2(Throwable throwable, String tag) {
	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_vendor_restaurant_profile);
		ButterKnife.bind(this);
		// Action bar and status bar colours are applied 200 ms after creation rather than at once;
		// the status bar call runs only on API 21 (Lollipop) or newer.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				ActionBar actionBar = getSupportActionBar();
				if(actionBar != null)
				{
					actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
					}
				}
			}
		}, 200);
		// Besides sending the request, fetchProfile sets hostActivity, which onClick, openMap and
		// onResponse2 rely on.
		fetchProfile();
		setClickListeners();
	}
	
	public final void openMap(String lat, String lng)
	{
		// The same pair is used as both the position and the query, e.g. lat "23.5" and lng "58.4"
		// give "geo:23.5,58.4?q=23.5,58.4".
		String uriBegin = "geo:" + lat + "," + lng;
		String query = lat + "," + lng;
		String uriString = uriBegin + "?q=" + query;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
		// The intent starts only when an installed app can handle it; otherwise the tap does
		// nothing.
		if(intent.resolveActivity(hostActivity.getPackageManager()) != null)
		{
			startActivity(intent);
		}
	}
	
	public final void fetchProfile()
	{
		hostActivity = this;
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("restaurant_id", ApiLocalStore.getInstance(this).getVenderId());
		params.put("language", language);
		// The reply comes back through onJsonResponse under fetchTag, which parses it and calls
		// bindProfile.
		sendRequestWithProgress("https://api.listings.example/webservice/get_restaurant", params, fetchTag);
	}
	
	public final void setClickListeners()
	{
		imageViewBack.setOnClickListener(this);
		imageViewEditProfile.setOnClickListener(this);
		imageViewEarth.setOnClickListener(this);
		
	}
	
	public final void bindProfile()
	{
		// The repeated check makes this method do nothing when it is called before a successful
		// fetch.
		if(profile != null && profile.getData() != null)
		{
			Data data = profile.getData();
			ImageLoader.getInstance().displayImage(profile.getData().getLogoMobile(), imageViewLogo);
			ImageLoader.getInstance().displayImage(profile.getData().getBackImageMobile(), imageViewBg);
			textViewNameEn.setText(data.getNameEn());
			textViewNameAr.setText(data.getNameAr());
			textViewTaglineEn.setText(data.getTagLineEn());
			textViewTaglineAr.setText(data.getTagLineAr());
			textViewSubTitleEn.setText(data.getSubTitleEn());
			textViewSubTitleAr.setText(data.getSubTitleAr());
			// The address language follows language: exactly "ar" (case-sensitive) shows the full
			// Arabic address, and any other value shows the default full address.
			if(language.equals("ar"))
			{
				textViewAddress.setText(data.getAddressArFull());
			}
			else
			{
				textViewAddress.setText(data.getAddressFull());
			}
			// Only an openNow value of 2 checks the switch; 0 or 1 leave it unchecked. This
			// matches the listener below, which sends "2" when checked and "0" when unchecked.
			switchBusy.setChecked(profile.getData().getOpenNow() == 2);
			// The approximate amount is turned into a string by concatenation and then placed into
			// the omr_price format resource.
			textViewAmount.setText(String.format(getString(R.string.omr_price),""+data.getApprox()));
			flexibleRatingBar.setRating(data.getRatings());
			textViewRating.setText(Utils.formatOneDecimal(data.getRatings()));
			// the busy switch is shown regardless of this flag
			data.getAllowRestaurantSetBusy();
			rest_busy_linear.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind, so each user toggle sends one request with
			// the stored restaurant id; its reply arrives under tag "status" and onJsonResponse
			// drops it.
			switchBusy.setOnCheckedChangeListener(null);
			switchBusy.setOnCheckedChangeListener((compoundButton, isChecked) ->
			{
				HashMap<String, String> params = new HashMap<>();
				params.put("rest_id", ApiLocalStore.getInstance(hostActivity).getVenderId());
				params.put("check", isChecked ? "2" : "0");
				sendRequestWithProgress("https://api.listings.example/webservice/restaurant-busy", params, "status");
			});
			
			
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 786 is the same request code passed to startActivityForResult in onClick.
		if(requestCode == 786)
		{
			// The profile is fetched again only on RESULT_OK with KEY_SHOULD_UPDATE true; its
			// parameters come from the local store, and the reply under fetchTag runs bindProfile
			// again.
			if(resultCode == RESULT_OK && data.getBooleanExtra("KEY_SHOULD_UPDATE", false))
			{
				HashMap<String, String> params = new HashMap<>();
				params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
				params.put("restaurant_id", ApiLocalStore.getInstance(this).getVenderId());
				params.put("language", ApiLocalStore.getInstance(hostActivity).getLanguage());
				sendRequestWithProgress("https://api.listings.example/webservice/get_restaurant", params, fetchTag);
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.imageViewBack:
				finish();
				break;
			case R.id.imageViewEditProfile:
				if(profile != null && profile.getData() != null)
				{
					Intent intent = new Intent(hostActivity, EditRestaurantProfileActivity.class);
					// The current profile data goes to the edit screen under KEY_PROFILE_DATA; the
					// inner null check repeats the outer one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					if(profile.getData() != null)
						intent.putExtra("KEY_PROFILE_DATA", profile.getData());
					startActivityForResult(intent, 786);
					// Passing 0 for both animations shows the edit screen with no transition.
					overridePendingTransition(0, 0);
				}
				break;
			case R.id.imageViewEarth:
				// Without a loaded profile, a dialog reports that no valid address is available
				// instead of opening the map.
				if(profile != null && profile.getData() != null)
				{
					Data data = profile.getData();
					openMap(data.getAddressLat(), data.getAddressLong());
				}
				else
				{
					new SingleActionDialog(this, getString(R.string.Unable_To_detect_valid_address), true);
				}
				break;
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		DaleelApplication application = (DaleelApplication) getApplication();
		// Reports the screen name every time the activity resumes, not only on first creation.
		Utils.trackScreen(application, this, "Vendor - Restaurant Profile Page");
		
	}
}
