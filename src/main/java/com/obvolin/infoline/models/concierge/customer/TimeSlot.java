/*
 * Gson maps a JSON time slot into TimeSlot's time string and available count, while selected has
 * no JSON key and is changed only through setSelected.
 */
package com.obvolin.infoline.models.concierge.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlot {
	@SerializedName("time")
	@Expose
	public String time;
	@SerializedName("available")
	@Expose
	public int available;
	/**
	 * False on each new instance until setSelected is called.
	 */
	public boolean selected;

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getAvailable() {
		return available;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
