/*
 * Shows notifications in a RecyclerView, each row with a message, a link description and a
 * reformatted timestamp. The caller's list is kept as given, so rows are read straight from it.
 * markAsRead changes an item's read flag and rebinds that row, and onBindViewHolder styles each
 * row by that flag. Row taps go through ViewHolder.onClick to an optional ItemClickListener set
 * with setItemClickListener.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.NotificationBean;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NotificationList_RecyclerAdapter extends RecyclerView.Adapter<NotificationList_RecyclerAdapter.ViewHolder> {

	/**
	 * Shared with the caller, so changes made to it outside the adapter need a notify call before
	 * the rows reflect them.
	 */
	public List<NotificationBean.Data> notifications;
	public LayoutInflater inflater;
	public ItemClickListener itemClickListener;
	public String languageCode, lastLanguage;
	public Context context;

	public NotificationList_RecyclerAdapter(Context context, List<NotificationBean.Data> pageDataBeans) {
		this.context = context;
		this.notifications = pageDataBeans;
		this.languageCode = ApiLocalStore.getInstance(context).getLanguage();
		this.inflater = LayoutInflater.from(context);
		this.lastLanguage = lastLanguage;
	}

	/**
	 * Sets the read flag to 1 and asks for only this row to rebind, so it switches to the read
	 * style without redrawing the whole list.
	 */
	public void markAsRead(int position) {
		notifications.get(position).setIsRead(1);
		notifyItemChanged(position);
	}

	@Override
	public int getItemCount() {
		return notifications.size();
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		NotificationBean.Data data = notifications.get(position);
		holder.time.setText(formatDate(data.getDatetime()));
		// Unread (0) rows get a bold title and a black subtitle, and read (1) rows get a normal
		// title and a light grey subtitle. Because holders are recycled, any other value keeps the
		// styling from the row's previous binding.
		if (data.getIsRead() == 0) {
			holder.title.setTextColor(Color.BLACK);
			holder.title.setTypeface(null, Typeface.BOLD);
			holder.subtitle.setTextColor(Color.BLACK);
		}
		else if (data.getIsRead() == 1) {
			holder.title.setTextColor(Color.BLACK);
			holder.title.setTypeface(null, Typeface.NORMAL);
			holder.subtitle.setTextColor(Color.LTGRAY);
		}
		// English texts are parsed as HTML before display, while Arabic texts are set as plain
		// strings.
		holder.title.setText(languageCode.equals("ar") ? data.getMessageAr() : Html.fromHtml(data.getMessageEn()));
		holder.subtitle.setText(languageCode.equals("ar") ? data.getLinkDescAr() : Html.fromHtml(data.getLinkDescEn()));
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.notificationlist_item, parent, false);
		return new ViewHolder(view);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}

	public NotificationBean.Data getNotification(int position) {
		return notifications.get(position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public TextView title, subtitle, time;

		public ViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.notificationtitle);
			subtitle = itemView.findViewById(R.id.notificationsubtitle);
			time = itemView.findViewById(R.id.notificationsubTime);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(view, getAdapterPosition());
			}
		}
	}

	/**
	 * Parses a 24-hour "yyyy-MM-dd HH:mm:ss" string and reprints it day first with a 12-hour
	 * clock, so a time of 14:05:00 prints as 02:05 PM. Joda throws IllegalArgumentException when
	 * the input does not match the pattern, which makes the bind fail. Both formatters are built
	 * on each call.
	 */
	public final String formatDate(String date) {
		DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
		DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy hh:mm a");
		DateTime dateTime = parser.parseDateTime(date);
		return formatter.print(dateTime);
	}
}
