/*
 * Stand-in backend (see StandInServer): the paths of the concierge screens, customer and vendor.
 * The seed's concierge_* lists hold the categories, home blocks and banners, the services (what
 * they include, their FAQ and questionnaire, their bookable time slots and the locations they
 * serve), promo codes, the concierge vendors, the bookings and the reviews. Bookings,
 * cancellations, reviews, invoices and the vendor's status changes are kept in
 * concierge_bookings and concierge_reviews, so the booking a customer makes is the booking the
 * vendor sees. The app has no screen that assigns a booking: it is placed assigned to the vendor
 * of its service, confirmed. A card booking counts as placed only once paid, and the card
 * gateway's stand-in (payment-status, in RestaurantPaths) answers unpaid.
 *
 * Statuses: 1 waiting for confirmation, 2 confirmed, 3 service started, 4 completed, 5 cancelled.
 */
package com.obvolin.infoline.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static com.obvolin.infoline.standin.StandInServer.error;
import static com.obvolin.infoline.standin.StandInServer.ok;

final class ConciergePaths {

    /**
     * Dates as the customer screens parse them, and as they are kept.
     */
    static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Dates as the vendor screens parse them.
     */
    static final DateTimeFormatter VENDOR = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
    /**
     * The booking's day and time as SelectDateTimeActivity sends them.
     */
    static final DateTimeFormatter BOOKED = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("yyyy_MM_dd");

    private ConciergePaths() {
    }

