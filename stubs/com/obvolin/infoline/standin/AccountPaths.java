/*
 * Stand-in backend (see StandInServer): the paths of the account screens. The accounts are the
 * seed's "accounts" (one customer, one restaurant vendor, one concierge vendor); sign-in, social
 * sign-up, one-time codes, password and profile changes are kept in them, so the next read shows
 * them. The codes sent to a mobile number are kept in "otps".
 */
package com.obvolin.infoline.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Random;

import static com.obvolin.infoline.standin.StandInServer.error;
import static com.obvolin.infoline.standin.StandInServer.ok;

final class AccountPaths {

    /**
     * How many codes one number may be sent.
     */
    static final int OTP_SENDS = 3;
    /**
     * Seconds before the next code may be asked for.
     */
    static final String OTP_WAIT = "30";

    private AccountPaths() {
    }

    static void register(StandInServer server) {
        Random random = new Random();

        // LoginActivity: e-mail and password
        server.on("/webservice/login", form -> {
            JsonObject account = byEmail(server, form.get("email"));
            if (account == null)
                return error(400, "No account is registered with this e-mail address.");
            if (!account.get("password").getAsString().equals(form.get("password")))
                return error(400, "The password you entered is not correct.");
            account.addProperty("device_token", value(form, "device_token"));
            return ok(user(account), "Welcome back, " + account.get("first_name").getAsString() + ".");
        });

        // AbstractSocialLogin: is this provider account known?
        server.on("/webservice/socialusercheck", form -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("isUserExist", bySocial(server, form.get("type"), form.get("social_id")) != null ? "1" : "0");
            return ok(reply, "");
        });

