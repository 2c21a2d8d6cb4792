/*
 * Stand-in backend (see StandInServer): the paths that the app's start posts to.
 */
package com.obvolin.infoline.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.obvolin.infoline.standin.StandInServer.ok;

final class StartPaths {

    private StartPaths() {
    }

    static void register(StandInServer server) {
        JsonObject settings = server.data.getAsJsonObject("settings");

        // The store's page of the app, whose details UpdateAppAsyncTask reads for the store's version
        server.page("/store/apps/details", form -> {
            StringBuilder html = new StringBuilder("<html><body>");
            for (java.util.Map.Entry<String, JsonElement> detail : server.data.getAsJsonObject("store_details").entrySet())
                html.append("<div class=\"hAyfc\"><div>").append(detail.getKey())
                        .append("</div><span class=\"htlgb\">").append(detail.getValue().getAsString()).append("</span></div>");
            return html.append("</body></html>").toString();
        });

        // HomeActivity's landing background ("location_bg_img")
        server.on("/webservice/main_landing_page", form -> {
            JsonObject reply = new JsonObject();
            reply.add("main_landing_page_url", settings.get("main_landing_page_url"));
            reply.add("location_y_origin", settings.get("location_y_origin"));
            return ok(reply, "");
        });

        // HomeActivity's skippable adverts
        server.on("/webservice/skip_advt", form -> {
            JsonObject reply = new JsonObject();
            reply.add("banner_advt", server.list("banners"));
            return ok(reply, "");
        });

        // LandingPageFragment: the app settings and the modules offered at the device's place
        server.on("/webservice/module_list", form -> {
            JsonObject reply = settings.deepCopy();
            reply.add("module", server.list("modules"));
            return ok(reply, "");
        });

        // The area and location nearest to the posted position
        server.on("/webservice/getlocation", form -> {
            double lat = parse(form.get("latitude"), parse(form.get("devLoctnLatd"), 0));
            double lng = parse(form.get("longitude"), parse(form.get("devLoctnLongtd"), 0));
            JsonObject nearest = null, nearestArea = null;
            double best = Double.MAX_VALUE;
            for (JsonElement area : server.list("areas")) {
                for (JsonElement location : area.getAsJsonObject().getAsJsonArray("locations")) {
                    JsonObject loc = location.getAsJsonObject();
                    double d = Math.pow(loc.get("latitude").getAsDouble() - lat, 2) + Math.pow(loc.get("longitude").getAsDouble() - lng, 2);
                    if (d < best) {
                        best = d;
                        nearest = loc;
                        nearestArea = area.getAsJsonObject();
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("loc_id", nearest.get("loc_id"));
            reply.add("loc_name", nearest.get("loc_name"));
            reply.add("loc_ar_name", nearest.get("loc_ar_name"));
            reply.add("area_id", nearestArea.get("area_id"));
            reply.add("area_name", nearestArea.get("area_name"));
            reply.add("area_ar_name", nearestArea.get("area_ar_name"));
            return ok(reply, "");
        });
    }

    static double parse(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
