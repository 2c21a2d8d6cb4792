/*
 * Stand-in backend (see StandInServer): the paths that the restaurant vendor screens post to. The
 * vendor's restaurant is the entry of "restaurants" named by its "vendor_restaurants" entry (same
 * vendor id): what customers read of it (name, tag line, sub-title, rating, open or busy, minimum
 * order, delivery radius, fee, time and minimum-order bands) is read and edited there, the rest
 * (Arabic texts, timings, closed dates, dish categories and sub-categories, dishes with their
 * customisations and discounts, commission) in the "vendor_restaurants" entry. Its orders are the
 * restaurant's entries of "restaurant_orders", so an order a customer places reaches the vendor,
 * and a status the vendor sets reaches the customer; the seed's "vendor_orders" (from a customer
 * without an account here, named in the order) are added to that list at the start. Pictures
 * posted as Base64 are kept in "uploads" under the address the replies then give.
 */
package com.obvolin.infoline.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.obvolin.infoline.standin.RestaurantPaths.CANCELLED;
import static com.obvolin.infoline.standin.RestaurantPaths.DELIVERED;
import static com.obvolin.infoline.standin.RestaurantPaths.OUT_FOR_DELIVERY;
import static com.obvolin.infoline.standin.RestaurantPaths.WAITING;
import static com.obvolin.infoline.standin.RestaurantPaths.dish;
import static com.obvolin.infoline.standin.RestaurantPaths.money;
import static com.obvolin.infoline.standin.RestaurantPaths.nextId;
import static com.obvolin.infoline.standin.RestaurantPaths.num;
import static com.obvolin.infoline.standin.RestaurantPaths.str;
import static com.obvolin.infoline.standin.StandInServer.error;
import static com.obvolin.infoline.standin.StandInServer.ok;

final class VendorPaths {

    static final String CONFIRMED = "Order confirmed";
    static final String MERCHANT_CANCELLED = "Order cancelled by merchant";
    /**
     * The app's status tabs (order_type) and the order statuses each shows.
     */
    static final String[][] TABS = {
            {"new", WAITING},
            {"confirmed", CONFIRMED},
            {"out for delivery", OUT_FOR_DELIVERY},
            {"delivered", DELIVERED},
            {"cancelled by customer", CANCELLED},
            {"cancelled by merchant", MERCHANT_CANCELLED}};

    /**
     * What an order is once in each tab, for the vendor's messages.
     */
    static final String[] DONE = {"waiting for confirmation", "accepted", "out for delivery", "delivered", "cancelled", "declined"};

    private VendorPaths() {
    }

    static void register(StandInServer s) {
        for (JsonElement o : s.list("vendor_orders"))
            s.list("restaurant_orders").add(o);

        // AllCurrentOrderFragment (a status tab), FragmentPastOrdersItems (finished orders, by dates or text)
        s.on("/vendorapp/my_order", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            boolean past = "past".equals(form.get("flag"));
            String from = form.getOrDefault("from_date", ""), to = form.getOrDefault("to_date", "");
            String search = form.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            JsonArray data = new JsonArray();
            int unread = 0;
            for (JsonObject o : orders(s, v)) {
                String status = o.get("status").getAsString();
                if (WAITING.equalsIgnoreCase(status))
                    unread++;
                boolean show = past ? tab(status) >= 3 : tab(status) >= 0 && tab(status) == tab(form.getOrDefault("order_type", "new"), true);
                String day = str(o, "created_at").length() >= 10 ? str(o, "created_at").substring(0, 10) : "";
                if (past && !from.isEmpty() && day.compareTo(from) < 0 || past && !to.isEmpty() && day.compareTo(to) > 0)
                    show = false;
                if (past && !search.isEmpty() && !str(o, "order_id").contains(search)
                        && !customer(s, o).get("name").getAsString().toLowerCase(Locale.ROOT).contains(search))
                    show = false;
                if (!show)
                    continue;
                JsonObject row = new JsonObject();
                row.add("order_id", o.get("order_id"));
                row.add("created_at", o.get("created_at"));
                row.addProperty("netamount", num(o, "netamount"));
                row.addProperty("number_of_Items", o.getAsJsonArray("dishes").size());
                row.add("status", o.get("status"));
                row.add("remarks", o.get("delivery_address_full"));
                row.addProperty("cancel_reason", str(o, "cancel_reason"));
                JsonArray dishes = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("dishes")) {
                    JsonObject d = new JsonObject();
                    d.add("qty", e.getAsJsonObject().get("qty"));
                    d.addProperty("name", dishName(s, v, e.getAsJsonObject()));
                    dishes.add(d);
                }
                row.add("dish", dishes);
                row.add("delivery_addres", point(s, o));
                data.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            reply.addProperty("unread_count", String.valueOf(unread));
            return ok(reply, "");
        });