        // AbstractSocialLogin: signs a provider account in, making the account on its first visit
        server.on("/webservice/socialsignup", form -> {
            JsonObject account = bySocial(server, form.get("type"), form.get("social_id"));
            if (account == null && !value(form, "email").isEmpty())
                account = byEmail(server, form.get("email"));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("user_id", String.valueOf(nextId(server.list("accounts"), "user_id", 1000)));
                account.addProperty("first_name", value(form, "first_name"));
                account.addProperty("last_name", value(form, "last_name"));
                account.addProperty("email_id", value(form, "email"));
                account.addProperty("password", "");
                account.addProperty("phone_number", value(form, "phone_number"));
                for (String field : new String[]{"city", "postal_code", "address1", "address2", "dob", "profileimg_url", "vendor_id", "vendor_type"})
                    account.addProperty(field, "");
                account.addProperty("email_verified", "1");
                account.addProperty("mobile_verified", value(form, "phone_number").isEmpty() ? "0" : "1");
                account.addProperty("language", "en");
                account.add("social", new JsonArray());
                server.list("accounts").add(account);
            }
            String link = form.get("type") + ":" + form.get("social_id");
            if (!account.getAsJsonArray("social").contains(new JsonPrimitive(link)))
                account.getAsJsonArray("social").add(link);
            account.addProperty("device_token", value(form, "device_token"));
            return ok(user(account), "Welcome, " + account.get("first_name").getAsString() + ".");
        });

        // MobileNumberActivity and OTPActivity: sends a one-time code to the number
        server.on("/webservice/send-otp-number", form -> {
            String mobile = value(form, "mobile");
            JsonObject otp = null;
            for (JsonElement element : server.list("otps"))
                if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile))
                    otp = element.getAsJsonObject();
            if (otp == null) {
                otp = new JsonObject();
                otp.addProperty("mobile", mobile);
                otp.addProperty("sends", 0);
                server.list("otps").add(otp);
            }
            int sends = otp.get("sends").getAsInt();
            if (sends >= OTP_SENDS)
                return error(400, "Too many codes were sent to " + mobile + ". Please try again later.");
            otp.addProperty("sends", sends + 1);
            otp.addProperty("user_id", value(form, "userid"));
            otp.addProperty("code", String.format("%04d", random.nextInt(10000)));
            return ok(otpReply(otp), "A code was sent to " + mobile + ".");
        });

        // OTPActivity: checks the code; the number becomes the account's, verified
        server.on("/webservice/verify-otp-number", form -> {
            String mobile = value(form, "mobile");
            JsonObject otp = server.find("otps", "mobile", mobile);
            if (otp == null || !otp.has("code") || !otp.get("code").getAsString().equals(value(form, "otp")))
                return error(400, "The code is not valid.");
            server.list("otps").remove(otp);
            JsonObject account = server.find("accounts", "user_id", value(form, "userid"));
            if (account != null) {
                account.addProperty("phone_number", mobile);
                account.addProperty("mobile_verified", "1");
            }
            return ok(new JsonObject(), "Your mobile number is verified.");
        });

        // ForgotPasswordActivity
        server.on("/webservice/forgotpassword", form -> {
            JsonObject account = byEmail(server, form.get("email"));
            if (account == null)
                return error(400, "No account is registered with this e-mail address.");
            account.addProperty("password_reset_sent", true);
            return ok(new JsonObject(), "A link to reset your password was sent to " + account.get("email_id").getAsString() + ".");
        });

        // ChangePasswordActivity
        server.on("/webservice/changepassword", form -> {
            JsonObject account = server.find("accounts", "user_id", value(form, "user_id"));
            if (account == null)
                return error(400, "Please sign in again.");
            if (!account.get("password").getAsString().equals(form.get("old_password")))
                return error(400, "The old password is not correct.");
            account.addProperty("password", value(form, "new_password"));
            return ok(new JsonObject(), "Your password was changed.");
        });

        // MyProfileActivity and EditProfileActivity
        server.on("/webservice/userinfo", form -> {
            JsonObject account = server.find("accounts", "user_id", value(form, "user_id"));
            if (account == null)
                return error(400, "Please sign in again.");
            JsonObject reply = new JsonObject();
            reply.add("data", profile(account));
            return ok(reply, "");
        });

        // EditProfileActivity: a new photo comes as base64; a new number waits for its code
        server.on("/webservice/edituser", form -> {
            JsonObject account = server.find("accounts", "user_id", value(form, "user_id"));
            if (account == null)
                return error(400, "Please sign in again.");
            account.addProperty("first_name", value(form, "first_name"));
            account.addProperty("last_name", value(form, "last_name"));
            account.addProperty("email_id", value(form, "email"));
            account.addProperty("city", value(form, "city"));
            account.addProperty("postal_code", value(form, "postel_code"));
            account.addProperty("dob", value(form, "date_of_birth"));
            account.addProperty("address1", value(form, "address1"));
            account.addProperty("address2", value(form, "address2"));
            if (!value(form, "profileimg_url").isEmpty()) {
                account.addProperty("profileimg", form.get("profileimg_url"));
                account.addProperty("profileimg_url", server.url() + "/uploads/profile/" + account.get("user_id").getAsString()
                        + "_" + Integer.toHexString(form.get("profileimg_url").hashCode()) + ".jpg");
            }
            String mobile = value(form, "phone_number");
            if (!mobile.equals(account.get("phone_number").getAsString())) {
                JsonObject otp = new JsonObject();
                otp.addProperty("mobile", mobile);
                otp.addProperty("sends", 1);
                otp.addProperty("user_id", account.get("user_id").getAsString());
                otp.addProperty("code", String.format("%04d", random.nextInt(10000)));
                server.list("otps").add(otp);
                JsonObject reply = otpReply(otp);
                reply.addProperty("otp", "1");
                reply.addProperty("phone_number", mobile);
                return ok(reply, "Your profile was updated. A code was sent to " + mobile + ".");
            }
            return ok(new JsonObject(), "Your profile was updated.");
        });

        // MyProfileActivity and LandingPageFragment: sends the e-mail verification link
        server.on("/webservice/verifyuser", form -> {
            String email = value(form, "email");
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "A verification link was sent to " + email + ".");
            return ok(reply, reply.get("message").getAsString());
        });

        // HomeActivity: the signed-in user's language
        server.on("/webservice/language_change", form -> {
            JsonObject account = server.find("accounts", "user_id", value(form, "user_id"));
            if (account != null)
                account.addProperty("language", value(form, "language"));
            return ok(new JsonObject(), "");
        });

        // HomeActivity: the device stops receiving the account's notifications
        server.on("/webservice/log_out", form -> {
            JsonObject account = server.find("accounts", "user_id", value(form, "user_id"));
            if (account != null)
                account.remove("device_token");
            return ok(new JsonObject(), "You are logged out.");
        });
    }

    static String value(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    static JsonObject byEmail(StandInServer server, String email) {
        for (JsonElement element : server.list("accounts"))
            if (element.getAsJsonObject().get("email_id").getAsString().equalsIgnoreCase(email == null ? "" : email.trim()))
                return element.getAsJsonObject();
        return null;
    }

    static JsonObject bySocial(StandInServer server, String type, String socialId) {
        if (socialId == null || socialId.isEmpty())
            return null;
        for (JsonElement element : server.list("accounts"))
            if (element.getAsJsonObject().getAsJsonArray("social").contains(new JsonPrimitive(type + ":" + socialId)))
                return element.getAsJsonObject();
        return null;
    }

    static int nextId(JsonArray list, String field, int first) {
        int next = first;
        for (JsonElement element : list)
            next = Math.max(next, Integer.parseInt(element.getAsJsonObject().get(field).getAsString()) + 1);
        return next;
    }

    /**
     * The sign-in reply: {"data":{user}}
     */
    static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        for (String field : new String[]{"user_id", "first_name", "last_name", "email_id", "phone_number", "profileimg_url", "vendor_id", "vendor_type"})
            user.add(field, account.get(field));
        JsonObject reply = new JsonObject();
        reply.add("data", user);
        return reply;
    }

    static JsonObject profile(JsonObject account) {
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"user_id", "first_name", "last_name", "email_id", "phone_number", "city", "postal_code", "address1", "address2", "dob", "profileimg_url", "email_verified", "mobile_verified"})
            profile.add(field, account.get(field));
        return profile;
    }

    static JsonObject otpReply(JsonObject otp) {
        JsonObject reply = new JsonObject();
        reply.addProperty("otp_code", otp.get("code").getAsString());
        reply.addProperty("resend_time", OTP_WAIT);
        reply.addProperty("resend_key_delay", OTP_WAIT);
        reply.addProperty("resend_count", String.valueOf(OTP_SENDS - otp.get("sends").getAsInt()));
        return reply;
    }
}
