/*
 * Stand-in backend (see StandInServer): the paths that the restaurant customer screens post to,
 * from the restaurants home to the order placed, tracked, listed and rated. Built from the seed's
 * "restaurant_home", "restaurants" (menus, delivery fee, time and minimum-order bands, branches),
 * "promocodes", "makasib", "delivery_addresses" and "restaurant_orders"; what the app posts
 * (addresses, orders, cancellations, ratings, searches) is kept in those lists.
 * The card gateway's payment status is a billing service: its stand-in answers unpaid. The maps
 * service's directions, which order tracking asks for the rider's route, are answered here too.
 */
package com.obvolin.infoline.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.obvolin.infoline.standin.StandInServer.error;
import static com.obvolin.infoline.standin.StandInServer.ok;

final class RestaurantPaths {

    static final String WAITING = "Waiting for restaurant confirmation";
    static final String PAYMENT_PENDING = "Payment pending";
    static final String DELIVERED = "Delivered";
    static final String OUT_FOR_DELIVERY = "Out for Delivery";
    static final String CANCELLED = "Order cancelled by me";

    private RestaurantPaths() {
    }

    static void register(StandInServer s) {
        // RestaurantsListFragmentNew: the home's blocks; restaurant blocks are filled from "restaurants"
        s.on("/webservice/restaurant_layout", form -> {
            JsonObject home = s.data.getAsJsonObject("restaurant_home").deepCopy();
            for (JsonElement block : home.getAsJsonArray("blocks")) {
                JsonObject b = block.getAsJsonObject();
                if (!b.has("restaurants"))
                    continue;
                JsonArray items = new JsonArray();
                for (JsonElement id : b.remove("restaurants").getAsJsonArray()) {
                    JsonObject r = s.find("restaurants", "restaurant_id", id.getAsString());
                    double km = distance(form, "devLoctnLatd", "devLoctnLongtd", r);
                    JsonObject item = new JsonObject();
                    item.addProperty("block_item_id", b.get("block_id").getAsString() + id.getAsString());
                    item.add("restaurant_id", r.get("restaurant_id"));
                    item.add("name", r.get("name"));
                    item.add("business_code", r.get("crm_business_id"));
                    item.add("business_name", r.get("name"));
                    item.addProperty("is_restaurant", "1");
                    item.addProperty("is_multi_branch", r.has("branches") ? "1" : "0");
                    item.addProperty("image", str(r, "logo_mobile"));
                    item.add("rating", r.get("ratings"));
                    item.add("subtitle", r.get("sub_title"));
                    item.add("tag_line", r.get("tag_line"));
                    item.add("city", r.get("address_short"));
                    item.add("order_time", r.get("delivery_time"));
                    item.add("min_order", r.get("min_order"));
                    item.addProperty("delivery_status", km >= 0 && km <= num(r, "delivery_radius") ? "1" : "0");
                    item.addProperty("delivery_fee", firstFee(r));
                    item.addProperty("open_status", str(r, "open_now"));
                    item.addProperty("offer", str(r, "offer"));
                    item.addProperty("live_tracking", (int) num(r, "live_tracking"));
                    items.add(item);
                }
                b.add("items", items);
            }
            return ok(home, "");
        });

        // RestaurantBlockActivity: a block's "view all", a cuisine (logic or search) and the nearby list
        StandInServer.Handler blockList = form -> {
            List<JsonObject> found = new ArrayList<>();
            String blockId = form.getOrDefault("blockid", "");
            String cuisine = form.containsKey("logicid") ? form.get("logicid") : form.getOrDefault("cuisine_id", "");
            JsonArray ids = null;
            for (JsonElement b : s.data.getAsJsonObject("restaurant_home").getAsJsonArray("blocks"))
                if (b.getAsJsonObject().get("block_id").getAsString().equals(blockId) && b.getAsJsonObject().has("restaurants"))
                    ids = b.getAsJsonObject().getAsJsonArray("restaurants");
            for (JsonElement e : s.list("restaurants")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("parent_id"))
                    continue;
                boolean match = ids != null ? ids.contains(r.get("restaurant_id"))
                        : cuisine.isEmpty() || r.getAsJsonArray("cuisine_ids").contains(new JsonPrimitive(cuisine));
                if (match && "1".equals(form.get("daleeldelivery")))
                    match = num(r, "opted_delivery") == 1;
                if (match && applies(s, r, form))
                    found.add(r);
            }
            // the sort codes of the filter sheet: 1, 2 rating down or up, 3, 4 name A-Z or Z-A,
            // 5 minimum order, 6 delivery time, 7 (the default) nearest
            Comparator<JsonObject> by;
            switch (form.getOrDefault("sort", "7")) {
                case "1": by = Comparator.comparingDouble(r -> -num(r, "ratings")); break;
                case "2": by = Comparator.comparingDouble(r -> num(r, "ratings")); break;
                case "3": by = Comparator.comparing(r -> str(r, "name")); break;
                case "4": by = Comparator.comparing((JsonObject r) -> str(r, "name")).reversed(); break;
                case "5": by = Comparator.comparingDouble(r -> num(r, "min_order")); break;
                case "6": by = Comparator.comparingDouble(r -> num(r, "delivery_time")); break;
                default: by = Comparator.comparingDouble(r -> distance(form, "devLoctnLatd", "devLoctnLongtd", r));
            }
            found.sort(by);
            JsonArray items = new JsonArray();
            for (JsonObject r : found) {
                double km = distance(form, "devLoctnLatd", "devLoctnLongtd", r);
                JsonObject item = new JsonObject();
                item.add("crm_business_id", r.get("crm_business_id"));
                item.add("delivery_time", r.get("delivery_time"));
                item.addProperty("delivery_fee", firstFee(r));
                item.add("delivery_radius", r.get("delivery_radius"));
                item.addProperty("distance", String.format(Locale.US, "%.2f", km));
                item.addProperty("image_mob", str(r, "logo_mobile"));
                item.addProperty("item_id", blockId + r.get("restaurant_id").getAsString());
                item.add("min_order", r.get("min_order"));
                item.addProperty("multi_branch", r.has("branches") ? 1 : 0);
                item.add("name", r.get("name"));
                item.addProperty("offer", str(r, "offer"));
                item.addProperty("on_board", 1);
                item.addProperty("open_now", (int) num(r, "open_now"));
                item.addProperty("opted_delivery", (int) num(r, "opted_delivery"));
                item.add("rating", r.get("ratings"));
                item.add("rest_subtitle", r.get("tag_line"));
                item.add("rest_tagline", r.get("sub_title"));
                item.add("restaurant_id", r.get("restaurant_id"));
                item.add("subtitle", r.get("address_short"));
                items.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("showFilter", "1");
            reply.addProperty("showRecommended", "1");
            reply.addProperty("item_count", String.valueOf(items.size()));
            reply.addProperty("block_title", "No restaurants here yet");
            reply.addProperty("block_message", "Try another cuisine or place");
            reply.addProperty("block_image", "");
            reply.add("items", items);
            return ok(reply, "");
        };
        // OrderPlacedTrackingActivity: the rider's route from the maps service's directions, in
        // the form DirectionsJSONParser reads: one leg of two steps, along the origin's longitude
        // to the destination's latitude, then along it to the destination
        s.on("/maps/api/directions/json", form -> {
            // Only "origin" and "destination" are read, and only as "lat,lng" pairs; a missing one
            // becomes 0,0. The public Directions API also accepts addresses and place IDs,
            // requires an API key, and honours parameters such as mode and waypoints, all of which
            // this stub ignores. A request without an origin or destination gets an error status
            // such as INVALID_REQUEST there, not a route.
            String[] from = form.getOrDefault("origin", "0,0").split(","), to = form.getOrDefault("destination", "0,0").split(",");
            double[] origin = {StartPaths.parse(from[0], 0), StartPaths.parse(from[1], 0)};
            double[] destination = {StartPaths.parse(to[0], 0), StartPaths.parse(to[1], 0)};
            // The public service follows roads and may return several legs, steps and alternative
            // routes. Here the path is always the same two straight segments meeting at this
            // corner, whatever lies between the two points.
            double[] corner = {destination[0], origin[1]};
            JsonArray steps = new JsonArray();
            for (double[][] step : new double[][][]{{origin, corner}, {corner, destination}}) {
                JsonObject polyline = new JsonObject();
                polyline.addProperty("points", polyline(step));
                JsonObject entry = new JsonObject();
                entry.add("polyline", polyline);
                steps.add(entry);
            }
            JsonObject leg = new JsonObject();
            leg.add("steps", steps);
            JsonObject route = new JsonObject();
            route.add("legs", new JsonArray());
            route.getAsJsonArray("legs").add(leg);
            // The public reply also includes geocoded_waypoints, a bounds, overview_polyline and
            // summary for each route, and distance, duration, start and end addresses and
            // locations for each leg. None of these appear here, so the only usable data is the
            // step polylines and the "OK" status.
            JsonObject reply = new JsonObject();
            reply.add("routes", new JsonArray());
            reply.getAsJsonArray("routes").add(route);
            reply.addProperty("status", "OK");
            return reply;
        });

        s.on("/webservice/block_list1", blockList);
        s.on("/webservice/logic_list", blockList);
        s.on("/webservice/search_data", blockList);
        s.on("/webservice/nearby_all", blockList);

        // RestaurantDetailActivity: the restaurant with its menu, rules and the user's distance
        s.on("/webservice/restaurant_detail", form -> {
            JsonObject r = restaurant(s, form.get("restaurant_id"));
            if (r == null)
                r = s.find("restaurants", "crm_business_id", form.getOrDefault("crm_business_id", ""));
            if (r == null || !r.has("menu"))
                return error(400, "Restaurant not found");
            JsonObject reply = r.deepCopy();
            double km = distance(form, "lat", "lng", r);
            reply.addProperty("userdistance", km < 0 ? "-1" : String.format(Locale.US, "%.2f", km));
            return ok(reply, "");
        });

        // MultiBranchListActivity: the branches of a restaurant with several
        s.on("/webservice/branch_list", form -> {
            JsonObject r = restaurant(s, form.get("restaurant_id"));
            if (r == null)
                return error(400, "Restaurant not found");
            JsonObject reply = new JsonObject();
            reply.addProperty("business_type_id", (int) num(r, "business_type_id"));
            reply.add("restaurant_name", r.get("name"));
            reply.add("rest_tagline", r.get("tag_line"));
            reply.addProperty("logo_mobile", str(r, "logo_mobile"));
            reply.addProperty("rest_approx_new", str(r, "rest_approx_new"));
            reply.addProperty("showFilter", "1");
            reply.addProperty("showRecommended", "1");
            JsonArray branches = new JsonArray();
            // a restaurant of one branch lists itself
            JsonArray ids = r.has("branches") ? r.getAsJsonArray("branches") : new JsonArray();
            if (ids.size() == 0)
                ids.add(r.get("restaurant_id"));
            for (JsonElement id : ids) {
                JsonObject b = restaurant(s, id.getAsString());
                double km = distance(form, "devLoctnLatd", "devLoctnLongtd", b);
                JsonObject branch = new JsonObject();
                branch.add("rest_id", b.get("restaurant_id"));
                branch.addProperty("rest_location_name", b.has("location_name") ? str(b, "location_name") : str(b, "address_short"));
                branch.add("rest_short_address", b.get("address_short"));
                branch.add("open_now", b.get("open_now"));
                branch.add("restaurant_name", b.get("name"));
                branch.add("open_time", b.get("open_time"));
                branch.addProperty("distance", String.format(Locale.US, "%.2f", Math.max(km, 0)));
                branch.add("delivery_radius", b.get("delivery_radius"));
                branches.add(branch);
            }
            reply.add("branches", branches);
            return ok(reply, "");
        });

        // PreCheckoutActivity: each cart restaurant's status, its promo codes and the payment settings
        s.on("/webservice/restaurant_status", form -> {
            JsonObject r = restaurant(s, form.get("restaurant_id"));
            if (r == null)
                return error(400, "Restaurant not found");
            JsonObject reply = s.data.getAsJsonObject("promocode_alert").deepCopy();
            reply.add("restaurant_id", r.get("restaurant_id"));
            reply.add("open_status", r.get("open_now"));
            JsonArray codes = new JsonArray();
            for (JsonElement e : s.list("promocodes"))
                if (appliesTo(e.getAsJsonObject(), r)) {
                    JsonObject code = new JsonObject();
                    code.add("promocode", e.getAsJsonObject().get("promocode"));
                    code.add("promo_desc", e.getAsJsonObject().get("promo_desc"));
                    codes.add(code);
                }
            reply.add("promocode", codes);
            reply.addProperty("isShowDebitCard", "0");
            JsonObject settings = s.data.getAsJsonObject("settings");
            reply.addProperty("payment_gateway_ver", "2");
            reply.add("show_payment_gateway", settings.get("show_payment_gateway"));
            reply.add("showpaymenttypes", settings.get("showpaymenttypes"));
            reply.addProperty("payment_gateway_title_new", "ar".equals(form.get("language")) ? "بطاقة" : "Card");
            return ok(reply, "");
        });

        // PreCheckoutActivity, CheckoutActivity: current status, rules and dish prices of the cart
        s.on("/webservice/checkout", form -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : JsonParser.parseString(form.getOrDefault("orders", "[]")).getAsJsonArray()) {
                JsonObject posted = e.getAsJsonObject();
                JsonObject r = restaurant(s, posted.get("restaurant_id").getAsString());
                if (r == null)
                    continue;
                JsonObject d = new JsonObject();
                d.add("restaurant_id", r.get("restaurant_id"));
                d.add("open_now", r.get("open_now"));
                d.add("multi_moa", r.get("multi_moa"));
                d.add("restaurant_delivery_fee", r.get("restaurant_delivery_fee"));
                d.add("restaurant_delivery_time", r.get("restaurant_delivery_time"));
                d.add("min_order_arr", r.get("min_order_arr"));
                JsonArray dishes = new JsonArray();
                for (JsonElement pd : posted.getAsJsonArray("dishes")) {
                    JsonObject dish = dish(r, pd.getAsJsonObject().get("dish_id").getAsString());
                    if (dish == null)
                        continue;
                    JsonObject out = new JsonObject();
                    out.addProperty("dish_id", dish.get("item_id").getAsString());
                    out.addProperty("base_price", money(num(dish, "base_price")));
                    out.add("customise_status", dish.get("customise_status"));
                    out.add("discount_status", dish.get("discount_status"));
                    out.add("discount_percent", dish.get("discount_percent"));
                    out.addProperty("discounted_price", money(num(dish, "discounted_price")));
                    JsonArray customised = new JsonArray();
                    JsonArray asked = pd.getAsJsonObject().has("customise") ? pd.getAsJsonObject().getAsJsonArray("customise") : new JsonArray();
                    for (JsonElement a : asked) {
                        JsonObject value = value(dish, a.getAsString());
                        if (value != null) {
                            JsonObject c = new JsonObject();
                            c.addProperty("value_id", value.get("cust_val_id").getAsString());
                            c.addProperty("value_price", money(num(value, "add_on_price")));
                            customised.add(c);
                        }
                    }
                    out.add("customised", customised);
                    dishes.add(out);
                }
                d.add("dishes", dishes);
                data.add(d);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return ok(reply, "");
        });