        // VendorOrderDetailsActivity, PastOrderDetailsActivity: one order with its customer and dishes
        s.on("/vendorapp/order_detail", form -> {
            JsonObject v = vendor(s, form);
            JsonObject o = v == null ? null : order(s, v, form.get("order_id"));
            if (o == null)
                return error(400, "Order not found");
            JsonObject r = shop(s, v);
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"order_id", "status", "promocode", "payment_mode", "created_at", "special_instructions", "delivery_address_full"})
                reply.addProperty(key, str(o, key));
            for (String key : new String[]{"subtotal", "promocode_discount", "delivery_fee", "taxes", "netamount"})
                reply.addProperty(key, num(o, key));
            reply.addProperty("promocode_applied", str(o, "promocode").isEmpty() ? 0 : 1);
            reply.addProperty("number_of_Items", o.getAsJsonArray("dishes").size());
            reply.add("delivery_addres", point(s, o));
            reply.add("customer", customer(s, o));
            JsonArray dishes = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("dishes")) {
                JsonObject od = e.getAsJsonObject();
                JsonObject dish = dish(r, od.get("dish_id").getAsString());
                JsonObject d = new JsonObject();
                d.addProperty("name", dishName(s, v, od));
                d.addProperty("image", str(dish, "image"));
                d.add("qty", od.get("qty"));
                d.addProperty("veg_status", (int) num(dish, "veg_status"));
                d.addProperty("discount", (int) num(dish, "discount_status"));
                d.addProperty("price", num(dish, "discount_status") == 1 ? money(num(dish, "base_price")) : str(od, "price"));
                d.addProperty("discount_price", str(od, "price"));
                d.addProperty("total_price", str(od, "total_price"));
                JsonArray groups = new JsonArray();
                if (dish != null)
                    for (JsonObject g : RestaurantPaths.chosen(dish, od.getAsJsonArray("values"))) {
                        JsonObject group = new JsonObject();
                        group.add("customisation_name", g.get("customisation_name"));
                        group.add("multiselect", g.get("multiselect"));
                        JsonArray values = new JsonArray();
                        for (JsonElement ve : g.getAsJsonArray("value")) {
                            JsonObject value = new JsonObject();
                            value.add("cust_val_name", ve.getAsJsonObject().get("cust_val_name"));
                            value.addProperty("cust_val_count", "1");
                            values.add(value);
                        }
                        group.add("value", values);
                        groups.add(group);
                    }
                d.addProperty("customisation", groups.size() > 0 ? 1 : 0);
                d.add("customisation_details", groups);
                d.addProperty("barcode_id", "");
                d.addProperty("product_id", "");
                dishes.add(d);
            }
            reply.add("dish", dishes);
            return ok(reply, "");
        });

        // AllCurrentOrderFragment, VendorOrderDetailsActivity: accept, send out, deliver or decline an order
        s.on("/vendorapp/order_status", form -> {
            JsonObject v = vendor(s, form);
            JsonObject o = v == null ? null : order(s, v, form.get("order_id"));
            if (o == null)
                return error(400, "Order not found");
            String action = form.getOrDefault("action", "").toLowerCase(Locale.ROOT);
            int now = tab(o.get("status").getAsString());
            int from, next;
            switch (action) {
                case "accept":
                    from = 0;
                    next = 1;
                    break;
                case "out for delivery":
                    from = 1;
                    next = 2;
                    break;
                case "delivered":
                    from = 2;
                    next = 3;
                    break;
                case "decline":
                    from = now >= 0 && now <= 2 ? now : 0;
                    next = 5;
                    break;
                default:
                    return error(400, "Unknown action");
            }
            if (now != from)
                return error(400, now == 4 ? "The customer has cancelled this order." : "This order is already " + (now < 0 ? "waiting for its payment" : DONE[now]) + ".");
            o.addProperty("status", TABS[next][1]);
            if (next == 5)
                o.addProperty("cancel_reason", form.getOrDefault("cancel_reason", ""));
            return ok(new JsonObject(), next == 5 ? "The order has been declined" : "Order status updated");
        });

        // FragmentSalesItems: the earnings of the delivered orders, all or over a period
        s.on("/vendorapp/sales", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            boolean byDate = "date".equals(form.get("filter"));
            String from = form.getOrDefault("from_date", ""), to = form.getOrDefault("to_date", "");
            JsonArray earnings = new JsonArray();
            double total = 0;
            for (JsonObject o : orders(s, v)) {
                String day = str(o, "created_at").length() >= 10 ? str(o, "created_at").substring(0, 10) : "";
                if (!DELIVERED.equalsIgnoreCase(str(o, "status")) || byDate && (day.compareTo(from) < 0 || day.compareTo(to) > 0))
                    continue;
                double commission = Math.round(num(o, "subtotal") * num(v, "commission_percent") * 10) / 1000.0;
                double earning = num(o, "netamount") - commission;
                JsonObject e = new JsonObject();
                e.add("order_id", o.get("order_id"));
                e.addProperty("netamount", num(o, "netamount"));
                e.addProperty("restaurant_earnings", Double.parseDouble(money(earning)));
                e.addProperty("promocode_discount", num(o, "promocode_discount"));
                e.addProperty("promocode", str(o, "promocode"));
                e.addProperty("admin_commission", commission);
                e.addProperty("delivery_fee", num(o, "delivery_fee"));
                e.addProperty("taxes", num(o, "taxes"));
                earnings.add(e);
                total += earning;
            }
            JsonObject reply = new JsonObject();
            reply.add("earnings", earnings);
            reply.addProperty("total_earning", money(total));
            return ok(reply, "");
        });

        // VenderDishCategoriesFragment, AddEditVenderDishCategoriesActivity: the dish categories
        s.on("/webservice/rest_main_category_list", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonArray categories = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("sub_categories");
                categories.add(c);
            }
            JsonObject reply = new JsonObject();
            reply.add("categories", categories);
            return ok(reply, "");
        });
        s.on("/webservice/rest_main_category_add", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(v.getAsJsonArray("categories"), "id", 1));
            c.addProperty("isbesteller", "0");
            c.add("sub_categories", new JsonArray());
            names(c, form);
            v.getAsJsonArray("categories").add(c);
            return ok(new JsonObject(), "Category added");
        });
        s.on("/webservice/rest_main_category_edit", form -> {
            JsonObject v = vendor(s, form);
            JsonObject c = v == null ? null : byId(v.getAsJsonArray("categories"), "id", form.get("cat_id"));
            if (c == null)
                return error(400, "Category not found");
            names(c, form);
            return ok(new JsonObject(), "Category updated");
        });
        s.on("/webservice/rest_main_category_delete", form -> {
            JsonObject v = vendor(s, form);
            JsonObject c = v == null ? null : byId(v.getAsJsonArray("categories"), "id", form.get("cat_id"));
            if (c == null)
                return error(400, "Category not found");
            v.getAsJsonArray("categories").remove(c);
            return ok(new JsonObject(), "Category deleted");
        });

        // VenderDishCategoriesSubCategoryActivity, AddEditVenderDishCategoriesSubCategoryActivity: a category's sub-categories
        s.on("/webservice/rest_sub_category_list", form -> {
            JsonObject v = vendor(s, form);
            JsonObject c = v == null ? null : byId(v.getAsJsonArray("categories"), "id", form.get("cat_id"));
            if (c == null)
                return error(400, "Category not found");
            JsonObject reply = new JsonObject();
            reply.add("sub_categories", c.get("sub_categories"));
            return ok(reply, "");
        });
        s.on("/webservice/rest_sub_category_add", form -> {
            JsonObject v = vendor(s, form);
            JsonObject c = v == null ? null : byId(v.getAsJsonArray("categories"), "id", form.get("cat_id"));
            if (c == null)
                return error(400, "Category not found");
            JsonObject sub = new JsonObject();
            long id = 1;
            for (JsonElement e : v.getAsJsonArray("categories"))
                id = Math.max(id, nextId(e.getAsJsonObject().getAsJsonArray("sub_categories"), "id", 1));
            sub.addProperty("id", id);
            names(sub, form);
            c.getAsJsonArray("sub_categories").add(sub);
            return ok(new JsonObject(), "Sub-category added");
        });
        // a sub-category's id names it among all the restaurant's sub-categories
        s.on("/webservice/rest_sub_category_edit", form -> {
            JsonObject v = vendor(s, form);
            JsonObject sub = v == null ? null : subCategory(v, form.get("sub_cat_id"));
            if (sub == null)
                return error(400, "Sub-category not found");
            names(sub, form);
            return ok(new JsonObject(), "Sub-category updated");
        });
        s.on("/webservice/rest_sub_category_delete", form -> {
            JsonObject v = vendor(s, form);
            JsonObject sub = v == null ? null : subCategory(v, form.get("sub_cat_id"));
            if (sub == null)
                return error(400, "Sub-category not found");
            for (JsonElement e : v.getAsJsonArray("categories"))
                e.getAsJsonObject().getAsJsonArray("sub_categories").remove(sub);
            return ok(new JsonObject(), "Sub-category deleted");
        });

        // AddDishActivity, EditDishActivity: the active categories with their active sub-categories
        s.on("/webservice/get_cat_subcat", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            boolean ar = "ar".equals(form.get("language"));
            JsonArray categories = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "active") != 1)
                    continue;
                JsonObject cat = new JsonObject();
                cat.add("cat_id", c.get("id"));
                cat.addProperty("name", str(c, ar ? "name_ar" : "name_en"));
                JsonArray subs = new JsonArray();
                for (JsonElement se : c.getAsJsonArray("sub_categories"))
                    if (num(se.getAsJsonObject(), "active") == 1) {
                        JsonObject sub = new JsonObject();
                        sub.add("sub_cat_id", se.getAsJsonObject().get("id"));
                        sub.addProperty("sub_cat_name", str(se.getAsJsonObject(), ar ? "name_ar" : "name_en"));
                        subs.add(sub);
                    }
                cat.add("sub_cat", subs);
                categories.add(cat);
            }
            JsonObject reply = new JsonObject();
            reply.add("category", categories);
            return ok(reply, "");
        });

        // DishItemsFragment, DishDiscountFragment: the dishes, and the discounted ones
        StandInServer.Handler dishList = form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonArray data = new JsonArray();
            boolean discounted = form.containsKey("discounted");
            for (JsonElement e : v.getAsJsonArray("dishes"))
                if (!discounted || num(e.getAsJsonObject(), "discount_status") == 1)
                    data.add(dishView(v, e.getAsJsonObject(), form));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return ok(reply, "");
        };
        s.on("/webservice/dish_list", dishList);
        s.on("/webservice/discount_dish_list", form -> {
            form.put("discounted", "1");
            return dishList.reply(form);
        });
        s.on("/webservice/delete_dish", form -> {
            JsonObject v = vendor(s, form);
            JsonObject d = v == null ? null : byId(v.getAsJsonArray("dishes"), "item_id", form.get("dish_id"));
            if (d == null)
                return error(400, "Dish not found");
            v.getAsJsonArray("dishes").remove(d);
            return ok(new JsonObject(), "Dish deleted");
        });

        // AddDishActivity, EditDishActivity: a dish, its fields and picture
        s.on("/webservice/add_dish", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonObject d = new JsonObject();
            long id = nextId(v.getAsJsonArray("dishes"), "item_id", 1);
            d.addProperty("item_id", id);
            d.addProperty("image", "");
            d.add("customisation_details", new JsonArray());
            String problem = fillDish(s, v, d, form);
            if (problem != null)
                return error(400, problem);
            v.getAsJsonArray("dishes").add(d);
            JsonObject reply = new JsonObject();
            reply.addProperty("dish_id", String.valueOf(id));
            return ok(reply, "Dish added");
        });
        s.on("/webservice/edit_dish", form -> {
            JsonObject v = vendor(s, form);
            JsonObject d = v == null ? null : byId(v.getAsJsonArray("dishes"), "item_id", form.get("dish_id"));
            if (d == null)
                return error(400, "Dish not found");
            JsonObject edited = d.deepCopy();
            String problem = fillDish(s, v, edited, form);
            if (problem != null)
                return error(400, problem);
            for (Map.Entry<String, JsonElement> e : edited.entrySet())
                d.add(e.getKey(), e.getValue());
            return ok(new JsonObject(), "Dish updated");
        });
        s.on("/webservice/get_dish", form -> {
            JsonObject v = vendor(s, form);
            JsonObject d = v == null ? null : byId(v.getAsJsonArray("dishes"), "item_id", form.get("dish_id"));
            if (d == null)
                return error(400, "Dish not found");
            JsonObject reply = new JsonObject();
            reply.add("data", dishView(v, d, form));
            return ok(reply, "");
        });

        // AddDishCustomizeActivity, EditDishCustomizeActivity, EditDishActivity: a dish's customisations
        s.on("/webservice/dish_customize_save", form -> {
            JsonObject v = vendor(s, form);
            JsonObject d = v == null ? null : byId(v.getAsJsonArray("dishes"), "item_id", form.get("dish_id"));
            if (d == null)
                return error(400, "Dish not found");
            JsonObject g = new JsonObject();
            long id = 1;
            for (JsonElement e : v.getAsJsonArray("dishes"))
                id = Math.max(id, nextId(e.getAsJsonObject().getAsJsonArray("customisation_details"), "customisation_id", 1));
            g.addProperty("customisation_id", id);
            g.addProperty("limit", 0);
            String problem = fillCustomisation(v, g, form);
            if (problem != null)
                return error(400, problem);
            d.getAsJsonArray("customisation_details").add(g);
            d.addProperty("customise_status", 1);
            return ok(new JsonObject(), "Customisation saved");
        });
        s.on("/webservice/dish_edit_customize_save", form -> {
            JsonObject v = vendor(s, form);
            JsonObject d = v == null ? null : byId(v.getAsJsonArray("dishes"), "item_id", form.get("dish_id"));
            JsonObject g = d == null ? null : byId(d.getAsJsonArray("customisation_details"), "customisation_id", form.get("customize_id"));
            if (g == null)
                return error(400, "Customisation not found");
            JsonObject edited = g.deepCopy();
            String problem = fillCustomisation(v, edited, form);
            if (problem != null)
                return error(400, problem);
            for (Map.Entry<String, JsonElement> e : edited.entrySet())
                g.add(e.getKey(), e.getValue());
            return ok(new JsonObject(), "Customisation saved");
        });
        s.on("/webservice/deleted_customization", form -> {
            JsonObject v = vendor(s, form);
            JsonObject d = v == null ? null : byId(v.getAsJsonArray("dishes"), "item_id", form.get("dish_id"));
            JsonObject g = d == null ? null : byId(d.getAsJsonArray("customisation_details"), "customisation_id", form.get("customize_id"));
            if (g == null)
                return error(400, "Customisation not found");
            d.getAsJsonArray("customisation_details").remove(g);
            if (d.getAsJsonArray("customisation_details").size() == 0)
                d.addProperty("customise_status", 0);
            return ok(new JsonObject(), "Customisation deleted");
        });

        // AddDiscountActivity: one discount on, or off, for all the dishes
        s.on("/vendorapp/add-discount-all-dishes", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            boolean on = "1".equals(form.get("enable_discount"));
            double percent = StartPaths.parse(form.get("discount"), 0);
            if (on && (percent <= 0 || percent >= 100))
                return error(400, "The discount must be between 1 and 99 percent");
            for (JsonElement e : v.getAsJsonArray("dishes")) {
                JsonObject d = e.getAsJsonObject();
                d.addProperty("discount_status", on ? 1 : 0);
                if (on) {
                    d.addProperty("discount_percent", percent);
                    d.addProperty("discounted_price", Double.parseDouble(money(num(d, "base_price") * (100 - percent) / 100)));
                    d.addProperty("discount_start_date", form.getOrDefault("start_date", ""));
                    d.addProperty("discount_end_date", form.getOrDefault("end_date", ""));
                }
            }
            return ok(new JsonObject(), on ? "The discount is set on all dishes" : "The discount is off on all dishes");
        });

        // RestaurantProfileActivity, EditRestaurantProfileActivity: the restaurant's profile
        s.on("/webservice/get_restaurant", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonObject r = shop(s, v);
            JsonObject data = new JsonObject();
            data.add("name_en", r.get("name"));
            data.addProperty("name_ar", str(v, "name_ar"));
            data.addProperty("logo_mobile", str(r, "logo_mobile"));
            data.addProperty("back_image_mobile", str(r, "back_image_mobile"));
            data.addProperty("tag_line_en", str(r, "tag_line"));
            data.addProperty("tag_line_ar", str(v, "tag_line_ar"));
            data.addProperty("sub_title_en", str(r, "sub_title"));
            data.addProperty("sub_title_ar", str(v, "sub_title_ar"));
            data.addProperty("ratings", num(r, "ratings"));
            data.addProperty("approx", num(v, "approx"));
            data.addProperty("address_full", str(v, "address_full"));
            data.addProperty("address_ar_full", str(v, "address_ar_full"));
            data.addProperty("address_lat", str(r, "lat"));
            data.addProperty("address_long", str(r, "long"));
            data.addProperty("open_now", (int) num(r, "open_now"));
            data.addProperty("allow_restaurant_set_busy", str(v, "allow_restaurant_set_busy"));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return ok(reply, "");
        });
        s.on("/webservice/update_restaurant", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonObject r = shop(s, v);
            r.addProperty("tag_line", form.getOrDefault("tag_line_en", str(r, "tag_line")));
            r.addProperty("sub_title", form.getOrDefault("sub_title_en", str(r, "sub_title")));
            v.addProperty("tag_line_ar", form.getOrDefault("tag_line_ar", str(v, "tag_line_ar")));
            v.addProperty("sub_title_ar", form.getOrDefault("sub_title_ar", str(v, "sub_title_ar")));
            v.addProperty("approx", money(StartPaths.parse(form.get("approx"), num(v, "approx"))));
            for (String key : new String[]{"logo_mobile", "back_image_mobile"})
                if (!form.getOrDefault(key, "").isEmpty())
                    r.addProperty(key, upload(s, "restaurants/" + r.get("restaurant_id").getAsString() + "-" + key, form.get(key)));
            return ok(new JsonObject(), "Profile updated");
        });
        // RestaurantProfileActivity's busy switch: busy (2) or open (1) to customers
        s.on("/webservice/restaurant-busy", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            boolean busy = "2".equals(form.get("check"));
            shop(s, v).addProperty("open_now", busy ? 2 : 1);
            return ok(new JsonObject(), busy ? "Your restaurant shows as busy" : "Your restaurant is taking orders");
        });

        // RestaurantSettingsActivity: opening times, closed dates, delivery radius, fees, times and minimum orders
        s.on("/webservice/get_restaurant_setting", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonObject r = shop(s, v);
            JsonObject reply = new JsonObject();
            reply.addProperty("auto_accept", (int) num(v, "auto_accept"));
            reply.addProperty("min_order", str(r, "min_order"));
            reply.addProperty("delivery_radius", (int) num(r, "delivery_radius"));
            reply.addProperty("open_now", (int) num(r, "open_now"));
            reply.addProperty("default_delivery_time", (int) num(r, "delivery_time"));
            reply.add("delivery_fee", numbered(r, "restaurant_delivery_fee"));
            reply.add("delivery_time", numbered(r, "restaurant_delivery_time"));
            reply.add("min_order_arr", numbered(r, "min_order_arr"));
            reply.add("restaurant_timings", v.get("restaurant_timings"));
            reply.add("restaurant_closed", v.get("restaurant_closed"));
            reply.addProperty("multi_moa", (int) num(r, "multi_moa"));
            reply.addProperty("opted_delivery", (int) num(r, "opted_delivery"));
            reply.addProperty("edit_locked", (int) num(v, "edit_locked"));
            return ok(reply, "");
        });
        s.on("/webservice/edit_restaurant_settings", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            if ((int) num(v, "edit_locked") == 1)
                return error(400, "The settings of this restaurant are locked");
            JsonObject r = shop(s, v);
            JsonArray fees = new JsonArray(), times = new JsonArray(), moas = new JsonArray(), timings = new JsonArray();
            for (JsonElement e : JsonParser.parseString(form.getOrDefault("delivery_fee", "[]")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject(), f = band(p);
                f.addProperty("order_subtotal", money(num(p, "subtotal")));
                f.addProperty("delivery_fee", money(num(p, "fee")));
                f.addProperty("exclude_delivery_fee", str(p, "exclude"));
                fees.add(f);
            }
            for (JsonElement e : JsonParser.parseString(form.getOrDefault("delivery_time", "[]")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject(), t = band(p);
                t.addProperty("delivery_time", str(p, "time"));
                times.add(t);
            }
            for (JsonElement e : JsonParser.parseString(form.getOrDefault("min_order_arr", "[]")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject(), m = band(p);
                m.addProperty("moa", money(num(p, "moa")));
                moas.add(m);
            }
            for (JsonElement e : JsonParser.parseString(form.getOrDefault("timings", "[]")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject(), t = new JsonObject();
                t.addProperty("unique_number", String.valueOf(timings.size() + 1));
                t.addProperty("drop_down_id", (int) num(p, "drop_down_id"));
                t.addProperty("start_time", str(p, "start_time"));
                t.addProperty("end_time", str(p, "end_time"));
                timings.add(t);
            }
            r.addProperty("min_order", money(StartPaths.parse(form.get("min_order"), num(r, "min_order"))));
            r.addProperty("delivery_radius", form.getOrDefault("delivery_distance", str(r, "delivery_radius")));
            r.addProperty("delivery_time", form.getOrDefault("delivery_time_default", str(r, "delivery_time")));
            r.addProperty("open_now", (int) StartPaths.parse(form.get("open_now"), num(r, "open_now")));
            r.addProperty("multi_moa", (int) StartPaths.parse(form.get("multi_moa"), 0));
            r.add("restaurant_delivery_fee", fees);
            r.add("restaurant_delivery_time", times);
            r.add("min_order_arr", moas);
            if (timings.size() > 0)
                r.addProperty("open_time", str(timings.get(0).getAsJsonObject(), "start_time") + " - " + str(timings.get(0).getAsJsonObject(), "end_time"));
            v.addProperty("auto_accept", (int) StartPaths.parse(form.get("auto_accept"), 0));
            v.add("restaurant_timings", timings);
            for (String date : form.getOrDefault("restaurant_closed", "").split(",")) {
                if (date.trim().isEmpty())
                    continue;
                JsonObject closed = new JsonObject();
                closed.addProperty("closed_date_id", nextId(v.getAsJsonArray("restaurant_closed"), "closed_date_id", 1));
                closed.addProperty("date", date.trim());
                v.getAsJsonArray("restaurant_closed").add(closed);
            }
            return ok(new JsonObject(), "Settings saved");
        });
        // a saved row taken off one of the settings' lists
        s.on("/webservice/restaurant_addon_remove", form -> {
            JsonObject v = vendor(s, form);
            if (v == null)
                return error(400, "Restaurant not found");
            JsonObject r = shop(s, v);
            String id = form.getOrDefault("id", "");
            JsonArray list;
            switch (form.getOrDefault("type", "").trim()) {
                case "timings":
                    return removed(v.getAsJsonArray("restaurant_timings"), "unique_number", id);
                case "closed date":
                    return removed(v.getAsJsonArray("restaurant_closed"), "closed_date_id", id);
                case "delivery fee":
                    list = r.getAsJsonArray("restaurant_delivery_fee");
                    break;
                case "delivery time":
                    list = r.getAsJsonArray("restaurant_delivery_time");
                    break;
                case "min order":
                    list = r.getAsJsonArray("min_order_arr");
                    break;
                default:
                    return error(400, "Nothing to remove");
            }
            // these rows are numbered by their place (see numbered)
            int index = (int) StartPaths.parse(id, 0) - 1;
            if (index < 0 || index >= list.size())
                return error(400, "Nothing to remove");
            list.remove(index);
            return ok(new JsonObject(), "Removed");
        });
    }

    /**
     * The vendor's entry of "vendor_restaurants", by the vendor id posted (rest_id, restaurant_id
     * or vendor_id: the app sends the vendor id under each) or else by the signed-in account.
     */
    static JsonObject vendor(StandInServer s, Map<String, String> form) {
        String id = form.getOrDefault("rest_id", form.getOrDefault("restaurant_id", form.getOrDefault("vendor_id", "")));
        if (id.isEmpty()) {
            JsonObject account = s.find("accounts", "user_id", form.getOrDefault("user_id", ""));
            id = account == null ? "" : str(account, "vendor_id");
        }
        return id.isEmpty() ? null : s.find("vendor_restaurants", "vendor_id", id);
    }

    static JsonObject shop(StandInServer s, JsonObject v) {
        return RestaurantPaths.restaurant(s, v.get("restaurant_id").getAsString());
    }

    /**
     * The restaurant's orders, newest first.
     */
    static List<JsonObject> orders(StandInServer s, JsonObject v) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("restaurant_orders"))
            if (str(e.getAsJsonObject(), "restaurant_id").equals(v.get("restaurant_id").getAsString()))
                mine.add(e.getAsJsonObject());
        mine.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return mine;
    }

    static JsonObject order(StandInServer s, JsonObject v, String id) {
        JsonObject o = s.find("restaurant_orders", "order_id", id == null ? "" : id);
        return o != null && str(o, "restaurant_id").equals(v.get("restaurant_id").getAsString()) ? o : null;
    }

    /**
     * The status tab (0 new to 5 cancelled by the restaurant) that shows a status, or an
     * order_type, or -1 (a card payment still pending).
     */
    static int tab(String status) {
        return tab(status, false);
    }

    static int tab(String text, boolean orderType) {
        for (int i = 0; i < TABS.length; i++)
            if (TABS[i][orderType ? 0 : 1].equalsIgnoreCase(text))
                return i;
        return orderType ? 0 : -1;
    }

    /**
     * {"name":...,"phone_number":...} of the account that ordered, or as the order names them.
     */
    static JsonObject customer(StandInServer s, JsonObject o) {
        JsonObject account = s.find("accounts", "user_id", str(o, "user_id"));
        if (account == null)
            return o.getAsJsonObject("customer");
        JsonObject c = new JsonObject();
        c.addProperty("name", str(account, "first_name") + " " + str(account, "last_name"));
        c.add("phone_number", account.get("phone_number"));
        return c;
    }

    /**
     * {"address_lat":...,"address_long":...} of the order's delivery address.
     */
    static JsonObject point(StandInServer s, JsonObject o) {
        JsonObject a = RestaurantPaths.address(s, str(o, "address_id"), null);
        JsonObject p = new JsonObject();
        p.addProperty("address_lat", str(a != null ? a : o, "address_lat"));
        p.addProperty("address_long", str(a != null ? a : o, "address_long"));
        return p;
    }

    static String dishName(StandInServer s, JsonObject v, JsonObject od) {
        JsonObject dish = dish(shop(s, v), od.get("dish_id").getAsString());
        if (dish == null)
            dish = byId(v.getAsJsonArray("dishes"), "item_id", od.get("dish_id").getAsString());
        return dish == null ? "" : dish.has("name") ? str(dish, "name") : str(dish, "name_en");
    }

    static JsonObject byId(JsonArray list, String field, String id) {
        for (JsonElement e : list)
            if (str(e.getAsJsonObject(), field).equals(id))
                return e.getAsJsonObject();
        return null;
    }

    static JsonObject subCategory(JsonObject v, String id) {
        for (JsonElement e : v.getAsJsonArray("categories")) {
            JsonObject sub = byId(e.getAsJsonObject().getAsJsonArray("sub_categories"), "id", id);
            if (sub != null)
                return sub;
        }
        return null;
    }

    static void names(JsonObject c, Map<String, String> form) {
        c.addProperty("name_en", form.getOrDefault("name_en", str(c, "name_en")));
        c.addProperty("name_ar", form.getOrDefault("name_ar", str(c, "name_ar")));
        c.addProperty("active", (int) StartPaths.parse(form.get("active"), 1));
    }

    /**
     * A dish as the dish screens read it: its fields, with its name, category and sub-category
     * names in the posted language.
     */
    static JsonObject dishView(JsonObject v, JsonObject d, Map<String, String> form) {
        boolean ar = "ar".equals(form.get("language"));
        JsonObject view = d.deepCopy();
        view.addProperty("name", str(d, ar ? "name_ar" : "name_en"));
        JsonObject c = byId(v.getAsJsonArray("categories"), "id", str(d, "restaurant_main_category_id"));
        JsonObject sub = subCategory(v, str(d, "restaurant_main_subcategory_id"));
        view.addProperty("cat_name", c == null ? "" : str(c, ar ? "name_ar" : "name_en"));
        view.addProperty("sub_cat_name", sub == null ? "" : str(sub, ar ? "name_ar" : "name_en"));
        return view;
    }

    /**
     * Sets a dish's fields from the add or edit form; returns what is wrong with the form, or null.
     */
    static String fillDish(StandInServer s, JsonObject v, JsonObject d, Map<String, String> form) {
        JsonObject c = byId(v.getAsJsonArray("categories"), "id", form.getOrDefault("dish_cat_id", ""));
        if (c == null)
            return "Please choose the dish's category";
        String subId = form.getOrDefault("dish_sub_cat_id", "0");
        if (!subId.isEmpty() && !subId.equals("0") && byId(c.getAsJsonArray("sub_categories"), "id", subId) == null)
            return "Please choose a sub-category of " + str(c, "name_en");
        if (form.getOrDefault("dish_name_en", "").trim().isEmpty())
            return "Please enter the dish's name";
        boolean customised = "1".equals(form.get("customize_available"));
        boolean discounted = "1".equals(form.get("discount"));
        double price = StartPaths.parse(form.get("dish_price"), 0), percent = StartPaths.parse(form.get("dish_discount"), 0);
        if (!customised && price <= 0)
            return "Please enter the dish's price";
        d.addProperty("restaurant_main_category_id", c.get("id").getAsLong());
        d.addProperty("restaurant_main_subcategory_id", subId.isEmpty() ? 0 : (long) StartPaths.parse(subId, 0));
        d.addProperty("name_en", form.get("dish_name_en").trim());
        d.addProperty("name_ar", form.getOrDefault("dish_name_ar", "").trim());
        d.addProperty("subtitle_en", form.getOrDefault("dish_sub_name_en", "").trim());
        d.addProperty("subtitle_ar", form.getOrDefault("dish_sub_name_ar", "").trim());
        d.addProperty("veg_status", (int) StartPaths.parse(form.get("veg"), 0));
        d.addProperty("base_price", Double.parseDouble(money(price)));
        d.addProperty("base_price_available", price > 0 ? "1" : "0");
        d.addProperty("discount_status", discounted ? 1 : 0);
        d.addProperty("discount_percent", discounted ? percent : 0);
        d.addProperty("discounted_price", Double.parseDouble(money(discounted ? price * (100 - percent) / 100 : price)));
        d.addProperty("discount_start_date", discounted ? form.getOrDefault("discount_start_date", "") : "");
        d.addProperty("discount_end_date", discounted ? form.getOrDefault("discount_end_date", "") : "");
        d.addProperty("customise_status", customised ? 1 : 0);
        d.addProperty("status", (int) StartPaths.parse(form.get("active"), 1));
        String image = form.getOrDefault("dish_image", "");
        // a picture comes as Base64; the edit screen sends "" (or the address it has) to keep it
        if (!image.isEmpty() && !image.startsWith("http"))
            d.addProperty("image", upload(s, "dishes/" + d.get("item_id").getAsString(), image));
        return null;
    }

    /**
     * Sets a customisation's fields and values from the form; returns what is wrong, or null.
     */
    static String fillCustomisation(JsonObject v, JsonObject g, Map<String, String> form) {
        JsonArray posted = JsonParser.parseString(form.getOrDefault("customize", "[]")).getAsJsonArray();
        if (form.getOrDefault("customize_name_en", "").trim().isEmpty() || posted.size() == 0)
            return "Please make sure the customisation has a name and its values";
        long nextValue = 1;
        for (JsonElement e : v.getAsJsonArray("dishes"))
            for (JsonElement ge : e.getAsJsonObject().getAsJsonArray("customisation_details"))
                nextValue = Math.max(nextValue, nextId(ge.getAsJsonObject().getAsJsonArray("value"), "cust_val_id", 1));
        JsonArray values = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject p = e.getAsJsonObject(), value = new JsonObject();
            String id = str(p, "cust_val_id");
            value.addProperty("cust_val_id", id.isEmpty() ? nextValue++ : (long) StartPaths.parse(id, 0));
            value.addProperty("cust_val_name_en", str(p, "value_name_en"));
            value.addProperty("cust_val_name_ar", str(p, "value_name_ar"));
            value.addProperty("add_on_price", Double.parseDouble(money(num(p, "price"))));
            values.add(value);
        }
        g.addProperty("name_en", form.get("customize_name_en").trim());
        g.addProperty("name_ar", form.getOrDefault("customize_name_ar", "").trim());
        g.addProperty("subtitle_en", form.getOrDefault("sub_title_en", "").trim());
        g.addProperty("subtitle_ar", form.getOrDefault("sub_title_ar", "").trim());
        g.addProperty("multiselect", (int) StartPaths.parse(form.get("multiselect"), 0));
        if (form.containsKey("limit"))
            g.addProperty("limit", (int) StartPaths.parse(form.get("limit"), 0));
        g.add("value", values);
        return null;
    }

    /**
     * Keeps a posted Base64 picture in "uploads"; returns the address it is known by.
     */
    static String upload(StandInServer s, String name, String base64) {
        if (!s.data.has("uploads"))
            s.data.add("uploads", new JsonObject());
        String path = "/uploads/" + name + ".jpg";
        s.data.getAsJsonObject("uploads").addProperty(path, base64);
        return s.url() + path;
    }

    /**
     * A copy of the restaurant's band list (fee, time or minimum order), each band numbered by its
     * place as "id", with its distances as text.
     */
    static JsonArray numbered(JsonObject r, String name) {
        JsonArray out = new JsonArray();
        if (r.has(name))
            for (JsonElement e : r.getAsJsonArray(name)) {
                JsonObject band = e.getAsJsonObject().deepCopy();
                band.addProperty("id", out.size() + 1);
                band.addProperty("min", str(band, "min"));
                band.addProperty("max", str(band, "max"));
                if (band.has("exclude_delivery_fee"))
                    band.addProperty("exclude_delivery_fee", (int) num(band, "exclude_delivery_fee"));
                out.add(band);
            }
        return out;
    }

    static JsonObject band(JsonObject posted) {
        JsonObject band = new JsonObject();
        band.addProperty("min", (int) num(posted, "min"));
        band.addProperty("max", (int) num(posted, "max"));
        return band;
    }

    static JsonObject removed(JsonArray list, String field, String id) {
        for (Iterator<JsonElement> i = list.iterator(); i.hasNext(); )
            if (str(i.next().getAsJsonObject(), field).equals(id)) {
                i.remove();
                return ok(new JsonObject(), "Removed");
            }
        return error(400, "Nothing to remove");
    }
}