    static void register(StandInServer server) {

        // ConciergeHomeListFragment: banners, the category grid and the blocks of services
        server.on("/webservice/concierge-home", form -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : server.list("concierge_categories")) {
                JsonObject category = element.getAsJsonObject(), item = new JsonObject();
                item.add("category_id", category.get("id"));
                item.add("name", category.get("name"));
                item.add("image", category.get("icon"));
                categories.add(item);
            }
            JsonArray blocks = new JsonArray();
            for (JsonElement element : server.list("concierge_blocks")) {
                JsonObject block = element.getAsJsonObject(), item = new JsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement id : block.getAsJsonArray("services")) {
                    JsonObject service = server.find("concierge_services", "service_id", id.getAsString()), row = new JsonObject();
                    row.add("service_id", service.get("service_id"));
                    row.add("image_mob", service.get("image_mob"));
                    row.add("subtitle", service.get("sub_title"));
                    row.add("name", service.get("name"));
                    items.add(row);
                }
                item.add("block_id", block.get("block_id"));
                item.add("name", block.get("name"));
                item.add("items", items);
                blocks.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("banner", server.list("concierge_banners"));
            reply.add("category", categories);
            reply.add("blocks", blocks);
            reply.addProperty("blockCount", String.valueOf(blocks.size()));
            return ok(reply, "");
        });

        // ConciergeServiceListActivity: every category
        server.on("/webservice/concierge_vendor/all_categories", form -> {
            JsonObject reply = new JsonObject();
            reply.add("categories", server.list("concierge_categories"));
            return ok(reply, "");
        });

        // ConciergeCategoryListActivity: the services of a category, or of a home block
        server.on("/webservice/category-service-list", form ->
                serviceList(server, service -> str(service, "category_id").equals(str(form, "category_id"))));
        server.on("/webservice/concierge_block_list", form -> {
            JsonObject block = server.find("concierge_blocks", "block_id", str(form, "blockid"));
            JsonArray ids = block == null ? new JsonArray() : block.getAsJsonArray("services");
            return serviceList(server, service -> ids.contains(service.get("service_id")));
        });

        // ConciergeDetailsActivity: a service, what it includes and its questions and answers
        server.on("/webservice/category-service-info", form -> {
            JsonObject service = server.find("concierge_services", "service_id", str(form, "service_id"));
            if (service == null)
                return error(400, "This service is no longer offered.");
            JsonObject reply = service.deepCopy();
            reply.addProperty("concierge_category_name", categoryName(server, service));
            return ok(reply, "");
        });

        // QuestionnaireActivity
        server.on("/webservice/get_questionnaire", form -> {
            JsonObject service = server.find("concierge_services", "service_id", str(form, "service_id"));
            if (service == null)
                return error(400, "This service is no longer offered.");
            JsonObject reply = new JsonObject();
            reply.add("questionnaire", service.get("questionnaire"));
            return ok(reply, "");
        });

        // SelectServiceAddressActivity: is the service offered where the chosen address is?
        server.on("/webservice/check-service-available-location", form -> {
            JsonObject service = server.find("concierge_services", "service_id", str(form, "service_id"));
            if (service == null || !service.getAsJsonArray("locations").contains(new JsonPrimitive(str(form, "location_id"))))
                return error(400, "Sorry, this service is not offered at the selected address.");
            return ok(new JsonObject(), "The service is offered at this address.");
        });

        // SelectDateTimeActivity: the service's slots for its bookable days from today; a slot is
        // taken when it has passed or is booked already
        server.on("/webservice/check-service-time-availability", form -> {
            JsonObject service = server.find("concierge_services", "service_id", str(form, "service_id"));
            if (service == null)
                return error(400, "This service is no longer offered.");
            LocalDateTime now = LocalDateTime.now().withNano(0);
            JsonObject dates = new JsonObject();
            for (int day = 0; day < service.get("advance_days").getAsInt(); day++) {
                LocalDate date = now.toLocalDate().plusDays(day);
                JsonArray slots = new JsonArray();
                for (JsonElement time : service.getAsJsonArray("slots")) {
                    LocalDateTime at = date.atTime(LocalTime.parse(time.getAsString(), SLOT));
                    JsonObject slot = new JsonObject();
                    slot.add("time", time);
                    slot.addProperty("available", at.isAfter(now) && !booked(server, str(service, "service_id"), at) ? 1 : 0);
                    slots.add(slot);
                }
                dates.add(date.format(DAY_KEY), slots);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("advance_days", service.get("advance_days").getAsString());
            reply.addProperty("current_datetime_new", now.format(SERVER));
            reply.add("date", dates);
            return ok(reply, "");
        });

        // BookServiceActivity: a promo code
        server.on("/webservice/apply_concierge_service_promocode", form -> {
            for (JsonElement element : server.list("concierge_promocodes"))
                if (str(element.getAsJsonObject(), "promocode").equalsIgnoreCase(str(form, "promo_code")))
                    return ok(element.getAsJsonObject().deepCopy(), "The promo code is applied.");
            return error(400, "This promo code is not valid.");
        });

        // BookServiceActivity: places the booking
        server.on("/webservice/concierge_add_booking", form -> {
            JsonObject service = server.find("concierge_services", "service_id", str(form, "service_id"));
            if (service == null)
                return error(400, "This service is no longer offered.");
            if (server.find("accounts", "user_id", str(form, "user_id")) == null)
                return error(400, "Please sign in again.");
            LocalDateTime at = LocalDateTime.parse(str(form, "booking_date") + " " + str(form, "booking_time"), BOOKED);
            if (booked(server, str(service, "service_id"), at))
                return error(400, "This time was just booked by someone else. Please choose another.");
            JsonObject address = server.find("delivery_addresses", "id", str(form, "address_id"));
            JsonObject booking = new JsonObject();
            String id = String.valueOf(AccountPaths.nextId(server.list("concierge_bookings"), "id", 9000));
            booking.addProperty("id", id);
            booking.addProperty("ref_no", "CB" + id);
            booking.addProperty("user_id", str(form, "user_id"));
            booking.add("vendor_id", service.get("vendor_id"));
            booking.add("service_id", service.get("service_id"));
            booking.addProperty("status", "2");
            booking.addProperty("cancel_reason", "");
            booking.addProperty("paid", str(form, "payment_type").equals("1"));
            booking.addProperty("booking_date_time", LocalDateTime.now().withNano(0).format(SERVER));
            booking.addProperty("schedule_date_time", at.format(SERVER));
            booking.addProperty("address", address == null ? "" : str(address, "full_address"));
            booking.addProperty("address_lat", address == null ? "" : str(address, "address_lat"));
            booking.addProperty("address_long", address == null ? "" : str(address, "address_long"));
            booking.addProperty("payment_type", str(form, "payment_type"));
            booking.addProperty("special_instruction", new String(Base64.getMimeDecoder().decode(str(form, "special_instruction")), StandardCharsets.UTF_8));
            booking.addProperty("quantity", str(form, "quantity"));
            booking.addProperty("price", str(form, "price"));
            booking.addProperty("sub_total", str(form, "sub_total"));
            booking.addProperty("discount", str(form, "discount"));
            booking.addProperty("promocode", str(form, "promo_code"));
            booking.addProperty("municipality_tax", str(form, "municipality_tax"));
            booking.addProperty("netamount", str(form, "netamount"));
            booking.addProperty("add_on_charge", "0.000");
            booking.addProperty("add_on_comment", "");
            JsonArray answers = new JsonArray();
            for (JsonElement element : JsonParser.parseString(str(form, "questionnaire").isEmpty() ? "[]" : str(form, "questionnaire")).getAsJsonArray()) {
                JsonObject chosen = element.getAsJsonObject(), answer = new JsonObject();
                answer.add("question", chosen.get("title"));
                answer.add("answer", chosen.get("sub_title"));
                answer.addProperty("price", money(num(str(chosen, "price"))));
                answer.addProperty("qty", str(chosen, "quantity"));
                answers.add(answer);
            }
            booking.add("questionnaire", answers);
            booking.addProperty("review_status", 0);
            server.list("concierge_bookings").add(booking);

            JsonObject order = new JsonObject();
            order.addProperty("booking_id", id);
            order.addProperty("ref_no", str(booking, "ref_no"));
            order.addProperty("service_category", categoryName(server, service));
            order.add("service_name", service.get("name"));
            order.addProperty("booked_date_time", str(booking, "schedule_date_time"));
            order.addProperty("status", str(booking, "status"));
            order.addProperty("total_amount", str(booking, "netamount"));
            JsonArray orders = new JsonArray();
            orders.add(order);
            JsonObject reply = new JsonObject();
            reply.add("orders", orders);
            return ok(reply, "Your booking is placed.");
        });

        // ConciergeMyOrderFragment: the customer's bookings, newest first
        server.on("/webservice/my_booking", form -> {
            JsonArray data = new JsonArray();
            for (JsonObject booking : bookings(server, b -> str(b, "user_id").equals(str(form, "user_id")), "booking_date_time", true)) {
                JsonObject service = server.find("concierge_services", "service_id", str(booking, "service_id"));
                JsonObject vendor = server.find("concierge_vendors", "vendor_id", str(booking, "vendor_id"));
                JsonObject row = new JsonObject();
                row.add("order_id", booking.get("id"));
                row.add("ref_no", booking.get("ref_no"));
                row.add("service_name", service.get("name"));
                row.add("service_image", service.get("image_mob"));
                row.addProperty("category_name", categoryName(server, service));
                row.add("schedule_date_time", booking.get("schedule_date_time"));
                row.add("total_amount", booking.get("netamount"));
                row.add("status", booking.get("status"));
                row.add("cancel_reason", booking.get("cancel_reason"));
                row.add("vendor_vendor_id", vendor.get("vendor_id"));
                row.add("vendor_name", vendor.get("concierge_name"));
                row.add("vendor_contact_number", vendor.get("user_phone"));
                row.add("vendor_image", vendor.get("concierge_image"));
                row.add("review_status", booking.get("review_status"));
                data.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return ok(reply, "");
        });

        // BookingDetailActivity
        server.on("/webservice/booking_details", form -> {
            JsonObject booking = customerBooking(server, form);
            if (booking == null)
                return error(400, "This booking was not found.");
            JsonObject service = server.find("concierge_services", "service_id", str(booking, "service_id"));
            JsonObject vendor = server.find("concierge_vendors", "vendor_id", str(booking, "vendor_id"));
            double[] rating = rating(server, str(vendor, "vendor_id"));
            JsonObject reply = new JsonObject();
            reply.add("ref_no", booking.get("ref_no"));
            reply.add("status", booking.get("status"));
            reply.add("service_name", service.get("name"));
            reply.add("service_image", service.get("image_mob"));
            reply.addProperty("category_name", categoryName(server, service));
            reply.add("price_onwards", booking.get("price"));
            reply.add("schedule_date_time", booking.get("schedule_date_time"));
            reply.add("booking_date_time", booking.get("booking_date_time"));
            reply.add("total_amount", booking.get("netamount"));
            reply.add("address", booking.get("address"));
            reply.add("payment_type", booking.get("payment_type"));
            reply.add("special_instruction", booking.get("special_instruction"));
            reply.add("service_charge", booking.get("sub_total"));
            reply.add("taxes", booking.get("municipality_tax"));
            reply.add("promocode", booking.get("promocode"));
            reply.add("discount", booking.get("discount"));
            reply.add("quantity", booking.get("quantity"));
            reply.add("add_on_charge", booking.get("add_on_charge"));
            reply.add("add_on_comment", booking.get("add_on_comment"));
            reply.addProperty("customer_lat", num(str(booking, "address_lat")));
            reply.addProperty("customer_long", num(str(booking, "address_long")));
            reply.addProperty("rating", rating[1] == 0 ? "" : String.format(Locale.ENGLISH, "%.1f", rating[0]));
            reply.addProperty("total_review", (int) rating[1]);
            reply.add("vendor_user_id", vendor.get("user_id"));
            reply.add("vendor_vendor_id", vendor.get("vendor_id"));
            reply.add("cancel_reason", booking.get("cancel_reason"));
            reply.add("vendor_name", vendor.get("concierge_name"));
            reply.add("vendor_contact_number", vendor.get("user_phone"));
            reply.add("vendor_image", vendor.get("concierge_image"));
            reply.add("questionnaire", booking.get("questionnaire"));
            reply.add("review_status", booking.get("review_status"));
            return ok(reply, "");
        });

        // BookingDetailActivity and ConciergeMyOrderFragment: the customer cancels a booking that
        // has not started
        server.on("/webservice/cancel_booking", form -> {
            JsonObject booking = customerBooking(server, form);
            if (booking == null)
                return error(400, "This booking was not found.");
            if (!str(booking, "status").equals("1") && !str(booking, "status").equals("2"))
                return error(400, "This booking can no longer be cancelled.");
            booking.addProperty("status", "5");
            booking.addProperty("cancel_reason", str(form, "cancel_reason"));
            return ok(message("Your booking " + str(booking, "ref_no") + " is cancelled."), "");
        });

        // WriteYourReviewActivity: the customer reviews the vendor of a completed booking
        server.on("/webservice/concierge_rate_review", form -> {
            JsonObject booking = server.find("concierge_bookings", "id", str(form, "booking_id"));
            if (booking == null || !str(booking, "user_id").equals(str(form, "user_id")))
                return error(400, "This booking was not found.");
            JsonObject review = new JsonObject();
            review.add("booking_id", booking.get("id"));
            review.add("vendor_id", booking.get("vendor_id"));
            review.addProperty("user_id", str(form, "user_id"));
            review.addProperty("rating", str(form, "rating"));
            review.addProperty("review", str(form, "review"));
            server.list("concierge_reviews").add(review);
            booking.addProperty("review_status", 1);
            return ok(message("Thank you for your review."), "");
        });

        // ConciergeProfileActivity: a vendor's profile, its rating from the reviews and its
        // services
        server.on("/webservice/vendor_profile", form -> {
            JsonObject vendor = server.find("concierge_vendors", "vendor_id", str(form, "vendor_id"));
            if (vendor == null)
                return error(400, "This service provider was not found.");
            JsonArray services = new JsonArray();
            for (JsonElement element : server.list("concierge_services"))
                if (str(element.getAsJsonObject(), "vendor_id").equals(str(vendor, "vendor_id"))) {
                    JsonObject service = new JsonObject();
                    service.add("service_name", element.getAsJsonObject().get("name"));
                    services.add(service);
                }
            JsonObject reply = vendor.deepCopy();
            reply.addProperty("concierge_rating", rating(server, str(vendor, "vendor_id"))[0]);
            reply.add("services", services);
            return ok(reply, "");
        });

        // ConciergeTabsFragment: the signed-in vendor's bookings by state
        server.on("/webservice/concierge_vendor/current_booking_list", form -> {
            JsonObject vendor = server.find("concierge_vendors", "user_id", str(form, "user_id"));
            if (vendor == null)
                return error(400, "Please sign in as a service provider.");
            String vendorId = str(vendor, "vendor_id");
            JsonObject reply = new JsonObject();
            reply.add("confirmed", vendorList(server, vendorId, "2", "3"));
            reply.add("completed", vendorList(server, vendorId, "4"));
            reply.add("cancelled", vendorList(server, vendorId, "5"));
            int unread = 0;
            for (JsonElement element : server.list("notifications")) {
                JsonObject notification = element.getAsJsonObject();
                if (str(notification, "user_type").equals("V") && str(notification, "is_read").equals("0")
                        && (str(notification, "user_id").equals("0") || str(notification, "user_id").equals(str(form, "user_id"))))
                    unread++;
            }
            reply.addProperty("unread_count", String.valueOf(unread));
            reply.add("allow_concierge_vendor_switch", server.data.getAsJsonObject("settings").get("allow_concierge_vendor_switch"));
            return ok(reply, "");
        });

        // ConciergePastOrderListFragment: the vendor's completed and cancelled bookings
        server.on("/webservice/concierge_vendor/past_booking", form -> {
            JsonObject vendor = server.find("concierge_vendors", "user_id", str(form, "user_id"));
            if (vendor == null)
                return error(400, "Please sign in as a service provider.");
            JsonObject reply = new JsonObject();
            reply.add("completed", vendorList(server, str(vendor, "vendor_id"), "4", "5"));
            return ok(reply, "");
        });

        // ConciergeVendorDetailActivity
        server.on("/webservice/concierge_vendor/order_detail", form -> {
            JsonObject booking = server.find("concierge_bookings", "id", str(form, "id_order"));
            if (booking == null)
                return error(400, "This booking was not found.");
            return ok(vendorBooking(server, booking), "");
        });

        // ConciergeVendorDetailActivity and ConciergeAllOrderFragment: the vendor starts a
        // confirmed booking's service
        server.on("/webservice/concierge_vendor/started_service", form -> {
            JsonObject booking = vendorBooking(server, form, "orderid");
            if (booking == null)
                return error(400, "This booking was not found.");
            if (!str(booking, "status").equals("2"))
                return error(400, "Only a confirmed booking can be started.");
            booking.addProperty("status", "3");
            return ok(message("The service of booking " + str(booking, "ref_no") + " is started."), "");
        });

        // ConciergeInvoiceActivity: the invoice of a started service
        server.on("/webservice/concierge_vendor/invoice_details", form -> {
            JsonObject booking = vendorBooking(server, form, "order_id");
            if (booking == null)
                return error(400, "This booking was not found.");
            JsonObject service = server.find("concierge_services", "service_id", str(booking, "service_id"));
            JsonObject invoice = new JsonObject();
            invoice.add("ref_no", booking.get("ref_no"));
            invoice.addProperty("schedule_date_time", vendorDate(str(booking, "schedule_date_time")));
            invoice.addProperty("category_name", categoryName(server, service));
            invoice.add("service_name", service.get("name"));
            invoice.add("add_on_charge", booking.get("add_on_charge"));
            invoice.add("mun_taxes", booking.get("municipality_tax"));
            invoice.add("service_charge", booking.get("sub_total"));
            invoice.add("discount", booking.get("discount"));
            invoice.add("quantity", booking.get("quantity"));
            invoice.add("base_price", booking.get("price"));
            JsonArray questionnaire = new JsonArray();
            int row = 1;
            for (JsonElement element : booking.getAsJsonArray("questionnaire")) {
                JsonObject answer = element.getAsJsonObject().deepCopy();
                answer.addProperty("id", String.valueOf(row++));
                questionnaire.add(answer);
            }
            JsonObject reply = new JsonObject();
            reply.add("invoice", invoice);
            reply.add("questionnaire", questionnaire);
            return ok(reply, "");
        });

        // ConciergeInvoiceActivity: raises the invoice, with its add-on charge, which completes the
        // service
        server.on("/webservice/concierge_vendor/order_invoice", form -> {
            JsonObject booking = vendorBooking(server, form, "order_id");
            if (booking == null)
                return error(400, "This booking was not found.");
            if (!str(booking, "status").equals("3"))
                return error(400, "An invoice can only be raised for a service that has started.");
            double addOn = num(str(form, "add_on_price"));
            booking.addProperty("add_on_charge", money(addOn));
            booking.addProperty("add_on_comment", str(form, "add_on_desc"));
            booking.addProperty("netamount", money(num(str(booking, "netamount")) + addOn));
            booking.addProperty("status", "4");
            return ok(message("The invoice of booking " + str(booking, "ref_no") + " is sent to the customer."), "");
        });

        // MyEarningFragment: what the vendor's completed bookings came to
        server.on("/webservice/concierge_vendor/concierge_earning", form -> {
            JsonObject vendor = server.find("concierge_vendors", "user_id", str(form, "user_id"));
            if (vendor == null)
                return error(400, "Please sign in as a service provider.");
            JsonArray earnings = new JsonArray();
            double total = 0;
            for (JsonObject booking : bookings(server, b -> str(b, "vendor_id").equals(str(vendor, "vendor_id")) && str(b, "status").equals("4"), "schedule_date_time", true)) {
                JsonObject customer = server.find("accounts", "user_id", str(booking, "user_id"));
                JsonObject row = new JsonObject();
                row.add("order_id", booking.get("ref_no"));
                row.add("first_name", customer.get("first_name"));
                row.add("last_name", customer.get("last_name"));
                row.add("schedule_date_time", booking.get("schedule_date_time"));
                row.add("concierg_earning", booking.get("netamount"));
                earnings.add(row);
                total += num(str(booking, "netamount"));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("total-earn", money(total));
            reply.add("my-earning", earnings);
            return ok(reply, "");
        });
    }

    /**
     * {"data":[services]} as ConciergeServiceListBean reads it.
     */
    static JsonObject serviceList(StandInServer server, Predicate<JsonObject> which) {
        JsonArray data = new JsonArray();
        for (JsonElement element : server.list("concierge_services")) {
            JsonObject service = element.getAsJsonObject();
            if (!which.test(service))
                continue;
            JsonObject row = new JsonObject();
            row.add("service_id", service.get("service_id"));
            row.add("image_mob", service.get("image_mob"));
            row.add("name", service.get("name"));
            row.add("subtitle", service.get("sub_title"));
            row.add("description", service.get("description"));
            row.add("price_onwards", service.get("price_onwards"));
            row.add("service_durantion", service.get("service_durantion"));
            row.add("service_type", service.get("service_type"));
            data.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return ok(reply, "");
    }

    /**
     * Whether a placed booking that is not cancelled holds the service at that time.
     */
    static boolean booked(StandInServer server, String serviceId, LocalDateTime at) {
        return !bookings(server, b -> str(b, "service_id").equals(serviceId) && !str(b, "status").equals("5")
                && str(b, "schedule_date_time").equals(at.format(SERVER)), "id", false).isEmpty();
    }

    /**
     * The placed bookings that match, sorted by a field. A card booking is placed once paid.
     */
    static List<JsonObject> bookings(StandInServer server, Predicate<JsonObject> which, String sortBy, boolean newestFirst) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("concierge_bookings"))
            if (element.getAsJsonObject().get("paid").getAsBoolean() && which.test(element.getAsJsonObject()))
                found.add(element.getAsJsonObject());
        Comparator<JsonObject> order = Comparator.comparing(b -> str(b, sortBy));
        found.sort(newestFirst ? order.reversed() : order);
        return found;
    }

    /**
     * The signed-in customer's booking named in the form.
     */
    static JsonObject customerBooking(StandInServer server, Map<String, String> form) {
        JsonObject booking = server.find("concierge_bookings", "id", str(form, "order_id"));
        return booking != null && str(booking, "user_id").equals(str(form, "user_id")) ? booking : null;
    }

    /**
     * The signed-in vendor's booking named in the form.
     */
    static JsonObject vendorBooking(StandInServer server, Map<String, String> form, String idField) {
        JsonObject vendor = server.find("concierge_vendors", "user_id", str(form, "user_id"));
        JsonObject booking = server.find("concierge_bookings", "id", str(form, idField));
        return vendor != null && booking != null && str(booking, "vendor_id").equals(str(vendor, "vendor_id")) ? booking : null;
    }

    static JsonArray vendorList(StandInServer server, String vendorId, String... statuses) {
        JsonArray list = new JsonArray();
        for (JsonObject booking : bookings(server, b -> str(b, "vendor_id").equals(vendorId) && Arrays.asList(statuses).contains(str(b, "status")), "schedule_date_time", false))
            list.add(vendorBooking(server, booking));
        return list;
    }

    /**
     * A booking as the vendor screens read it (ConciergeCurrentBookingBean.Booking).
     */
    static JsonObject vendorBooking(StandInServer server, JsonObject booking) {
        JsonObject service = server.find("concierge_services", "service_id", str(booking, "service_id"));
        JsonObject customer = server.find("accounts", "user_id", str(booking, "user_id"));
        JsonObject row = new JsonObject();
        row.add("id", booking.get("id"));
        row.add("order_id", booking.get("ref_no"));
        row.add("cust_id", booking.get("user_id"));
        row.add("service_name", service.get("name"));
        row.addProperty("category_name", categoryName(server, service));
        row.add("service_image", service.get("image_mob"));
        row.addProperty("customer_name", str(customer, "first_name") + " " + str(customer, "last_name"));
        row.add("customer_phone", customer.get("phone_number"));
        row.add("customer_lat", booking.get("address_lat"));
        row.add("customer_long", booking.get("address_long"));
        row.addProperty("booking_date", vendorDate(str(booking, "booking_date_time")));
        row.add("netamount", booking.get("netamount"));
        row.addProperty("schedule_date_time", vendorDate(str(booking, "schedule_date_time")));
        row.add("booking_status", booking.get("status"));
        row.add("customer_address", booking.get("address"));
        row.add("cancel_reason", booking.get("cancel_reason"));
        row.add("special_instruction", booking.get("special_instruction"));
        row.add("questionnaire", booking.get("questionnaire"));
        row.add("order_quantity", booking.get("quantity"));
        return row;
    }

    /**
     * The average rating of a vendor's reviews and how many there are.
     */
    static double[] rating(StandInServer server, String vendorId) {
        double sum = 0;
        int count = 0;
        for (JsonElement element : server.list("concierge_reviews"))
            if (str(element.getAsJsonObject(), "vendor_id").equals(vendorId)) {
                sum += num(str(element.getAsJsonObject(), "rating"));
                count++;
            }
        return new double[]{count == 0 ? 0 : sum / count, count};
    }

    static String categoryName(StandInServer server, JsonObject service) {
        JsonObject category = server.find("concierge_categories", "id", str(service, "category_id"));
        return category == null ? "" : str(category, "name");
    }

    static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", text);
        return reply;
    }

    static String vendorDate(String serverDate) {
        return LocalDateTime.parse(serverDate, SERVER).format(VENDOR);
    }

    static String str(JsonObject object, String field) {
        return object == null || !object.has(field) || object.get(field).isJsonNull() ? "" : object.get(field).getAsString();
    }

    static String str(Map<String, String> form, String field) {
        return form.get(field) == null ? "" : form.get(field);
    }

    static double num(String value) {
        return StartPaths.parse(value, 0);
    }

    static String money(double value) {
        return String.format(Locale.ENGLISH, "%.3f", value);
    }
}
