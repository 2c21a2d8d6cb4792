/*
 * Stand-in backend (see StandInServer): the paths of the business directory's screens, from the
 * seed's "directory" (home banners), "categories" (top categories and their sub-categories, by
 * prntCategoryId), "keywords" (by sub-category), "businesses", "ratings" and "notifications".
 * Ratings, reviews, listing requests and notification states that the app posts are kept there.
 */
package com.obvolin.infoline.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.obvolin.infoline.standin.AccountPaths.value;
import static com.obvolin.infoline.standin.StandInServer.error;
import static com.obvolin.infoline.standin.StandInServer.ok;
import static com.obvolin.infoline.standin.StartPaths.parse;

final class DirectoryPaths {

    private DirectoryPaths() {
    }

    static void register(StandInServer server) {
        JsonObject directory = server.data.getAsJsonObject("directory");

        // HomeFragment: the directory's landing
        server.on("/webservice/directory_home", form -> {
            JsonObject reply = server.data.getAsJsonObject("settings").deepCopy();
            reply.add("mobile_image_url", directory.get("mobile_image_url"));
            reply.add("module", server.list("modules"));
            JsonArray recommended = new JsonArray(), trending = new JsonArray();
            JsonObject groups = new JsonObject();
            for (String group : new String[]{"populer", "b2b", "riyada"})
                groups.add(group, new JsonArray());
            for (JsonElement element : server.list("categories")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("prntCategoryId").getAsInt() != 0)
                    continue;
                JsonObject shown = category(server, category);
                if (category.has("recommended") && category.get("recommended").getAsBoolean())
                    recommended.add(shown);
                if (category.has("trending") && category.get("trending").getAsBoolean())
                    trending.add(shown);
                if (category.has("group"))
                    groups.getAsJsonArray(category.get("group").getAsString()).add(shown);
            }
            for (String banner : new String[]{"banner_L", "banner_S", "banner_C"})
                reply.add(banner, directory.get(banner));
            reply.add("recommended", recommended);
            reply.add("trending", trending);
            reply.add("category", groups);
            reply.addProperty("count_module", String.valueOf(server.list("modules").size()));
            reply.addProperty("count_banner", String.valueOf(directory.getAsJsonArray("banner_L").size()));
            reply.addProperty("count_recommended", String.valueOf(recommended.size()));
            reply.addProperty("count_trending", String.valueOf(trending.size()));
            for (String group : new String[]{"populer", "b2b", "riyada"})
                reply.addProperty("count_" + group, String.valueOf(groups.getAsJsonArray(group).size()));
            reply.addProperty("unread_count", unread(server, form));
            return ok(reply, "");
        });

        // SubCategoryActivity: a category's sub-categories, each with its keywords as "arabicName,englishName|..."
        server.on("/webservice/subcategory", form -> {
            JsonArray subcategories = new JsonArray();
            for (JsonElement element : server.list("categories"))
                if (element.getAsJsonObject().get("prntCategoryId").getAsString().equals(value(form, "category_id")))
                    subcategories.add(category(server, element.getAsJsonObject()));
            JsonObject reply = new JsonObject();
            reply.add("subcategory", subcategories);
            return ok(reply, "");
        });

        // CategoryCustomeViewActivity: the blocks of a category with its own landing page
        server.on("/webservice/custom_landing_page", form -> {
            JsonObject category = server.find("categories", "categoryId", value(form, "category_id"));
            if (category == null || !category.has("custom_landing_page"))
                return error(400, "This category has no page.");
            return ok(category.getAsJsonObject("custom_landing_page"), "");
        });

        // CustomLandingSubCategoryActivity: the lines of one lower block
        server.on("/webservice/custom_landing_subtitle", form -> {
            for (JsonElement element : server.list("categories")) {
                JsonObject page = element.getAsJsonObject().getAsJsonObject("custom_landing_page");
                if (page != null)
                    for (JsonElement block : page.getAsJsonArray("lower_block"))
                        if (block.getAsJsonObject().get("id").getAsString().equals(value(form, "block_id"))) {
                            JsonObject reply = new JsonObject();
                            reply.add("data", block.getAsJsonObject().get("subtitles"));
                            return ok(reply, "");
                        }
            }
            return error(400, "No such block.");
        });

