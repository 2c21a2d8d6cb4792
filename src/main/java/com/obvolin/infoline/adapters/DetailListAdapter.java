/*
 * Shows a paged list of business entries in a RecyclerView, where each null entry in the list is
 * drawn as a loading row. A scroll listener asks for the next page through the OnLoadMoreListener
 * and then sets a loading flag, which the caller must clear with onLoadFinished or endLoadMore
 * before another page is requested. A tap on a row opens BusinessDetailsActivity, the order button
 * opens RestaurantDetailActivity, and the call icon opens a dialog of phone numbers that dials the
 * chosen one once CALL_PHONE is granted. The language is read once, at construction, and decides
 * whether the English or the Arabic fields are bound.
 */
package com.obvolin.infoline.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.interfaces.OnLoadMoreListener;
import com.obvolin.infoline.models.CategoryVO;
import com.obvolin.infoline.models.DetailListVO;
import com.obvolin.infoline.models.KeywordsVO;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Uses the caller's list reference directly, so the caller adds pages and loading rows to that
 * list and then notifies this adapter.
 */
public class DetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Only passed on to BusinessDetailsActivity, with the coordinates.
	 */
	private String location;
	private List<DetailListVO> items;
	private DetailListActivity activity;
	/**
	 * Refreshed on every scroll event and used only in the threshold test.
	 */
	private int totalItemCount;
	private int lastVisibleItem;
	/**
	 * Guard against repeated page requests: set true once a request fires and set false again only
	 * by onLoadFinished or endLoadMore, so if neither is called no further page is ever requested.
	 */
	private boolean loading;
	private final int viewTypeUser = 0;
	private final int viewTypeLoading = 1;
	private OnLoadMoreListener onLoadMoreListener;
	/**
	 * Number of rows before the end at which a page is requested; with 20 items the request fires
	 * once the last visible position reaches 15, because 20 <= 15 + 5.
	 */
	private int visibleThreshold = 5;
	private LinearLayoutManager layoutManager;
	/**
	 * Rebuilt on each call-icon tap and shared by all holders, so it only holds the numbers of the
	 * most recent tap.
	 */
	private String selectedKeys = "";
	/**
	 * The language is fixed for the adapter's lifetime, so every holder always goes through the
	 * same bind branch.
	 */
	private String language,latitude,longitude;

	/**
	 * Row holder for a non-null entry; its click listeners are attached once, in the constructor,
	 * and read per-row data at click time.
	 */
	private class UserViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Set in onBindViewHolder so the row click opens the business that is bound at that
		 * moment.
		 */
		private String businessName;

		private String businessCode;

		private RoundedImageView listIcon;

		private TextView titleText;

		private ImageView riyadaIcon;

		private ImageView verifiedIcon;

		private TextView addressText;

		private RatingBar ratingBar;

		private TextView ratingText;

		private TextView reviewText;

		private LinearLayout categoriesLayout, keywordsLayout;

		private TextView categoryText, keywordsText, moreKeywordsText, moreCategoriesText;

		private RelativeLayout verifiedLayout;

		private ImageView callIcon;

		private Button orderButton;

		public UserViewHolder(View itemView) {
			super(itemView);

			listIcon = itemView.findViewById(R.id.list_icon);
			titleText = itemView.findViewById(R.id.title);
			riyadaIcon = itemView.findViewById(R.id.riyada_icon);
			verifiedIcon = itemView.findViewById(R.id.imgViewVerified);
			addressText = itemView.findViewById(R.id.address);
			categoriesLayout = itemView.findViewById(R.id.categories_layout);
			keywordsLayout = itemView.findViewById(R.id.keyword_layout);
			ratingBar = itemView.findViewById(R.id.ratingbar_id);
			ratingText = itemView.findViewById(R.id.txtRating);
			reviewText =  itemView.findViewById(R.id.txtReview);
			categoryText = itemView.findViewById(R.id.category_text);
			keywordsText = itemView.findViewById(R.id.keywords);
			moreCategoriesText = itemView.findViewById(R.id.more_categories_id);
			moreKeywordsText = itemView.findViewById(R.id.more_keyword_id);
			verifiedLayout = itemView.findViewById(R.id.verifiedFrameLayout);
			callIcon = itemView.findViewById(R.id.imgViewCall);
			orderButton = itemView.findViewById(R.id.btnOrderNow);
			// Taps are ignored while the activity reports no internet connection.
			itemView.setOnClickListener(v -> {
				if (activity.hasInternet()) {

					// Clears the four stored category-notification settings when this list's
					// CategoryKey, with dashes turned into commas, equals the stored category
					// name; for example the key "a-b" matches a stored "a,b".
					if(activity.getIntent().getStringExtra("CategoryKey") != null) {
						if ((activity.getIntent().getStringExtra("CategoryKey").replaceAll("-", ",").equals(com.obvolin.infoline.utils.Utils.getSettingString(activity, "categoryNotifCatName")))) {
							com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotifViewedOn", "");
							com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotification_desc", "");
							com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotifFiredOn", "");
							com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotifCatName", "");
						}
					}
					Intent intent = new Intent(activity, BusinessDetailsActivity.class);
					intent.putExtra("bussinesName", businessName);
					intent.putExtra("bussinessCode", businessCode);
					intent.putExtra("location", location);
					intent.putExtra("devLat",latitude);
					intent.putExtra("devLong",longitude);
					intent.putExtra("NotifType","No");

					activity.startActivity(intent);
				}
			});
			// Looks the item up by the holder's current adapter position at tap time instead of
			// using the cached businessCode.
			orderButton.setOnClickListener(v -> {
				Intent intent = new Intent(activity,RestaurantDetailActivity.class);
				intent.putExtra("crm_business_id",items.get(getAdapterPosition()).getBusinessCode());
				activity.startActivity(intent);
			});

			// Joins the phone and mobile fields into one " | " separated string; for example phone
			// "111,222" and mobile "333" give "111 | 222 | 333".
			callIcon.setOnClickListener(v -> {
				selectedKeys = "";
				if (!items.get(getAdapterPosition()).getPhone().equals("")){
					selectedKeys = items.get(getAdapterPosition()).getPhone()
							.replaceAll(",", " | ");
				}
				if (!items.get(getAdapterPosition()).getMobile().equals("")) {
					// When there is no phone text, the mobile numbers start the string; otherwise
					// they are appended after a separator.
					selectedKeys = selectedKeys.trim().equals("") ? items.get(getAdapterPosition()).getMobile().replaceAll(",", " | ") : selectedKeys + " | " + items.get(getAdapterPosition()).getMobile().replaceAll(",", " | ");
				}

				// The bar is quoted because split takes a regex, in which a bare "|" matches the
				// empty string and would split between every character; the pieces keep their
				// surrounding spaces until showKeysDialog trims them.
				String[] keysArray = selectedKeys.split(Pattern.quote("|"));
				showKeysDialog(keysArray);
			});
		}

	}

	/**
	 * Holder for the null entries that stand for a page still loading.
	 */
	private class LoadingViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public LoadingViewHolder(View view) {
			super(view);
			progressBar = view.findViewById(R.id.progressBarDetail);
		}
	}


	/**
	 * The RecyclerView must already have a LinearLayoutManager, because the cast below throws
	 * ClassCastException for any other manager type.
	 */
	public DetailListAdapter(RecyclerView recyclerView, List<DetailListVO> items,DetailListActivity activity,String location,String latitude,String longitude) {
		this.items = items;
		this.activity = activity;
		this.location = location;
		this.latitude = latitude;
		this.longitude = longitude;
		language = ApiLocalStore.getInstance(this.activity).getLanguage();
		layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		// Requests the next page once the last visible item is within the threshold of the end
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				totalItemCount = layoutManager.getItemCount();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				if (!loading
						&& totalItemCount <= lastVisibleItem + visibleThreshold) {
					if (onLoadMoreListener != null) {
						// Only when the launching intent carries CategoryKey, CategoryKeyAr and
						// NotifType "No" are both keys stored (dashes turned into commas) as the
						// category notification; CategoryIDKey is stored when present and
						// non-empty, and cleared to "" otherwise.
						if ((activity.getIntent().getStringExtra("CategoryKey") != null) && (activity.getIntent().getStringExtra("CategoryKeyAr") != null) && (activity.getIntent().getStringExtra("NotifType") != null) && activity.getIntent().getStringExtra("NotifType").equals("No")) {
							String enKey = activity.getIntent().getStringExtra("CategoryKey");
							String arKey = activity.getIntent().getStringExtra("CategoryKeyAr");
							com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotifCatName", enKey.replaceAll("-", ","));
							com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotifCatNameAr", arKey.replaceAll("-", ","));
							if (activity.getIntent().getStringExtra("CategoryIDKey") != null && !activity.getIntent().getStringExtra("CategoryIDKey").isEmpty()) {
								com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotifCategoryIDKey", activity.getIntent().getStringExtra("CategoryIDKey"));
							} else {
								com.obvolin.infoline.utils.Utils.saveSetting(activity, "categoryNotifCategoryIDKey", "");
							}
						}
						// Called on every page request, whether or not the category extras above
						// were present.
						activity.logCategoryNotification();
						// Posted so that the listener, which usually changes the list, runs after
						// this scroll callback, because RecyclerView does not accept adapter
						// changes from inside one.
						recyclerView.post(() -> onLoadMoreListener.onLoadMore());
					}
					// Set even when no listener is registered, so the guard closes on the first
					// threshold crossing in either case.
					loading = true;
				}
			}
		});
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry marks the loading row; every other entry is a business row.
		if(items.get(position) != null){
			return  viewTypeUser;
		}else{
			return  viewTypeLoading;
		}
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == viewTypeUser) {
			View view = LayoutInflater.from(activity).inflate(R.layout.detail_item_view, parent, false);
			return new UserViewHolder(view);
		} else if (viewType == viewTypeLoading) {
			View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
			return new LoadingViewHolder(view);
		}
		// Not reached for the two view types that getItemViewType returns.
		return null;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		DetailListVO vo;
		if (holder instanceof UserViewHolder) {
			vo = items.get(position);
			UserViewHolder userViewHolder = (UserViewHolder) holder;
			userViewHolder.businessName = vo.getNameEn();
			userViewHolder.businessCode = vo.getBusinessCode();

			// The logo and the verified frame appear only for entries marked "Y" that have a
			// non-empty logo list; only the first URL is loaded.
			if ((vo.getMedia().getBusinessLogo() != null) && !vo.getMedia().getBusinessLogo().isEmpty() && vo.getVerified().equals("Y")) {
				String imagesURL = vo.getMedia().getBusinessLogo().get(0);
				if (imagesURL != null && !imagesURL.isEmpty()) {
					ImageLoader.getInstance().displayImage(imagesURL, userViewHolder.listIcon);
				}
				userViewHolder.verifiedLayout.setVisibility(View.VISIBLE);
			} else {
				userViewHolder.verifiedLayout.setVisibility(View.GONE);
			}

			// An entry with order type 1 and ordering enabled shows the order button in place of
			// the call icon; otherwise the call icon shows when either phone or mobile is
			// non-empty, with TextUtils treating null as empty.
			if (items.get(position).getOrderType() == 1 && items.get(position).isOrderEnabled()) {
				userViewHolder.orderButton.setVisibility(View.VISIBLE);
				userViewHolder.callIcon.setVisibility(View.GONE);
			} else {
				userViewHolder.orderButton.setVisibility(View.GONE);
				if (TextUtils.isEmpty(items.get(position).getPhone()) && TextUtils.isEmpty(items.get(position).getMobile())){
					userViewHolder.callIcon.setVisibility(View.GONE);
				} else {
					userViewHolder.callIcon.setVisibility(View.VISIBLE);
				}
			}
			// Keeps the verified badge drawn above its sibling views.
			userViewHolder.verifiedIcon.bringToFront();
			// Any language other than "en" goes to the Arabic branch.
			if (language.equals("en")) {
				userViewHolder.titleText.setText(vo.getNameEn());
				userViewHolder.verifiedIcon.setVisibility(vo.getVerified().equals("Y") ? View.VISIBLE : View.GONE);
				// Members marked "RIYADA" get an 80-pixel icon on API levels above KitKat and a
				// 60-pixel icon below; other entries collapse the icon to 0 by 0 with no padding,
				// because a recycled holder may still hold the larger size.
				if(vo.getMembership().equals("RIYADA")){
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
						userViewHolder.riyadaIcon.getLayoutParams().height = 80;
						userViewHolder.riyadaIcon.getLayoutParams().width = 80;
					}else {
						userViewHolder.riyadaIcon.getLayoutParams().height = 60;
						userViewHolder.riyadaIcon.getLayoutParams().width = 60;
					}
					userViewHolder.riyadaIcon.setPadding(5,0,5,5);
				}else{
					userViewHolder.riyadaIcon.getLayoutParams().height =0;
					userViewHolder.riyadaIcon.getLayoutParams().width = 0;
					userViewHolder.riyadaIcon.setPadding(0,0,0,0);
				}
				// Joins the non-empty address parts with ", " and ends the city with ". ";
				// building "", street "King Rd", area "", region "North" and city "Town" give
				// "King Rd, North, Town. ", and an empty city leaves a trailing ", ".
				String buildingStr = vo.getAddress().getBuildingEn().length() > 0 ? vo.getAddress().getBuildingEn() + ", " : "";
				String streetStr = (vo.getAddress().getStreetEn().length() > 0 ? vo.getAddress().getStreetEn() + ", " : "");
				String areaStr = (vo.getAddress().getAreaEn().length() > 0 ? vo.getAddress().getAreaEn() + ", " : "");
				String regionStr = (vo.getAddress().getRegionEn().length() > 0 ? vo.getAddress().getRegionEn() + ", " : "");
				String fullAddressStr = buildingStr + streetStr + areaStr + regionStr + (vo.getAddress().getCityEn().length() > 0 ? vo.getAddress().getCityEn() + ". " : "");
				userViewHolder.addressText.setText(fullAddressStr);
				userViewHolder.ratingBar.setRating(Float.valueOf(vo.getRating()));
				userViewHolder.ratingText.setText(Utils.formatOneDecimal(vo.getRating()));
				// The English row shows no review text; only the Arabic branch fills it.
				userViewHolder.reviewText.setText(null);

				// Trims each category name, skips blank ones and joins the rest with ", "; the
				// names " Cafe ", "" and "Bakery" give "Cafe, Bakery".
				String strCategory = "";
				for (int i = 0; (vo.getCategories().size() > i); i++) {
					CategoryVO categoryVO = vo.getCategories().get(i);
					if (categoryVO.getNameEn().trim().length() > 0) {
						if (strCategory.trim().length() > 0) {
							strCategory = strCategory.trim() + ", " + categoryVO.getNameEn().trim();
						} else {
							strCategory = categoryVO.getNameEn().trim();
						}
					}
				}

				if (!strCategory.isEmpty()) {
					userViewHolder.categoriesLayout.setVisibility(View.VISIBLE);
					userViewHolder.categoryText.setText(strCategory);
					// Posted because the line count is only known after layout; a result of more
					// than one line shows the "more categories" label.
					userViewHolder.categoryText.post(() -> {
						if(userViewHolder.categoryText.getLineCount()>1){
							userViewHolder.moreCategoriesText.setVisibility(View.VISIBLE);
							userViewHolder.moreCategoriesText.setText(R.string.more_categories);

						}else {
							userViewHolder.moreCategoriesText.setVisibility(View.GONE);
						}
					});
				} else {
					userViewHolder.categoriesLayout.setVisibility(View.GONE);
				}

				// Built the same way as the category text, from the English keyword names.
				String strKeys = "";
				for (int i = 0; (vo.getKeywords().size() > i); i++) {
					KeywordsVO keywordsVO = vo.getKeywords().get(i);
					if (keywordsVO.getNameEn().trim().length() > 0) {
						if (strKeys.trim().length() > 0) {
							strKeys = strKeys.trim() + ", " + keywordsVO.getNameEn().trim();
						} else {
							strKeys = keywordsVO.getNameEn().trim();
						}
					}
				}

				if (!strKeys.isEmpty()) {
					userViewHolder.keywordsLayout.setVisibility(View.VISIBLE);
					userViewHolder.keywordsText.setText(strKeys);
					// Same post-layout line check as the categories, this time for the keywords
					// label.
					userViewHolder.keywordsText.post(() -> {
						if (userViewHolder.keywordsText.getLineCount()>1){
							userViewHolder.moreKeywordsText.setVisibility(View.VISIBLE);
							userViewHolder.moreKeywordsText.setText(R.string.more_keywords);
						}else {
							userViewHolder.moreKeywordsText.setVisibility(View.GONE);
						}
					});
				} else {
					userViewHolder.keywordsLayout.setVisibility(View.GONE);
				}

			} else {
				// Swaps the parentheses so they render correctly in right-to-left text
				if (vo.getNameAr().contains("(") && vo.getNameAr().indexOf(")", vo.getNameAr().indexOf("(")) >= 0) {
					// Only the first "(" and the first ")" after it are used, and the braces are
					// written mirrored for right-to-left display. For example, "Foo (Bar) Baz" is
					// shown as "Foo )Bar(". Any text after ")" is not displayed.
					int indexOfFirstBrace = vo.getNameAr().indexOf("(");
					int indexOfSecondBrace = vo.getNameAr().indexOf(")", indexOfFirstBrace);
					String firstSlice = vo.getNameAr().substring(0, indexOfFirstBrace);
					String secondSlice = vo.getNameAr().substring(indexOfFirstBrace + 1, indexOfSecondBrace);
					userViewHolder.titleText.setText(firstSlice + ")" + secondSlice + "(");
				} else {
					userViewHolder.titleText.setText(vo.getNameAr());
				}

				// The badge, membership icon, address, categories and keywords below repeat the
				// English logic with the Arabic fields.
				userViewHolder.verifiedIcon.setVisibility(vo.getVerified().equals("Y") ? View.VISIBLE : View.GONE);
				if(vo.getMembership().equals("RIYADA")){
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
						userViewHolder.riyadaIcon.getLayoutParams().height = 80;
						userViewHolder.riyadaIcon.getLayoutParams().width = 80;
					}else {
						userViewHolder.riyadaIcon.getLayoutParams().height = 60;
						userViewHolder.riyadaIcon.getLayoutParams().width = 60;
					}
					userViewHolder.riyadaIcon.setPadding(5,0,5,5);
				}else{
					userViewHolder.riyadaIcon.getLayoutParams().height = 0;
					userViewHolder.riyadaIcon.getLayoutParams().width = 0;
					userViewHolder.riyadaIcon.setPadding(0,0,0,0);
				}

				String arBuildingStr = vo.getAddress().getBuildingAr().length() > 0 ? vo.getAddress().getBuildingAr() + ", " : "";
				String arStreetStr = (vo.getAddress().getStreetAr().length() > 0 ? vo.getAddress().getStreetAr() + ", " : "");
				String arAreaStr = (vo.getAddress().getAreaAr().length() > 0 ? vo.getAddress().getAreaAr() + ", " : "");
				String arRegionStr = (vo.getAddress().getRegionAr().length() > 0 ? vo.getAddress().getRegionAr() + ", " : "");
				String arFullAddressStr = arBuildingStr + arStreetStr + arAreaStr + arRegionStr + (vo.getAddress().getCityAr().length() > 0 ? vo.getAddress().getCityAr() + ". " : "");

				userViewHolder.addressText.setText(arFullAddressStr);
				userViewHolder.ratingBar.setRating(Float.valueOf(vo.getRating()));
				userViewHolder.ratingText.setText(Utils.formatOneDecimal(vo.getRating()));
				// The Arabic row prefixes the review count with a label and gives this text a
				// side-line background.
				userViewHolder.reviewText.setText(" " + "تعليقات" + vo.getReviewCount());
				userViewHolder.reviewText.setBackground(activity.getResources().getDrawable(R.drawable.right_side_line));

				String strCategory = "";
				for (int i = 0; (vo.getCategories().size() > i); i++) {
					CategoryVO categoryVO = vo.getCategories().get(i);
					if (categoryVO.getNameAr().trim().length() > 0) {
						if (strCategory.trim().length() > 0) {
							strCategory = strCategory.trim() + ", " + categoryVO.getNameAr().trim();
						} else {
							strCategory = categoryVO.getNameAr().trim();
						}
					}
				}

				if (!strCategory.isEmpty()) {
					userViewHolder.categoriesLayout.setVisibility(View.VISIBLE);
					userViewHolder.categoryText.setText(strCategory);
					userViewHolder.categoryText.post(() -> {
						if(userViewHolder.categoryText.getLineCount()>1){
							userViewHolder.moreCategoriesText.setVisibility(View.VISIBLE);
							userViewHolder.moreCategoriesText.setText(R.string.more_categories);

						}else {
							userViewHolder.moreCategoriesText.setVisibility(View.GONE);
						}
					});
				} else {
					userViewHolder.categoriesLayout.setVisibility(View.GONE);
				}

				String strKeys = "";
				for (int i = 0; (vo.getKeywords().size() > i); i++) {
					KeywordsVO keywordsVO = vo.getKeywords().get(i);
					if (keywordsVO.getNameAr().trim().length() > 0) {
						if (strKeys.trim().length() > 0) {
							strKeys = strKeys.trim() + ", " + keywordsVO.getNameAr().trim();
						} else {
							strKeys = keywordsVO.getNameAr().trim();
						}
					}
				}

				if (!strKeys.isEmpty()) {
					userViewHolder.keywordsLayout.setVisibility(View.VISIBLE);
					userViewHolder.keywordsText.setText(strKeys);
					userViewHolder.keywordsText.post(() -> {
						if (userViewHolder.keywordsText.getLineCount()>1){
							userViewHolder.moreKeywordsText.setVisibility(View.VISIBLE);
							userViewHolder.moreKeywordsText.setText(R.string.more_keywords);
						}else {
							userViewHolder.moreKeywordsText.setVisibility(View.GONE);
						}
					});
				} else {
					userViewHolder.keywordsLayout.setVisibility(View.GONE);
				}
			}
		} else if (holder instanceof LoadingViewHolder) {
			LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
			// The loading row only has a spinner to set up.
			loadingViewHolder.progressBar.setIndeterminate(true);
		}
	}

	@Override
	public int getItemCount() {
		// An absent list is treated as empty.
		return items == null ? 0 : items.size();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * To be called after the caller has added a page, so that the next threshold crossing can
	 * request another.
	 */
	public void onLoadFinished() {
		loading = false;
	}

	/**
	 * Ends a page request that adds no rows: drops the trailing null loading row, if any, and
	 * allows the next request.
	 */
	public void endLoadMore() {
		// Checks for emptiness first, so an empty list doesn't throw on index -1.
		if (!items.isEmpty() && items.get(items.size() - 1) == null) {
			items.remove(items.size() - 1);
			// After removal the size equals the old last index; with 11 entries, index 10 is
			// removed and position 10 is reported.
			notifyItemRemoved(items.size());
		}
		onLoadFinished();
	}

	/**
	 * Shows the numbers in a title-less dialog sized to 90% of the display width and 70% of its
	 * height; a 1080 by 1920 display gives 972 by 1344.
	 */
	private void showKeysDialog(String[] keysArray) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_list_keys_cat);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double width = metrics.widthPixels * 0.9;
		double height = metrics.heightPixels * 0.7;
		// Sized after setContentView and before show, using the window whose null case is only
		// checked above.
		dialog.getWindow().setLayout((int) width, (int) height);
		dialog.show();

		TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
		ListView listView = dialog.findViewById(R.id.listKeys);
		FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

		txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));
		// Trims the entries in place so that each dial string has no spaces around it.
		for (int i = 0; (i < keysArray.length); i++) {
			keysArray[i] = keysArray[i].trim();
		}
		ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(keysArray));
		listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, arrayList));
		// Each tap checks CALL_PHONE through Dexter: a grant dials the number, a permanent denial
		// offers the app settings, and a plain denial does nothing.
		listView.setOnItemClickListener((parent, view, position, id) -> {
			PermissionListener dialogMultiplePermissionsListener =
					new PermissionListener() {
						@Override
						public void onPermissionDenied(PermissionDeniedResponse response) {
							if (response.isPermanentlyDenied()) {
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setTitle(activity.getResources().getString(R.string.need_permission));
								builder.setMessage(activity.getResources().getString(R.string.call_permission));
								builder.setPositiveButton(activity.getResources().getString(R.string.ok_btn), (dialogInterface, which) -> {
									dialogInterface.cancel();
									com.obvolin.infoline.utils.Utils.openAppSettings(activity);
								});
								builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.cancel());
								builder.show();
							}
						}

						@SuppressLint("MissingPermission")
						@Override
						public void onPermissionGranted(PermissionGrantedResponse response) {
							// Closes the number dialog before the call screen starts.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							// Reads the trimmed number at the tapped position and dials it
							// straight away with ACTION_CALL, which is why the permission is
							// needed.
							String value = (String) listView.getItemAtPosition(position);
							Intent intent = new Intent(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + value));
							activity.startActivity(intent);
						}

						@Override
						public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
							// Continues the request without showing an explanation first.
							token.continuePermissionRequest();
						}
					};
			Dexter.withActivity(activity)
					.withPermission(Manifest.permission.CALL_PHONE)
					.withListener(dialogMultiplePermissionsListener)
					.check();
		});
		// The close button hides the keyboard and dismisses the dialog.
		imgViewCross.setOnClickListener(view -> {
			activity.hideKeyboard();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		});
	}

}
