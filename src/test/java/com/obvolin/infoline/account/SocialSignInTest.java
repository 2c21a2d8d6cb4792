/*
 * For each provider, the test taps its icon on LoginActivity, takes the intent the app started,
 * and answers it through signInWith with a result shaped as that provider's SDK returns it. It
 * then checks the screen reached, the server's "accounts" record and the local stores. After
 * Twitter and Instagram, a dialog on the login screen asks for an e-mail and a mobile number; a
 * new Google account is sent on to MobileNumberActivity and then OTPActivity. Facebook's profile
 * request is answered by a JVM-wide URL handler that reads its reply from a system property, so
 * facebookGraphAnswers must run before the icon is tapped, and forgetFacebookAccount resets that
 * state after each test.
 */
package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.LoginActivity;
import com.obvolin.infoline.activity.MobileNumberActivity;
import com.obvolin.infoline.activity.OTPActivity;
import com.obvolin.infoline.social.InstagramSession;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Signing in through Facebook, Google, Twitter and Instagram, each of which
 * answers its sign-in screen with one account, and the app's sign-up or sign-in with the server
 * that follows; a new account then gives its mobile number and verifies it with its one-time code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SocialSignInTest extends ServerRun {

    /**
     * Key of the system property that carries the Graph "me" reply. A property is used because the
     * URL handler factory can be set only once per JVM, so the handler installed first must read
     * each test's reply from somewhere shared.
     */
    private static final String FACEBOOK_ME = "standin.facebook.me";

    @After
    public void forgetFacebookAccount() {
        // With the property cleared, the handler passes Graph requests on to a real connection.
        System.clearProperty(FACEBOOK_ME);
        AccessToken.setCurrentAccessToken(null); // the Facebook SDK keeps it beyond this test
    }

    @Test
    public void aFacebookAccountWithAKnownEmailSignsThatAccountIn() throws Exception {
        // Must run before the icon is tapped: the app's request for the Facebook profile is
        // answered with this JSON.
        facebookGraphAnswers("{\"id\":\"10157\",\"name\":\"Sara Al Balushi\",\"first_name\":\"Sara\",\"last_name\":\"Al Balushi\",\"email\":\"sara@example.com\"}");
        LoginActivity login = FingerprintSignInTest.openLogin((HomeActivity) AppRun.launch());
        Activity home = signInWith(login, login.imgViewFb, asked -> {
            // createTokenResult takes the request the login screen was started with, which is read
            // here from the started intent's bundle.
            Parcelable request = asked.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
            // The token's user id matches the id in the Graph reply; the server later records the
            // pair as facebook:10157.
            AccessToken token = new AccessToken("standin-facebook-token", FacebookSdk.getApplicationId(), "10157",
                    Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
            // what Facebook's login screen hands back: LoginClient's token result (package-private)
            Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
            // setAccessible lets the test call the non-public factory method; it is invoked with a
            // null target because it is static.
            tokenResult.setAccessible(true);
            return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        });

        assertTrue(AppRun.describe(home), home instanceof HomeActivity);
        assertEquals("101", ApiLocalStore.getInstance(home).getUserId());
        // The Facebook id was linked to the existing account found by e-mail (user 101), not to a
        // new one.
        assertTrue(server.find("accounts", "user_id", "101").getAsJsonArray("social").toString().contains("facebook:10157"));
    }

    @Test
    public void aTwitterAccountIsAskedOnceForTheEmailAndNumberTwitterDoesNotGive() throws Exception {
        LoginActivity login = FingerprintSignInTest.openLogin((HomeActivity) AppRun.launch());
        Activity screen = signInWith(login, login.imgViewTwitter, asked -> {
            // The app starts the Twitter SDK's authorize screen; the result handed back carries
            // only a user id and a screen name, with no e-mail.
            assertEquals(TwitterLoginButton.ACTION_AUTHORIZE, asked.getAction());
            return new Intent().putExtra(TwitterLoginButton.EXTRA_USER_ID, 4401L).putExtra(TwitterLoginButton.EXTRA_SCREEN_NAME, "nasser_om");
        });
        // With no e-mail, the app stays on the login screen and shows the dialog that asks for an
        // e-mail and a number.
        assertEquals(login, screen);

        // a number too short is refused by the dialog itself
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.textEmailId)).setText("nasser@example.com");
        ((EditText) dialog.findViewById(R.id.textMobileNumber)).setText("9123");
        AppRun.click(dialog.findViewById(R.id.submit_btn));
        // The dialog stays open after the refusal, so the same fields are edited again below.
        assertEquals(login.getString(R.string.valid_mobile_num_length_msg), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.textMobileNumber)).setText("95551234");
        AppRun.click(dialog.findViewById(R.id.submit_btn));
        // The accepted dialog completes the sign-up with the server, and the app moves on to
        // HomeActivity.
        Activity home = AppRun.follow(login);

        assertTrue(AppRun.describe(home), home instanceof HomeActivity);
        JsonObject account = server.find("accounts", "email_id", "nasser@example.com");
        // The Twitter screen name was stored as the new account's first name.
        assertEquals("nasser_om", account.get("first_name").getAsString());
        assertEquals("95551234", account.get("phone_number").getAsString());
        assertEquals(account.get("user_id").getAsString(), ApiLocalStore.getInstance(home).getUserId());
    }

    @Test
    public void anInstagramAccountKeepsItsSessionAndSignsUpWithTheGivenEmail() throws Exception {
        LoginActivity login = FingerprintSignInTest.openLogin((HomeActivity) AppRun.launch());
        // The result intent carries the token, id, username and name as plain extras.
        signInWith(login, login.imgViewInstagram, asked -> new Intent().putExtra("access_token", "standin-instagram-token")
                .putExtra("id", "17841400").putExtra("username", "huda.cooks").putExtra("name", "Huda"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.textEmailId)).setText("huda@example.com");
        ((EditText) dialog.findViewById(R.id.textMobileNumber)).setText("71234567");
        AppRun.click(dialog.findViewById(R.id.submit_btn));
        Activity home = AppRun.follow(login);

        assertTrue(AppRun.describe(home), home instanceof HomeActivity);
        // InstagramSession reads back the token that the sign-in kept, using the home screen as
        // its context.
        assertEquals("standin-instagram-token", new InstagramSession(home).getAccessToken());
        JsonObject account = server.find("accounts", "email_id", "huda@example.com");
        // The Instagram id is linked on the new account as "instagram:<id>".
        assertTrue(account.getAsJsonArray("social").toString().contains("instagram:17841400"));
        // The first name comes from the "name" extra, not from the username.
        assertEquals("Huda", ApiLocalStore.getInstance(home).getFirstName());
    }

    @Test
    public void aNewGoogleAccountVerifiesItsMobileNumberWithItsCode() throws Exception {
        LoginActivity login = FingerprintSignInTest.openLogin((HomeActivity) AppRun.launch());
        // The app reads the Google result from the extras "googleSignInAccount" and
        // "googleSignInStatus"; the account here is built from JSON.
        Activity screen = signInWith(login, login.imgView_gplus, asked -> new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{\"id\":\"118200\",\"email\":\"maryam@example.com\","
                        + "\"displayName\":\"Maryam Al Lawati\",\"givenName\":\"Maryam\",\"familyName\":\"Al Lawati\","
                        + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"118200\",\"grantedScopes\":[\"email\"]}"))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        // signed up without a number, the account is asked for one
        MobileNumberActivity mobile = (MobileNumberActivity) screen;
        // The account was created during sign-in, before any number was given, and it is already
        // the stored user.
        String userId = server.find("accounts", "email_id", "maryam@example.com").get("user_id").getAsString();
        assertEquals(userId, ApiLocalStore.getInstance(mobile).getUserId());
        mobile.edtTxtPhoneNumber.setText("96667777");
        AppRun.click(mobile.btnSendOTP);
        OTPActivity otp = (OTPActivity) AppRun.follow(mobile);
        // The code is read from the server's "otps" record for this number.
        String code = server.find("otps", "mobile", "96667777").get("code").getAsString();

        otp.edtTxtOTP.setText(ProfileTest.wrong(code));
        AppRun.click(otp.btnVerifyOTP);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("The code is not valid."));
        // A code other than the server's is refused, and the account's phone_number stays empty
        // until the right one is given.
        assertEquals("", server.find("accounts", "user_id", userId).get("phone_number").getAsString());

        otp.edtTxtOTP.setText(code);
        AppRun.click(otp.btnVerifyOTP);
        Activity home = AppRun.follow(otp);
        assertTrue(AppRun.describe(home), home instanceof HomeActivity);
        // Once the right code is given, the number is written both on the server and in the local
        // store.
        assertEquals("96667777", server.find("accounts", "user_id", userId).get("phone_number").getAsString());
        assertEquals("96667777", ApiLocalStore.getInstance(home).getMobileNumber());
    }

    /**
     * Stands for the provider's sign-in screen: given the intent the app started, it returns the
     * result intent, and it may throw so that the Facebook answer can use reflection.
     */
    private interface SignInScreen {
        Intent answer(Intent asked) throws Exception;
    }

    /**
     * Taps the provider's icon on the login screen; the provider's sign-in screen that the app
     * opens answers with one account; returns the screen on top once the app has gone on.
     */
    private static Activity signInWith(LoginActivity login, View icon, SignInScreen provider) throws Exception {
        assertTrue(icon.isShown());
        AppRun.click(icon);
        // getNextStartedActivity takes the oldest started intent off the queue, which here is the
        // one the click started.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The answer is delivered as RESULT_OK to login's onActivityResult, as the provider's
        // screen would hand it back on success.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, provider.answer(asked));
        AppRun.settle();
        // Returns login itself when no new screen was started, which the Twitter test expects.
        return AppRun.follow(login);
    }

    /**
     * Facebook's Graph API, as far as the app's "me" request goes: answers it with the account
     * given; any other https request goes out as before.
     */
    private static void facebookGraphAnswers(String me) throws Exception {
        System.setProperty(FACEBOOK_ME, me);
        // This URL is built before the factory is installed, so it keeps the JVM's default https
        // handler. new URL(https, spec) below reuses that handler for the same protocol, so
        // passed-on requests reach the network instead of coming back into this handler.
        URL https = new URL("https://graph.facebook.com/");
        try {
            // Returning null for any other protocol leaves its default handler in place.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws java.io.IOException {
                    // The reply is read on each connection rather than captured, so a handler
                    // installed by an earlier test answers with the current test's reply.
                    String answer = System.getProperty(FACEBOOK_ME);
                    // Only paths ending in /me on graph.facebook.com are answered, and only while
                    // the property is set; a Graph path with a version prefix before /me still
                    // matches.
                    if (answer == null || !url.getHost().equals("graph.facebook.com") || !url.getPath().endsWith("/me"))
                        return new URL(https, url.toString()).openConnection();
                    // This connection does no I/O: connect and disconnect do nothing, the code is
                    // always 200, and the body is the reply's UTF-8 bytes.
                    return new HttpURLConnection(url) {
                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }

                        @Override
                        public int getResponseCode() {
                            return 200;
                        }

                        @Override
                        public InputStream getInputStream() {
                            return new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8));
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM: it reads the account from the property too
        }
    }
}