        // VolleyAutoCompleteSearch: keywords and businesses whose names hold what was typed
        server.on("/webservice/auto_search", form -> {
            String typed = value(form, "keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray categories = new JsonArray(), businesses = new JsonArray();
            if (!typed.isEmpty()) {
                for (JsonElement element : server.list("keywords")) {
                    JsonObject keyword = element.getAsJsonObject();
                    if (holds(typed, keyword.get("keywordNm"), keyword.get("keywordNmBl")))
                        categories.add(suggestion(keyword.get("keywordId"), keyword.get("keywordNm"), keyword.get("keywordNmBl"), keyword.get("categoryId")));
                }
                for (JsonElement element : server.list("categories")) {
                    JsonObject category = element.getAsJsonObject();
                    if (holds(typed, category.get("categoryNm"), category.get("categoryNmBl")))
                        categories.add(suggestion(category.get("categoryId"), category.get("categoryNm"), category.get("categoryNmBl"), category.get("categoryId")));
                }
                for (JsonElement element : server.list("businesses")) {
                    JsonObject business = element.getAsJsonObject();
                    if (!holds(typed, business.get("businessName"), business.get("businessNameAr")))
                        continue;
                    JsonObject found = new JsonObject();
                    found.add("businessCode", business.get("businessCode"));
                    found.add("businessNm", business.get("businessName"));
                    found.add("businessNmBl", business.get("businessNameAr"));
                    found.add("businessLocNm", business.getAsJsonObject("Address").get("location"));
                    found.add("businessLocNmBl", business.getAsJsonObject("Address").get("locationAr"));
                    JsonObject category = server.find("categories", "categoryId", business.getAsJsonArray("category_ids").get(0).getAsString());
                    found.add("businessCtgryNm", category.get("categoryNm"));
                    found.add("businessCatNmAr", category.get("categoryNmBl"));
                    businesses.add(found);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("category", categories);
            reply.add("business", businesses);
            return ok(reply, "");
        });

        // DetailListActivity, its tab fragments and BusinessDetailsActivity: by code, or by a
        // name, category or keyword ("Category - Keyword" from the keyword grid), in pages
        server.on("/webservice/business", form -> {
            String code = value(form, "businessCode");
            String[] terms = (value(form, "businessName") + " - " + value(form, "categoryKeyword")).toLowerCase(Locale.ROOT).split(" - ");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.list("businesses")) {
                JsonObject business = element.getAsJsonObject();
                if (!code.isEmpty() ? business.get("businessCode").getAsString().equals(code) : matches(server, business, terms))
                    found.add(business);
            }
            return page(server, found, form, (int) parse(form.get("PageNumber"), 1), (int) parse(form.get("paginationSize"), 10));
        });

        // DetailListActivity and its tabs for a category id: the businesses of it and of its sub-categories
        server.on("/webservice/allbusiness", form -> {
            String parent = value(form, "parent_category");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.list("businesses")) {
                JsonObject business = element.getAsJsonObject();
                for (JsonElement id : business.getAsJsonArray("category_ids")) {
                    JsonObject category = server.find("categories", "categoryId", id.getAsString());
                    if (id.getAsString().equals(parent) || category.get("prntCategoryId").getAsString().equals(parent)) {
                        found.add(business);
                        break;
                    }
                }
            }
            return page(server, found, form, (int) parse(form.get("page_no"), 1), (int) parse(form.get("page_size"), 10));
        });

        // ReviewFragment: a business's published reviews
        server.on("/webservice/businessrating", form -> reviews(server, value(form, "business_id"), ""));

        // ReviewFragment: a signed-in user's or a guest's rating and review; the reply lists the reviews
        server.on("/webservice/rating", form -> {
            JsonObject business = server.find("businesses", "businessId", value(form, "business_id"));
            if (business == null)
                return error(400, "This business is no longer listed.");
            JsonObject rating = new JsonObject();
            rating.addProperty("rating_id", String.valueOf(AccountPaths.nextId(server.list("ratings"), "rating_id", 1)));
            rating.addProperty("business_id", value(form, "business_id"));
            rating.addProperty("user_id", value(form, "user_id"));
            JsonObject account = server.find("accounts", "user_id", value(form, "user_id"));
            String[] name = value(form, "user_name").trim().split(" ", 2);
            rating.addProperty("first_name", account != null ? account.get("first_name").getAsString() : name[0]);
            rating.addProperty("last_name", account != null ? account.get("last_name").getAsString() : name.length > 1 ? name[1] : "");
            rating.addProperty("user_image", account != null ? account.get("profileimg_url").getAsString() : "");
            rating.addProperty("user_email", value(form, "user_email"));
            rating.addProperty("user_mobile", value(form, "user_mobile"));
            rating.addProperty("rating_value", stars(form));
            rating.addProperty("comment", value(form, "comments"));
            rating.addProperty("comment_status", "1");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
            rating.addProperty("rated_date", now);
            rating.addProperty("createddate", now);
            server.list("ratings").add(rating);
            return reviews(server, value(form, "business_id"), "Thank you for your review.");
        });

        // MyBusinessRatingActivity: the user's own ratings
        server.on("/webservice/myrating", form -> {
            JsonArray mine = new JsonArray();
            for (JsonElement element : server.list("ratings"))
                if (element.getAsJsonObject().get("user_id").getAsString().equals(value(form, "user_id")))
                    mine.add(review(server, element.getAsJsonObject()));
            JsonObject reply = new JsonObject();
            reply.add("data", mine);
            return ok(reply, "");
        });

        // EditBusinessRatingActivity: changes one's own rating and review
        server.on("/webservice/editrating", form -> {
            JsonObject rating = server.find("ratings", "rating_id", value(form, "rating_id"));
            if (rating == null || !rating.get("user_id").getAsString().equals(value(form, "user_id")))
                return error(400, "This review can't be changed.");
            rating.addProperty("rating_value", stars(form));
            rating.addProperty("comment", value(form, "comments"));
            return ok(new JsonObject(), "Your review was updated.");
        });

        // FreeListingActivity: a request for a free listing
        server.on("/webservice/newbusiness", form -> {
            JsonObject request = new JsonObject();
            for (Map.Entry<String, String> entry : form.entrySet())
                if (!entry.getKey().equals("apikey"))
                    request.addProperty(entry.getKey(), entry.getValue());
            server.list("listing_requests").add(request);
            return ok(new JsonObject(), "Thank you. We will contact you to list " + value(form, "business_name") + ".");
        });

        // ChangeLocationActivity: the areas and their locations, one list per area
        server.on("/webservice/alldeliveryloc", form -> {
            JsonArray groups = new JsonArray();
            for (JsonElement element : server.list("areas")) {
                JsonObject area = element.getAsJsonObject();
                JsonArray locations = new JsonArray();
                for (JsonElement location : area.getAsJsonArray("locations")) {
                    JsonObject loc = location.getAsJsonObject(), shown = new JsonObject();
                    shown.add("id", loc.get("loc_id"));
                    shown.add("loctnId", loc.get("loc_id"));
                    shown.add("loctnNm", loc.get("loc_name"));
                    shown.add("loctnNmBl", loc.get("loc_ar_name"));
                    shown.add("loctnLatd", loc.get("latitude"));
                    shown.add("loctnLongtd", loc.get("longitude"));
                    shown.add("areaId", area.get("area_id"));
                    shown.add("areaNm", area.get("area_name"));
                    shown.add("areaNmAr", area.get("area_ar_name"));
                    shown.addProperty("createddate", "");
                    shown.addProperty("is_default", 0);
                    shown.addProperty("search_count", loc.has("search_count") ? loc.get("search_count").getAsInt() : 0);
                    shown.addProperty("status", "A");
                    locations.add(shown);
                }
                groups.add(locations);
            }
            JsonObject reply = new JsonObject();
            reply.add("location", groups);
            return ok(reply, "");
        });

        // NotificationActivity: the notifications sent to this user (or to everyone), newest first
        server.on("/webservice/get_all_notifications", form -> {
            JsonArray shown = new JsonArray();
            for (JsonObject notification : notifications(server, form)) {
                JsonObject copy = notification.deepCopy();
                copy.remove("cleared_for");
                copy.remove("read_by");
                copy.addProperty("is_read", notification.getAsJsonArray("read_by").contains(new JsonPrimitive(reader(form))) ? 1 : 0);
                shown.add(copy);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", shown);
            return ok(reply, "");
        });

        server.on("/webservice/clear_push_notification", form -> {
            for (JsonObject notification : notifications(server, form))
                notification.getAsJsonArray("cleared_for").add(reader(form));
            return ok(new JsonObject(), "Your notifications were cleared.");
        });

        server.on("/webservice/mark_read", form -> {
            JsonObject notification = server.find("notifications", "id", value(form, "notification_id"));
            if (notification != null)
                readers(notification, "read_by").add(reader(form));
            return ok(new JsonObject(), "");
        });

        // NotificationService (a push message opened), BusinessDetailsActivity and
        // DetailListActivity (a business or category visited from one): kept as sent
        for (String log : new String[]{"notificationtrack", "log_notifcation_business", "log_notifcation_category", "edit_notification"})
            server.on("/webservice/" + log, form -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("path", log);
                for (Map.Entry<String, String> field : form.entrySet())
                    if (!field.getKey().equals("apikey"))
                        entry.addProperty(field.getKey(), field.getValue());
                if (!server.data.has("notification_log"))
                    server.data.add("notification_log", new JsonArray());
                server.list("notification_log").add(entry);
                return ok(new JsonObject(), "");
            });
    }

