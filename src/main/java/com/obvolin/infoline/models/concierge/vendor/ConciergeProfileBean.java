/*
 * Gson maps a vendor profile response into ConciergeProfileBean, with name, image, rating,
 * address, about text, email, phone and a list of Service entries that each hold only a service
 * name.
 */
package com.obvolin.infoline.models.concierge.vendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciergeProfileBean {
	@SerializedName("concierge_name")
	@Expose
	public String name;
	@SerializedName("concierge_image")
	@Expose
	public String image;
	/**
	 * A primitive double, so it reads 0.0 when the JSON omits "concierge_rating".
	 */
	@SerializedName("concierge_rating")
	@Expose
	public double rating;
	@SerializedName("concierge_address")
	@Expose
	public String address;
	@SerializedName("concierge_about")
	@Expose
	public String about;
	@SerializedName("services")
	@Expose
	public List<Service> services = null;
	@SerializedName("user_email")
	@Expose
	public String email;
	@SerializedName("user_phone")
	@Expose
	public String phone;

	public String getAbout() {
		return about;
	}

	public String getAddress() {
		return address;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public double getRating() {
		return rating;
	}

	public List<Service> getServices() {
		return services;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Inner class, so each Service belongs to an enclosing ConciergeProfileBean instance.
	 */
	public class Service {

		@SerializedName("service_name")
		@Expose
		public String serviceName;

		public String getServiceName() {
			return serviceName;
		}
	}
}
