/*
 * Shows reviews in a RecyclerView, each row with a name text, a rating formatted by
 * Utils.formatOneDecimal, a posting date, a comment and an avatar loaded by Universal Image
 * Loader. ButterKnife fills each row's view fields when the ViewHolder is created, and
 * onBindViewHolder only sets their content. The review list is the caller's list, kept as given.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.ReviewsVO;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ReviewsListAdapter extends RecyclerView.Adapter<ReviewsListAdapter.ViewHolder> {

	public ArrayList<ReviewsVO> reviews;
	public LayoutInflater inflater;
	public Context context;
	public String languageCode;
	/**
	 * Built once per adapter and reused for every row's image: corners rounded with radius 20, the
	 * user drawable shown while loading, for an empty URI and on failure, images cached in memory
	 * and on disk, and EXIF orientation applied.
	 */
	public DisplayImageOptions imageOptions;

	public ReviewsListAdapter(Context context, ArrayList<ReviewsVO> reviews) {
		this.context = context;
		this.reviews = reviews;
		this.languageCode = ApiLocalStore.getInstance(context).getLanguage();
		this.inflater = LayoutInflater.from(context);

		// region Initialize DisplayImageOptions
		this.imageOptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(20))
				.showImageOnLoading(R.drawable.user)
				.showImageForEmptyUri(R.drawable.user)
				.showImageOnFail(R.drawable.user)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		// endregion
	}

	@Override
	public int getItemCount() {
		return reviews.size();
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// Each text and the image URL come from the ReviewsVO getters used here. The name text
		// comes from getPhoto, the rating from getVendorName, the date from getCreatedAt, the
		// comment from getServiceName and the image URL from getUpdatedAt.
		ReviewsVO vo = reviews.get(position);
		holder.userName.setText(vo.getPhoto());
		holder.txtRating.setText("" + Utils.formatOneDecimal(vo.getVendorName()));
		// The "Posted on:" prefix is a fixed English string, used whatever the languageCode.
		holder.txtDateComment.setText("Posted on:  " + formatDate(vo.getCreatedAt()));
		holder.comments.setText(vo.getServiceName());
		// The loader fills listIcon asynchronously, and the user placeholder stays in place until
		// the image arrives or fails.
		ImageLoader.getInstance().displayImage(vo.getUpdatedAt(), holder.listIcon, imageOptions);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.review_item, parent, false);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.user_name)
		public TextView userName;

		@BindView(R.id.list_icon)
		public ImageView listIcon;

		@BindView(R.id.txtRating)
		public TextView txtRating;

		@BindView(R.id.txtDateComment)
		public TextView txtDateComment;

		@BindView(R.id.comments)
		public TextView comments;

		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the annotated fields once, when the holder is created, so binding a row never
			// looks the views up again.
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Parses the same "yyyy-MM-dd HH:mm:ss" form but prints only the day, month and year, dropping
	 * the time. A string that does not match the pattern makes Joda throw
	 * IllegalArgumentException.
	 */
	public final String formatDate(String date) {
		DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
		DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
		DateTime dateTime = parser.parseDateTime(date);
		return formatter.print(dateTime);
	}
}
