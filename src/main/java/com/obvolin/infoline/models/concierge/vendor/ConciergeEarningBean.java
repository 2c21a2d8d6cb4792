/*
 * Gson maps an earnings response into ConciergeEarningBean: a total earnings string and a list of
 * MyEarning rows, each with order id, customer name parts, schedule time and earning amount, all
 * as strings.
 */
package com.obvolin.infoline.models.concierge.vendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciergeEarningBean {

	@SerializedName("total-earn")
	public String totalEarnings;
	@SerializedName("my-earning")
	@Expose
	public List<MyEarning> myEarnings = null;

	public List<MyEarning> getMyEarnings() {
		return myEarnings;
	}

	public String getTotalEarnings() {
		return totalEarnings;
	}

	public class MyEarning {

		@SerializedName("order_id")
		@Expose
		public String orderId;
		@SerializedName("first_name")
		@Expose
		public String firstName;
		@SerializedName("last_name")
		@Expose
		public String lastName;
		@SerializedName("schedule_date_time")
		@Expose
		public String scheduleDateTime;
		@SerializedName("concierg_earning")
		@Expose
		public String earning;

		public String getEarning() {
			return earning;
		}

		public String getFirstName() {
			return firstName;
		}

		public String getLastName() {
			return lastName;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getScheduleDateTime() {
			return scheduleDateTime;
		}
	}
}
