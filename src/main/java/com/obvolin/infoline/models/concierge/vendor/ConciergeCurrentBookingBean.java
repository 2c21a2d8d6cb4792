/*
 * Gson maps a vendor booking response into ConciergeCurrentBookingBean: completed, confirmed and
 * cancelled bookings as separate lists, an unread count and a vendor-switch flag. Each Booking
 * keeps its values as the strings the JSON sends, including amounts, coordinates and dates, and
 * reuses ConciergeMyOrderDetailBean.Questionnaire for its questionnaire entries. The only logic is
 * the default applied by getAllowConciergeVendorSwitch.
 */
package com.obvolin.infoline.models.concierge.vendor;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvolin.infoline.models.concierge.customer.ConciergeMyOrderDetailBean;

import java.util.List;

public class ConciergeCurrentBookingBean {
	/**
	 * Each status has its own key, so a list stays null, not empty, when the response omits that
	 * status.
	 */
	@SerializedName("completed")
	@Expose
	public List<Booking> completed = null;
	@SerializedName("confirmed")
	@Expose
	public List<Booking> confirmed = null;
	@SerializedName("cancelled")
	@Expose
	public List<Booking> cancelled = null;
	/**
	 * Kept as a string; nothing here parses it to a number.
	 */
	@SerializedName("unread_count")
	@Expose
	public String unreadCount;
	@SerializedName("allow_concierge_vendor_switch")
	@Expose
	public String allowConciergeVendorSwitch;

	/**
	 * Returns "1" when the field is null or empty and also stores "1" back, so later reads of the
	 * field itself see "1"; a value such as "0" is returned unchanged.
	 */
	public String getAllowConciergeVendorSwitch() {
		if (TextUtils.isEmpty(allowConciergeVendorSwitch)) {
			allowConciergeVendorSwitch = "1";
		}
		return allowConciergeVendorSwitch;
	}

	public List<Booking> getCancelled() {
		return cancelled;
	}

	public List<Booking> getCompleted() {
		return completed;
	}

	public List<Booking> getConfirmed() {
		return confirmed;
	}

	public String getUnreadCount() {
		return unreadCount;
	}

	/**
	 * Inner class, so every Booking instance is tied to an enclosing ConciergeCurrentBookingBean.
	 */
	public class Booking {

		/**
		 * Maps JSON key "id"; separate from orderId, which comes from "order_id".
		 */
		@SerializedName("id")
		@Expose
		public String bookingId;
		@SerializedName("order_id")
		@Expose
		public String orderId;
		@SerializedName("cust_id")
		@Expose
		public String customerId;
		@SerializedName("service_name")
		@Expose
		public String serviceName;
		@SerializedName("category_name")
		@Expose
		public String categoryName;
		@SerializedName("service_image")
		@Expose
		public String serviceImage;
		@SerializedName("customer_name")
		@Expose
		public String customerName;
		@SerializedName("customer_phone")
		@Expose
		public String customerPhone;
		/**
		 * Latitude and longitude stay strings; callers parse them before using them as
		 * coordinates.
		 */
		@SerializedName("customer_lat")
		@Expose
		public String customerLat;
		@SerializedName("customer_long")
		@Expose
		public String customerLong;
		@SerializedName("booking_date")
		@Expose
		public String bookingDate;
		/**
		 * Net amount as sent; no arithmetic is done on it here.
		 */
		@SerializedName("netamount")
		@Expose
		public String netAmount;
		@SerializedName("schedule_date_time")
		@Expose
		public String scheduleDateTime;
		@SerializedName("booking_status")
		@Expose
		public String bookingStatus;
		@SerializedName("customer_address")
		@Expose
		public String customerAddress;
		@SerializedName("cancel_reason")
		@Expose
		public String cancelReason;
		@SerializedName("special_instruction")
		@Expose
		public String specialInstruction;

		/**
		 * Element type comes from ConciergeMyOrderDetailBean, so its shape follows that class, not
		 * QuestionnaireBean.
		 */
		@SerializedName("questionnaire")
		@Expose
		public List<ConciergeMyOrderDetailBean.Questionnaire> questionnaires;

		@SerializedName("order_quantity")
		@Expose
		public String orderQuantity;

		public String getBookingDate() {
			return bookingDate;
		}

		public String getBookingStatus() {
			return bookingStatus;
		}

		public String getCancelReason() {
			return cancelReason;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public String getCustomerAddress() {
			return customerAddress;
		}

		public String getCustomerId() {
			return customerId;
		}

		public String getCustomerLat() {
			return customerLat;
		}

		public String getCustomerLong() {
			return customerLong;
		}

		public String getCustomerName() {
			return customerName;
		}

		public String getCustomerPhone() {
			return customerPhone;
		}

		public String getBookingId() {
			return bookingId;
		}

		public String getNetAmount() {
			return netAmount;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getOrderQuantity() {
			return orderQuantity;
		}

		public List<ConciergeMyOrderDetailBean.Questionnaire> getQuestionnaires() {
			return questionnaires;
		}

		public String getScheduleDateTime() {
			return scheduleDateTime;
		}

		public String getServiceImage() {
			return serviceImage;
		}

		public String getServiceName() {
			return serviceName;
		}

		public String getSpecialInstruction() {
			return specialInstruction;
		}
	}
}