        // CheckoutActivity: the alert, promo and fee overrides before an order (none here)
        s.on("/webservice/pre_place_order", form -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("showAlert", "0");
            reply.addProperty("alertTitle", "");
            reply.add("alertText", new JsonArray());
            reply.addProperty("promocode", "");
            reply.addProperty("autoApplyPromocode", "0");
            reply.addProperty("updateDeliveryFee", "0");
            reply.addProperty("newDeliveryFee", "");
            reply.addProperty("disablePlaceOrder", "0");
            return ok(reply, "");
        });

        // CheckoutActivity: a promo code applied to one restaurant of the cart
        s.on("/webservice/apply_promocode", form -> {
            JsonObject r = restaurant(s, form.get("restaurant_id"));
            JsonObject code = s.find("promocodes", "promocode", form.getOrDefault("promocode", "").trim().toUpperCase(Locale.US));
            if (code == null)
                return error(400, "Invalid promo code");
            if (r == null || !appliesTo(code, r))
                return error(400, "This promo code does not apply to " + (r == null ? "this restaurant" : r.get("name").getAsString()));
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"promocode_id", "promocode", "discount_type", "discount_value", "maxamount_value"})
                reply.add(key, code.get(key));
            return ok(reply, "Promo code applied");
        });

        // MakasibActivity: the user's loyalty points and what they buy
        s.on("/webservice/makasibuser", form -> {
            JsonObject account = s.find("makasib", "phone_number", form.getOrDefault("phone_number", ""));
            if (account == null || !account.get("user_id").getAsString().equals(form.get("user_id")))
                return error(400, "No Makasib account for this phone number");
            return ok(account.deepCopy(), "");
        });

        // ChangeLocationInAddAddressActivity: every location, grouped by area
        s.on("/webservice/alllocation", form -> {
            JsonArray groups = new JsonArray();
            for (JsonElement a : s.list("areas")) {
                JsonObject area = a.getAsJsonObject();
                JsonArray group = new JsonArray();
                for (JsonElement l : area.getAsJsonArray("locations")) {
                    JsonObject loc = l.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("areaId", area.get("area_id").getAsInt());
                    o.add("areaNm", area.get("area_name"));
                    o.add("areaNmAr", area.get("area_ar_name"));
                    o.addProperty("createddate", "2026-01-01 00:00:00");
                    o.addProperty("id", loc.get("loc_id").getAsInt());
                    o.addProperty("is_default", 0);
                    o.addProperty("loctnId", loc.get("loc_id").getAsInt());
                    o.add("loctnLatd", loc.get("latitude"));
                    o.add("loctnLongtd", loc.get("longitude"));
                    o.add("loctnNm", loc.get("loc_name"));
                    o.add("loctnNmBl", loc.get("loc_ar_name"));
                    o.addProperty("search_count", 0);
                    o.addProperty("status", "A");
                    group.add(o);
                }
                groups.add(group);
            }
            JsonObject reply = new JsonObject();
            reply.add("location", groups);
            return ok(reply, "");
        });

        // Delivery addresses: ChooseAddressActivity, AddAddressActivity, EditAddressActivity, PreCheckoutActivity
        s.on("/webservice/get_delivery_addresses", form -> {
            JsonArray mine = addresses(s, form.get("user_id"), "");
            if (mine.size() == 0)
                return error(201, "No delivery address added yet");
            JsonObject reply = new JsonObject();
            reply.add("data", mine);
            return ok(reply, "");
        });
        s.on("/webservice/get_delivery_addresses_on_location", form -> {
            JsonObject reply = new JsonObject();
            reply.add("data", addresses(s, form.get("user_id"), form.getOrDefault("locationid", "")));
            return ok(reply, "");
        });
        s.on("/webservice/set_default_delivery_address", form -> {
            JsonObject chosen = address(s, form.get("address_id"), form.get("userid"));
            if (chosen == null)
                return error(400, "Address not found");
            for (JsonElement e : s.list("delivery_addresses"))
                if (e.getAsJsonObject().get("userid").getAsString().equals(form.get("userid")))
                    e.getAsJsonObject().addProperty("is_default", e == chosen ? "1" : "0");
            return ok(new JsonObject(), "Default address saved");
        });
        s.on("/webservice/delete_delivery_address", form -> {
            JsonObject gone = address(s, form.get("address_id"), form.get("user_id"));
            if (gone == null)
                return error(400, "Address not found");
            s.list("delivery_addresses").remove(gone);
            return ok(new JsonObject(), "Address deleted");
        });
        s.on("/webservice/add_address", form -> {
            if (form.getOrDefault("userid", "").isEmpty() || form.getOrDefault("locationid", "").isEmpty())
                return error(400, "Please choose the location of the address");
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(s.list("delivery_addresses"), "id", 701));
            a.addProperty("userid", Long.parseLong(form.get("userid")));
            a.addProperty("is_default", "0");
            fillAddress(s, a, form);
            s.list("delivery_addresses").add(a);
            JsonObject reply = new JsonObject();
            reply.addProperty("address_id", a.get("id").getAsString());
            return ok(reply, "Address added");
        });
        s.on("/webservice/edit_delivery_address", form -> {
            JsonObject a = address(s, form.get("address_id"), form.get("user_id"));
            if (a == null)
                return error(400, "Address not found");
            fillAddress(s, a, form);
            return ok(new JsonObject(), "Address updated");
        });

        // CheckoutActivity: the order placed, one per restaurant of the cart
        s.on("/webservice/place_order", form -> {
            JsonObject address = address(s, form.getOrDefault("address_id", ""), form.get("user_id"));
            if (address == null)
                return error(400, "Please choose a delivery address");
            JsonArray posted = JsonParser.parseString(form.getOrDefault("orders", "[]")).getAsJsonArray();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : posted) {
                JsonObject p = e.getAsJsonObject();
                JsonObject r = restaurant(s, p.get("rest_id").getAsString());
                if (r == null || !r.has("menu"))
                    return error(400, "Restaurant not found");
                if (num(r, "open_now") != 1)
                    return error(400, r.get("name").getAsString() + " is not accepting orders now");
                JsonObject o = new JsonObject();
                o.addProperty("user_id", form.get("user_id"));
                o.add("restaurant_id", r.get("restaurant_id"));
                boolean card = "2".equals(str(p, "payment_mode"));
                o.addProperty("status", card ? PAYMENT_PENDING : WAITING);
                o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                o.addProperty("address_id", address.get("id").getAsString());
                o.add("delivery_address_full", address.get("full_address"));
                o.addProperty("payment_mode", card ? "Card" : "Cash on delivery");
                o.addProperty("payment_type", card ? "2" : "1");
                o.addProperty("payment_status", card ? "unpaid" : "cod");
                JsonArray dishes = new JsonArray();
                double subtotal = 0;
                for (JsonElement de : p.getAsJsonArray("dishes")) {
                    JsonObject pd = de.getAsJsonObject();
                    JsonObject dish = dish(r, pd.get("dish_id").getAsString());
                    if (dish == null)
                        return error(400, "A dish of your order is no longer available");
                    JsonObject od = new JsonObject();
                    od.add("dish_id", dish.get("item_id"));
                    od.addProperty("qty", (int) num(pd, "qty"));
                    od.addProperty("price", money(num(pd, "updated_price")));
                    od.addProperty("total_price", money(num(pd, "total_price")));
                    JsonArray values = new JsonArray();
                    if (pd.has("customisation_values"))
                        for (JsonElement ce : pd.getAsJsonArray("customisation_values")) {
                            JsonObject v = value(dish, str(ce.getAsJsonObject(), "value_id"));
                            if (v == null)
                                v = value(dish, str(ce.getAsJsonObject(), "customisation_id"));
                            if (v != null && !values.contains(v.get("cust_val_id")))
                                values.add(v.get("cust_val_id"));
                        }
                    od.add("values", values);
                    dishes.add(od);
                    subtotal += num(pd, "total_price");
                }
                double discount = 0;
                if (!str(p, "promocode").isEmpty()) {
                    JsonObject code = s.find("promocodes", "promocode", str(p, "promocode"));
                    if (code == null || !appliesTo(code, r))
                        return error(400, "This promo code does not apply to " + r.get("name").getAsString());
                    discount = num(p, "promocode_discount");
                }
                if (subtotal < num(r, "min_order") && num(r, "multi_moa") != 1)
                    return error(400, "The minimum order at " + r.get("name").getAsString() + " is OMR " + r.get("min_order").getAsString());
                double fee = num(p, "delivery_fee"), tax = num(p, "tax_amount");
                o.addProperty("subtotal", money(subtotal));
                o.addProperty("delivery_fee", money(fee));
                o.addProperty("taxes", money(tax));
                o.addProperty("netamount", money(subtotal + fee + tax - discount));
                o.addProperty("promocode", str(p, "promocode"));
                o.addProperty("promocode_discount", money(discount));
                String note = str(p, "special_instruction");
                if ("1".equals(str(p, "encoded")))
                    note = new String(Base64.getMimeDecoder().decode(note), StandardCharsets.UTF_8);
                o.addProperty("special_instructions", note.trim());
                o.addProperty("delivery_time", str(p, "delivery_time").isEmpty() ? str(r, "delivery_time") : str(p, "delivery_time"));
                o.addProperty("opted_delivery", (int) num(r, "opted_delivery"));
                o.addProperty("cancel_reason", "");
                o.addProperty("rated", false);
                o.add("dishes", dishes);
                orders.add(o);
            }
            if (orders.isEmpty())
                return error(400, "Your cart is empty");
            JsonArray placed = new JsonArray();
            for (JsonObject o : orders) {
                o.addProperty("order_id", String.valueOf(nextId(s.list("restaurant_orders"), "order_id", 9001)));
                s.list("restaurant_orders").add(o);
                JsonObject r = restaurant(s, o.get("restaurant_id").getAsString());
                JsonObject entry = new JsonObject();
                entry.add("order_id", o.get("order_id"));
                entry.add("booking_id", o.get("order_id"));
                entry.add("rest_name", r.get("name"));
                entry.add("order_datetime", o.get("created_at"));
                entry.add("order_price", o.get("netamount"));
                entry.add("delivery_time", o.get("delivery_time"));
                entry.add("order_status", o.get("status"));
                entry.addProperty("opted_delivery", o.get("opted_delivery").getAsString());
                entry.add("payment_type", o.get("payment_type"));
                placed.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.add("order", placed);
            return ok(reply, "Your order has been placed");
        });

        // PaymentGateway: the card payment's status. Billing can't run here: the stand-in answers unpaid.
        s.on("/webservice/payment-status", form -> {
            JsonArray data = new JsonArray();
            for (String id : form.getOrDefault("order_id", "").split(",")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("order_id", id);
                entry.addProperty("decision", "DECLINE");
                entry.addProperty("message", "The card payment was not completed. Your order is unpaid.");
                data.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return ok(reply, "");
        });

        // OrderPlacedTrackingActivity: the order's status, rider and both ends of the delivery
        s.on("/deliveryapp/orderTracking", form -> {
            JsonObject o = s.find("restaurant_orders", "order_id", form.getOrDefault("order_id", ""));
            if (o == null)
                return error(400, "Order not found");
            JsonObject r = restaurant(s, o.get("restaurant_id").getAsString());
            JsonObject a = address(s, o.get("address_id").getAsString(), null);
            String status = o.get("status").getAsString();
            boolean riding = status.equalsIgnoreCase(OUT_FOR_DELIVERY);
            JsonObject t = new JsonObject();
            t.addProperty("order_status", status);
            t.addProperty("order_text", status);
            t.addProperty("showRiderStatus", riding && o.get("opted_delivery").getAsInt() == 1 ? "1" : "0");
            t.addProperty("showTookanMap", "0");
            t.addProperty("showTookanMap_v1", "0");
            t.addProperty("tookan_status", "");
            t.addProperty("tracking_link", "");
            JsonObject rider = r.has("rider") ? r.getAsJsonObject("rider") : new JsonObject();
            t.addProperty("agent_name", riding ? str(rider, "rider_name") : "");
            t.addProperty("agent_phone", riding ? str(rider, "rider_phone") : "");
            double rLat = num(r, "lat"), rLng = num(r, "long");
            double aLat = a == null ? rLat : num(a, "address_lat"), aLng = a == null ? rLng : num(a, "address_long");
            // out for delivery, the rider is half way
            t.addProperty("agent_latitude", riding ? String.valueOf((rLat + aLat) / 2) : "0.0");
            t.addProperty("agent_longitude", riding ? String.valueOf((rLng + aLng) / 2) : "0.0");
            t.addProperty("restaurant_location", str(r, "address_short"));
            t.addProperty("customer_location", a == null ? "" : str(a, "full_address"));
            t.add("pickup_location", point(rLat, rLng));
            t.add("delivery_location", point(aLat, aLng));
            JsonArray reply = new JsonArray();
            reply.add(t);
            JsonObject body = new JsonObject();
            body.addProperty("response_code", 200);
            body.add("response", reply);
            body.addProperty("message", "");
            return body;
        });

        // MyOrderFragment: the user's orders, newest first, ten a page
        s.on("/webservice/my_order", form -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("restaurant_orders"))
                if (e.getAsJsonObject().get("user_id").getAsString().equals(form.get("user_id")))
                    mine.add(0, e.getAsJsonObject());
            int page = (int) StartPaths.parse(form.get("page_no"), 0);
            JsonArray data = new JsonArray();
            for (int i = page * 10; i < Math.min(mine.size(), page * 10 + 10); i++) {
                JsonObject o = mine.get(i);
                JsonObject r = restaurant(s, o.get("restaurant_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("cancel_reason", o.get("cancel_reason"));
                row.add("created_at", o.get("created_at"));
                row.addProperty("logo_mobile", str(r, "logo_mobile"));
                row.add("name", r.get("name"));
                row.add("netamount", o.get("netamount"));
                row.addProperty("number_of_Items", o.getAsJsonArray("dishes").size());
                row.add("opted_delivery", o.get("opted_delivery"));
                row.add("order_id", o.get("order_id"));
                row.add("status", o.get("status"));
                row.add("sub_title", r.get("sub_title"));
                data.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return ok(reply, "");
        });

        // OrderDetailActivity: one order, with the rating blocks while a delivered order is unrated
        s.on("/webservice/order_detail", form -> {
            JsonObject o = order(s, form);
            if (o == null)
                return error(400, "Order not found");
            JsonObject r = restaurant(s, o.get("restaurant_id").getAsString());
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"order_id", "restaurant_id", "status", "created_at", "delivery_address_full", "payment_mode", "subtotal",
                    "delivery_fee", "taxes", "netamount", "promocode", "promocode_discount", "special_instructions", "delivery_time", "opted_delivery", "cancel_reason"})
                reply.add(key, o.get(key));
            reply.addProperty("number_of_Items", o.getAsJsonArray("dishes").size());
            reply.add("business_type_id", r.get("business_type_id"));
            reply.add("name", r.get("name"));
            reply.add("sub_title", r.get("sub_title"));
            reply.addProperty("logo_mobile", str(r, "logo_mobile"));
            reply.addProperty("promocode_applied", str(o, "promocode").isEmpty() ? 0 : 1);
            JsonArray dishes = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("dishes")) {
                JsonObject od = e.getAsJsonObject();
                JsonObject dish = dish(r, od.get("dish_id").getAsString());
                JsonObject d = new JsonObject();
                d.add("name", dish.get("name"));
                d.add("sub_title", dish.get("subtitle"));
                d.add("image", dish.get("image"));
                d.add("veg_status", dish.get("veg_status"));
                d.add("qty", od.get("qty"));
                d.add("price", od.get("price"));
                d.add("total_price", od.get("total_price"));
                d.add("discount", dish.get("discount_status"));
                d.addProperty("discount_price", money(num(dish, "discounted_price")));
                JsonArray groups = new JsonArray();
                for (JsonObject g : chosen(dish, od.getAsJsonArray("values"))) {
                    JsonObject group = new JsonObject();
                    group.add("customisation_name", g.get("customisation_name"));
                    JsonArray values = new JsonArray();
                    for (JsonElement v : g.getAsJsonArray("value")) {
                        JsonObject value = new JsonObject();
                        value.add("cust_val_name", v.getAsJsonObject().get("cust_val_name"));
                        value.addProperty("cust_val_count", "1");
                        values.add(value);
                    }
                    group.add("value", values);
                    groups.add(group);
                }
                d.add("customisation_details", groups);
                dishes.add(d);
            }
            reply.add("dish", dishes);
            if (DELIVERED.equalsIgnoreCase(o.get("status").getAsString()) && !o.get("rated").getAsBoolean())
                reply.add("ratings", ratingBlocks(r));
            return ok(reply, "");
        });

        // MyOrderFragment, OrderDetailActivity: a customer cancels while the restaurant hasn't confirmed
        s.on("/webservice/cancel_order", form -> {
            JsonObject o = order(s, form);
            if (o == null)
                return error(400, "Order not found");
            String status = o.get("status").getAsString();
            if (!status.equalsIgnoreCase(WAITING) && !status.equalsIgnoreCase(PAYMENT_PENDING))
                return error(400, "The restaurant has already confirmed this order, so it can't be cancelled");
            o.addProperty("status", CANCELLED);
            o.addProperty("cancel_reason", form.getOrDefault("cancel_reason", ""));
            return ok(new JsonObject(), "Your order has been cancelled");
        });

        // MyOrderFragment, OrderDetailActivity (PlaceReorderListener): the order's dishes and restaurant, for the cart
        s.on("/webservice/reorder", form -> {
            JsonObject o = order(s, form);
            if (o == null)
                return error(400, "Order not found");
            JsonObject r = restaurant(s, o.get("restaurant_id").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("restaurent_id", r.get("restaurant_id"));
            reply.add("restaurant_name", r.get("name"));
            for (String key : new String[]{"open_now", "lat", "long", "delivery_radius", "min_order", "multi_moa", "municipality_tax", "payment_mode",
                    "card_on_delivery", "opted_delivery", "business_type_id", "restaurant_delivery_fee", "restaurant_delivery_time", "min_order_arr"})
                reply.add(key, r.get(key));
            JsonArray dishes = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("dishes")) {
                JsonObject od = e.getAsJsonObject();
                JsonObject dish = dish(r, od.get("dish_id").getAsString()).deepCopy();
                dish.add("qty", od.get("qty"));
                JsonArray groups = new JsonArray();
                for (JsonObject g : chosen(dish, od.getAsJsonArray("values")))
                    groups.add(g);
                dish.add("customisation_details", groups);
                dishes.add(dish);
            }
            reply.add("dish", dishes);
            return ok(reply, "");
        });

        // RatingActivity: the restaurant and rider ratings of a delivered order
        s.on("/webservice/rest_rating", form -> {
            JsonObject o = order(s, form);
            if (o == null)
                return error(400, "Order not found");
            JsonObject rating = new JsonObject();
            rating.add("order_id", o.get("order_id"));
            rating.addProperty("user_id", form.get("user_id"));
            rating.add("rating", JsonParser.parseString(form.getOrDefault("rating", "[]")));
            rating.addProperty("comment", form.getOrDefault("comment", ""));
            s.list("restaurant_ratings").add(rating);
            o.addProperty("rated", true);
            return ok(new JsonObject(), "Thank you for your rating");
        });

        // SearchRestaurantResultActivity: restaurants ("outlet"), dishes and cuisines added to the
        // suggestions the directory gives, when restaurants are searched
        StandInServer.Handler directory = s.handler("/webservice/auto_search");
        s.on("/webservice/auto_search", form -> {
            JsonObject reply = directory != null ? directory.reply(form) : ok(new JsonObject(), "");
            String type = form.getOrDefault("type", "");
            String typed = form.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
            if (typed.isEmpty() || !(type.equals("rest") || type.equals("all")) || !reply.get("response").isJsonObject())
                return reply;
            JsonArray outlets = new JsonArray(), dishes = new JsonArray(), cuisines = new JsonArray();
            for (JsonElement e : s.list("restaurants")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("parent_id"))
                    continue;
                if (r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(typed)) {
                    JsonObject outlet = new JsonObject();
                    outlet.add("restaurantId", r.get("restaurant_id"));
                    outlet.add("businessNm", r.get("name"));
                    outlet.add("businessNmBl", r.get("name"));
                    outlet.add("businessLocNm", r.get("address_short"));
                    outlet.add("businessLocNmBl", r.get("address_short"));
                    outlet.add("businessCode", r.get("crm_business_id"));
                    outlet.add("businessCtgryNm", r.get("sub_title"));
                    outlet.add("businessCatNmAr", r.get("sub_title"));
                    outlets.add(outlet);
                }
                if (!r.has("menu"))
                    continue;
                for (JsonElement m : r.getAsJsonArray("menu"))
                    for (JsonElement d : m.getAsJsonObject().getAsJsonArray("dishes"))
                        if (d.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(typed)) {
                            JsonObject dish = new JsonObject();
                            dish.add("dish_name", d.getAsJsonObject().get("name"));
                            dish.add("restaurant_id", r.get("restaurant_id"));
                            dish.add("restaurant_name", r.get("name"));
                            dish.add("loctnNm", r.get("address_short"));
                            dishes.add(dish);
                        }
            }
            for (JsonElement e : s.list("restaurant_cuisines"))
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(typed)) {
                    JsonObject cuisine = new JsonObject();
                    cuisine.add("cuisineId", e.getAsJsonObject().get("cuisine_id"));
                    cuisine.add("name", e.getAsJsonObject().get("name"));
                    cuisines.add(cuisine);
                }
            JsonObject response = reply.getAsJsonObject("response");
            response.add("outlet", outlets);
            response.add("dish", dishes);
            response.add("cuisine", cuisines);
            return reply;
        });

        // SearchRestaurantResultActivity: a restaurant or cuisine picked from the search, kept
        s.on("/webservice/search_restaurant_save", form -> {
            JsonObject search = new JsonObject();
            for (String key : new String[]{"user_id", "restaurant_id", "cuisine_id"})
                if (form.containsKey(key))
                    search.addProperty(key, form.get(key));
            if (!s.data.has("restaurant_searches"))
                s.data.add("restaurant_searches", new JsonArray());
            s.list("restaurant_searches").add(search);
            return ok(new JsonObject(), "");
        });
    }

    /**
     * Whether the restaurant passes the filter sheet's choices: type 0 serves only veg dishes,
     * type 1 some non-veg dish (2, both, takes all); free delivery is a fee band that is waived
     * above its subtotal; offers, card and cash as the restaurant states them. A restaurant with
     * branches answers for its first branch.
     */
    static boolean applies(StandInServer s, JsonObject r, Map<String, String> form) {
        if (r.has("branches"))
            r = restaurant(s, r.getAsJsonArray("branches").get(0).getAsString());
        boolean veg = true;
        for (JsonElement m : r.getAsJsonArray("menu"))
            for (JsonElement d : m.getAsJsonObject().getAsJsonArray("dishes"))
                veg &= num(d.getAsJsonObject(), "veg_status") == 1;
        boolean waived = false;
        for (JsonElement band : r.getAsJsonArray("restaurant_delivery_fee"))
            waived |= "1".equals(str(band.getAsJsonObject(), "exclude_delivery_fee"));
        String type = form.getOrDefault("type", "2"), payments = str(r, "payment_options");
        return !(type.equals("0") && !veg || type.equals("1") && veg
                || form.containsKey("free_deli") && !waived
                || form.containsKey("offers") && str(r, "offer").isEmpty()
                || form.containsKey("credit_card") && !payments.contains("Card")
                || form.containsKey("cash_payment") && !payments.contains("Cash"));
    }

    /**
     * The points in the maps service's encoded polyline form: each coordinate in units of 1e-5
     * degrees, as the difference from the previous point, zigzagged and written in 5-bit chunks
     * offset by 63.
     */
    static String polyline(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5)
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    static JsonObject restaurant(StandInServer s, String id) {
        return id == null ? null : s.find("restaurants", "restaurant_id", id);
    }

    static JsonObject order(StandInServer s, Map<String, String> form) {
        JsonObject o = s.find("restaurant_orders", "order_id", form.getOrDefault("order_id", ""));
        return o != null && o.get("user_id").getAsString().equals(form.get("user_id")) ? o : null;
    }

    static JsonObject dish(JsonObject r, String id) {
        for (JsonElement m : r.getAsJsonArray("menu"))
            for (JsonElement d : m.getAsJsonObject().getAsJsonArray("dishes"))
                if (d.getAsJsonObject().get("item_id").getAsString().equals(id))
                    return d.getAsJsonObject();
        return null;
    }

    /**
     * The dish's customisation value whose id or name is the given text, or null.
     */
    static JsonObject value(JsonObject dish, String idOrName) {
        for (JsonElement g : dish.getAsJsonArray("customisation_details"))
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("value")) {
                JsonObject value = v.getAsJsonObject();
                if (value.get("cust_val_id").getAsString().equals(idOrName) || value.get("cust_val_name").getAsString().equalsIgnoreCase(idOrName))
                    return value;
            }
        return null;
    }

    /**
     * The dish's customisation groups cut down to the chosen values; groups with none are left out.
     */
    static List<JsonObject> chosen(JsonObject dish, JsonArray valueIds) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement g : dish.getAsJsonArray("customisation_details")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray kept = new JsonArray();
            for (JsonElement v : group.getAsJsonArray("value"))
                if (valueIds.contains(v.getAsJsonObject().get("cust_val_id")))
                    kept.add(v);
            group.add("value", kept);
            if (kept.size() > 0)
                groups.add(group);
        }
        return groups;
    }

    static boolean appliesTo(JsonObject code, JsonObject r) {
        String id = code.get("restaurant_id").getAsString();
        return id.isEmpty() || id.equals(r.get("restaurant_id").getAsString());
    }

    static JsonArray addresses(StandInServer s, String userId, String locationId) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.list("delivery_addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userid").getAsString().equals(userId) && (locationId.isEmpty() || a.get("locationid").getAsString().equals(locationId)))
                mine.add(a);
        }
        return mine;
    }

    /**
     * The address with this id, of this user when one is named.
     */
    static JsonObject address(StandInServer s, String id, String userId) {
        JsonObject a = s.find("delivery_addresses", "id", id == null ? "" : id);
        return a != null && (userId == null || a.get("userid").getAsString().equals(userId)) ? a : null;
    }

    /**
     * The posted fields of an address, with the names of its location and area from "areas".
     */
    static void fillAddress(StandInServer s, JsonObject a, Map<String, String> form) {
        for (String key : new String[]{"mobile", "way", "building", "flat", "floor", "landmark", "location_name", "full_address", "address_lat", "address_long"})
            a.addProperty(key, form.getOrDefault(key, ""));
        a.addProperty("full_address_ar", form.getOrDefault("full_address", ""));
        a.addProperty("locationid", (long) StartPaths.parse(form.get("locationid"), 0));
        a.addProperty("areaid", (long) StartPaths.parse(form.get("areaid"), 0));
        for (JsonElement area : s.list("areas"))
            for (JsonElement l : area.getAsJsonObject().getAsJsonArray("locations"))
                if (l.getAsJsonObject().get("loc_id").getAsString().equals(form.get("locationid"))) {
                    a.add("location_id_name", l.getAsJsonObject().get("loc_name"));
                    a.add("area_name", area.getAsJsonObject().get("area_name"));
                }
    }

    static JsonArray ratingBlocks(JsonObject r) {
        JsonArray blocks = new JsonArray();
        JsonObject restaurant = new JsonObject();
        restaurant.addProperty("rating_block", 1);
        restaurant.addProperty("title", "Rate the food");
        restaurant.addProperty("message", "How was your order?");
        restaurant.add("name", r.get("name"));
        restaurant.add("sub_title", r.get("sub_title"));
        restaurant.addProperty("logo_mobile", str(r, "logo_mobile"));
        blocks.add(restaurant);
        if (r.has("rider")) {
            JsonObject rider = r.getAsJsonObject("rider");
            JsonObject block = new JsonObject();
            block.addProperty("rating_block", 2);
            block.addProperty("title", "Rate the rider");
            block.addProperty("message", "How was the delivery?");
            block.add("rider_id", rider.get("rider_id"));
            block.add("rider_name", rider.get("rider_name"));
            block.addProperty("rider_image", "");
            block.addProperty("rider_tip_show", 0);
            blocks.add(block);
        }
        JsonObject app = new JsonObject();
        app.addProperty("rating_block", 4);
        app.addProperty("title", "Rate the app");
        app.addProperty("message", "Enjoying ordering with us?");
        app.addProperty("app_icon", "");
        blocks.add(app);
        return blocks;
    }

    static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lattitude", String.valueOf(lat));
        p.addProperty("longitude", String.valueOf(lng));
        return p;
    }

    static String firstFee(JsonObject r) {
        JsonArray fees = r.has("restaurant_delivery_fee") ? r.getAsJsonArray("restaurant_delivery_fee") : new JsonArray();
        return fees.size() == 0 ? "0.000" : fees.get(0).getAsJsonObject().get("delivery_fee").getAsString();
    }

    /**
     * Kilometres from the posted position to the restaurant, or -1 when none was posted.
     */
    static double distance(Map<String, String> form, String latKey, String lngKey, JsonObject r) {
        String lat = form.get(latKey), lng = form.get(lngKey);
        if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty())
            return -1;
        double p1 = Math.toRadians(StartPaths.parse(lat, 0)), p2 = Math.toRadians(num(r, "lat"));
        double dp = p2 - p1, dl = Math.toRadians(num(r, "long") - StartPaths.parse(lng, 0));
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static long nextId(JsonArray list, String field, long first) {
        long next = first;
        for (JsonElement e : list)
            next = Math.max(next, e.getAsJsonObject().get(field).getAsLong() + 1);
        return next;
    }

    static double num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? StartPaths.parse(o.get(key).getAsString(), 0) : 0;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String money(double value) {
        return String.format(Locale.US, "%.3f", value);
    }
}