    /**
     * A category as the home and the sub-category list show it, with its sub-category count and
     * its keywords.
     */
    static JsonObject category(StandInServer server, JsonObject category) {
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"categoryId", "id", "categoryNm", "categoryNmBl", "category_mobile_image", "category_status", "home_page", "prntCategoryId", "custom_landing"})
            shown.add(field, category.get(field));
        int children = 0;
        for (JsonElement element : server.list("categories"))
            if (element.getAsJsonObject().get("prntCategoryId").getAsInt() == category.get("categoryId").getAsInt())
                children++;
        shown.addProperty("subcat_count", children);
        StringBuilder keywords = new StringBuilder();
        for (JsonElement element : server.list("keywords"))
            if (element.getAsJsonObject().get("categoryId").getAsInt() == category.get("categoryId").getAsInt())
                keywords.append(keywords.length() > 0 ? "|" : "").append(element.getAsJsonObject().get("keywordNmBl").getAsString())
                        .append(",").append(element.getAsJsonObject().get("keywordNm").getAsString());
        shown.addProperty("keywords", keywords.toString());
        return shown;
    }

    static JsonObject suggestion(JsonElement id, JsonElement name, JsonElement nameAr, JsonElement categoryId) {
        JsonObject found = new JsonObject();
        found.add("businessCtgryKywrdId", id);
        found.add("ctgryKywrd", name);
        found.add("ctgryKywrdAr", nameAr);
        found.add("businessKywrdId", categoryId);
        found.add("associateModuleCtgryId", id);
        found.add("associateModuleCtgryNm", name);
        found.add("associateModuleCtgryNmBl", nameAr);
        return found;
    }

    static boolean holds(String typed, JsonElement... names) {
        for (JsonElement name : names)
            if (name != null && name.getAsString().toLowerCase(Locale.ROOT).contains(typed))
                return true;
        return false;
    }

    /**
     * Each term is held by the business's name, one of its categories (or their parents) or one
     * of its keywords.
     */
    static boolean matches(StandInServer server, JsonObject business, String[] terms) {
        List<JsonElement> names = new ArrayList<>();
        names.add(business.get("businessName"));
        names.add(business.get("businessNameAr"));
        for (JsonElement id : business.getAsJsonArray("category_ids"))
            for (JsonObject category = server.find("categories", "categoryId", id.getAsString()); category != null;
                 category = server.find("categories", "categoryId", category.get("prntCategoryId").getAsString())) {
                names.add(category.get("categoryNm"));
                names.add(category.get("categoryNmBl"));
            }
        for (JsonElement id : business.getAsJsonArray("keyword_ids")) {
            JsonObject keyword = server.find("keywords", "keywordId", id.getAsString());
            names.add(keyword.get("keywordNm"));
            names.add(keyword.get("keywordNmBl"));
        }
        boolean any = false;
        for (String term : terms) {
            term = term.trim();
            if (term.isEmpty())
                continue;
            any = true;
            if (!holds(term, names.toArray(new JsonElement[0])))
                return false;
        }
        return any;
    }

    /**
     * One page of businesses in the order asked for: Grade, recommended, Distance (from the
     * posted position) or rating.
     */
    static JsonObject page(StandInServer server, List<JsonObject> found, Map<String, String> form, int page, int size) {
        double lat = parse(form.get("latitude"), parse(form.get("devLoctnLatd"), 0));
        double lng = parse(form.get("longitude"), parse(form.get("devLoctnLongtd"), 0));
        Comparator<JsonObject> order;
        switch (value(form, "orderby")) {
            case "Grade":
                order = Comparator.comparingInt(b -> -b.get("bizGrade").getAsInt());
                break;
            case "recommended":
                order = Comparator.comparingInt(b -> b.get("recommended").getAsBoolean() ? 0 : 1);
                break;
            case "Distance":
                order = Comparator.comparingDouble(b -> Math.pow(b.getAsJsonObject("LatitudeLongitude").get("lttde").getAsDouble() - lat, 2)
                        + Math.pow(b.getAsJsonObject("LatitudeLongitude").get("lngtd").getAsDouble() - lng, 2));
                break;
            default:
                order = Comparator.comparingDouble(b -> -rating(server, b.get("businessId").getAsString())[0]);
        }
        found.sort(order);
        page = Math.max(page, 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++)
            list.add(shown(server, found.get(i)));
        JsonObject reply = new JsonObject();
        reply.addProperty("PageNumber", page);
        reply.addProperty("paginationSize", size);
        reply.addProperty("totalBusinessCount", found.size());
        reply.add("businessList", list);
        return ok(reply, "");
    }

    /**
     * A business as the lists and the details read it: its categories and keywords spelled out,
     * its rating from its published reviews.
     */
    static JsonObject shown(StandInServer server, JsonObject business) {
        JsonObject shown = business.deepCopy();
        shown.remove("category_ids");
        shown.remove("keyword_ids");
        shown.remove("recommended");
        JsonArray categories = new JsonArray();
        for (JsonElement id : business.getAsJsonArray("category_ids")) {
            JsonObject category = server.find("categories", "categoryId", id.getAsString()), entry = new JsonObject();
            entry.addProperty("categoryId", id.getAsString());
            entry.add("categoryNm", category.get("categoryNm"));
            entry.add("categoryNmBl", category.get("categoryNmBl"));
            entry.addProperty("isMembership", business.get("isPaidMember").getAsString());
            categories.add(entry);
        }
        shown.add("categorys", categories);
        JsonArray keywords = new JsonArray();
        for (JsonElement id : business.getAsJsonArray("keyword_ids")) {
            JsonObject keyword = server.find("keywords", "keywordId", id.getAsString()).deepCopy();
            keyword.remove("categoryId");
            keywords.add(keyword);
        }
        shown.add("keywords", keywords);
        if (!shown.has("Image"))
            shown.add("Image", new JsonObject());
        double[] rating = rating(server, business.get("businessId").getAsString());
        shown.addProperty("OverallRatings", String.format(Locale.ROOT, "%.1f", rating[0]));
        shown.addProperty("NumberofRatings", (int) rating[1]);
        return shown;
    }

    /**
     * The average and the number of a business's published ratings.
     */
    static double[] rating(StandInServer server, String businessId) {
        double sum = 0;
        int count = 0;
        for (JsonElement element : server.list("ratings")) {
            JsonObject rating = element.getAsJsonObject();
            if (rating.get("business_id").getAsString().equals(businessId) && rating.get("comment_status").getAsString().equals("1")) {
                sum += rating.get("rating_value").getAsDouble();
                count++;
            }
        }
        return new double[]{count == 0 ? 0 : sum / count, count};
    }

    /**
     * A business's published reviews, the newest first.
     */
    static JsonObject reviews(StandInServer server, String businessId, String message) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("ratings")) {
            JsonObject rating = element.getAsJsonObject();
            if (rating.get("business_id").getAsString().equals(businessId) && rating.get("comment_status").getAsString().equals("1"))
                list.add(review(server, rating));
        }
        List<JsonElement> newest = new ArrayList<>();
        list.forEach(newest::add);
        newest.sort(Comparator.comparing((JsonElement r) -> r.getAsJsonObject().get("createddate").getAsString()).reversed());
        list = new JsonArray();
        for (JsonElement review : newest)
            list.add(review);
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return ok(reply, message);
    }

    /**
     * A rating with the business it is about.
     */
    static JsonObject review(StandInServer server, JsonObject rating) {
        JsonObject review = rating.deepCopy();
        review.remove("user_email");
        review.remove("user_mobile");
        JsonObject business = server.find("businesses", "businessId", rating.get("business_id").getAsString());
        review.add("business_code", business.get("businessCode"));
        review.add("business_name", business.get("businessName"));
        review.add("business_name_ar", business.get("businessNameAr"));
        return review;
    }

    /**
     * "4.0" from the rating bar is kept as "4".
     */
    static String stars(Map<String, String> form) {
        double stars = parse(form.get("star_type"), 0);
        return stars == Math.rint(stars) ? String.valueOf((int) stars) : String.valueOf(stars);
    }

    /**
     * Who reads the notifications: the user, or a guest's device.
     */
    static String reader(Map<String, String> form) {
        String user = value(form, "user_id");
        return user.isEmpty() || user.equals("0") ? "device:" + value(form, "device_token") : user;
    }

    static JsonArray readers(JsonObject notification, String field) {
        if (!notification.has(field))
            notification.add(field, new JsonArray());
        return notification.getAsJsonArray(field);
    }

    static List<JsonObject> notifications(StandInServer server, Map<String, String> form) {
        String user = value(form, "user_id"), type = form.containsKey("user_type") ? form.get("user_type") : "C";
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.list("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            readers(notification, "read_by");
            if ((notification.get("user_id").getAsString().equals("0") || notification.get("user_id").getAsString().equals(user))
                    && notification.get("user_type").getAsString().equals(type)
                    && !readers(notification, "cleared_for").contains(new JsonPrimitive(reader(form))))
                list.add(notification);
        }
        list.sort(Comparator.comparing((JsonObject n) -> n.get("datetime").getAsString()).reversed());
        return list;
    }

    static int unread(StandInServer server, Map<String, String> form) {
        int unread = 0;
        for (JsonObject notification : notifications(server, form))
            if (!notification.getAsJsonArray("read_by").contains(new JsonPrimitive(reader(form))))
                unread++;
        return unread;
    }
}
