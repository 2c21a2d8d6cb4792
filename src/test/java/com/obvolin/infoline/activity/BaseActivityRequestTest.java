/*
 * Points ApiClient at a MockWebServer through a system property, builds a RecordingActivity, and
 * calls one BaseActivity request helper per reply. reply checks the path and form that were sent,
 * then awaitReply pumps the main looper until the activity records a line. Each recorded line
 * holds the callback, the tag and the payload, so a test compares how a reply shape is routed as a
 * single string. The property is set before the activity is built, and it is cleared together with
 * the server's shutdown after each test.
 */
package com.obvolin.infoline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvolin.infoline.api.ApiClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * BaseActivity's request helpers against a local server that ApiClient's setting points every
 * request at: each reply shape reaches onJsonResponse, onResponse2 or onError2 with the caller's
 * tag.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityRequestTest {

    /** A screen that writes down every reply it is handed. */
    public static class RecordingActivity extends BaseActivity {
        /**
         * Holds one line per callback call, in arrival order; tests read the entry just past the
         * count taken before sending.
         */
        final List<String> replies = new ArrayList<>();

        @Override
        public void onJsonResponse(JSONObject responseObj, String message, String apiCall) {
            // For example, "json t {\"id\":5} Saved" is recorded when a reply's "response" object
            // is handed over with the top-level message.
            replies.add("json " + apiCall + " " + responseObj + " " + message);
        }

        @Override
        public void onResponse2(String response, String apiCall) {
            replies.add("message " + apiCall + " " + response);
        }

        @Override
        public void onError2(Throwable error, String apiCall) {
            // Only the exception's simple class name is kept, such as JSONException or
            // HttpException.
            replies.add("error " + apiCall + " " + error.getClass().getSimpleName());
        }
    }

    private MockWebServer server;
    private RecordingActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Only the scheme, host and port are replaced; the path check in reply shows that each
        // helper's own path and query are kept.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
        // setup() runs the activity through its lifecycle so its helpers can be called.
        screen = Robolectric.buildActivity(RecordingActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests do not send requests to this closed server.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
    }

    /** Sends one request through helper and waits on the main looper for its reply. */
    private String reply(String helper, String body) throws Exception {
        return reply(helper, body, 500);
    }

    private String reply(String helper, String body, int tries) throws Exception {
        // Enqueued before sending, so the reply is ready when the request arrives.
        server.enqueue(new MockResponse().setBody(body));
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "7");
        // Taken before the call, so replies recorded by earlier calls on this same screen are not
        // mistaken for this one.
        int before = screen.replies.size();
        String url = "https://www.directory.example/webservice/" + helper + "?lang=en";
        if (helper.equals("sendRequest")) {
            screen.sendRequest(url, params, "t");
        } else if (helper.equals("sendRequestWithProgress")) {
            screen.sendRequestWithProgress(url, params, "t");
        } else if (helper.equals("sendRequestDismissingOnError")) {
            screen.sendRequestDismissingOnError(url, params, "t");
        } else {
            screen.sendRequestParsingArray(url, params, "t");
        }
        // Blocks until the helper's request arrives; the checks below show that the parameters go
        // as a form body with an apikey added.
        RecordedRequest request = server.takeRequest();
        assertEquals("/webservice/" + helper + "?lang=en", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("user_id=7") && form.contains("apikey=YOUR_API_KEY"));
        return awaitReply(before, tries);
    }

    /** Runs the main looper until a reply past before arrives, or tries x 10 ms have passed. */
    private String awaitReply(int before, int tries) throws InterruptedException {
        // With 500 tries this waits about 5 seconds at most; a reply that never comes gives null,
        // and the tests use 100 tries to show that no listener was called.
        for (int i = 0; i < tries && screen.replies.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.replies.size() == before ? null : screen.replies.get(before);
    }

    @Test
    public void eachHelperRoutesTheReplyShapesItsCommentsDescribe() throws Exception {
        for (String helper : new String[]{"sendRequest", "sendRequestWithProgress", "sendRequestDismissingOnError"}) {
            assertEquals(helper, "json t {\"id\":5} Saved",
                    reply(helper, "{\"response_code\":200,\"response\":{\"id\":5},\"message\":\"Saved\"}"));
            // When "response" holds a "msg", that text replaces the top-level message: "Added",
            // not "Saved".
            assertEquals(helper, "json t {\"msg\":\"Added\"} Added",
                    reply(helper, "{\"response_code\":200,\"response\":{\"msg\":\"Added\"},\"message\":\"Saved\"}"));
            assertEquals(helper, "json t {\"msg\":\"Done\",\"n\":1} Done",
                    reply(helper, "{\"response_code\":200,\"data\":{\"msg\":\"Done\",\"n\":1}}"));
            // A "response" that is not an object goes to onResponse2 with the top-level message.
            assertEquals(helper, "message t Only text",
                    reply(helper, "{\"response_code\":200,\"response\":[1],\"message\":\"Only text\"}"));
            // With a failing code, the message comes from response.msg.
            assertEquals(helper, "message t Invalid",
                    reply(helper, "{\"response_code\":400,\"response\":{\"msg\":\"Invalid\"}}"));
            assertEquals(helper, "message t Busy",
                    reply(helper, "{\"response_code\":500,\"message\":\"Busy\"}"));
            // In the "http_code" shape, an object in status_message.msg goes to onJsonResponse
            // with its "message" as the message.
            assertEquals(helper, "json t {\"message\":\"Hi\",\"x\":1} Hi",
                    reply(helper, "{\"http_code\":200,\"status_message\":{\"msg\":{\"message\":\"Hi\",\"x\":1}}}"));
            assertEquals(helper, "message t Bad",
                    reply(helper, "{\"http_code\":400,\"status_message\":{\"msg\":\"Bad\"}}"));
        }
        // Only this helper hands over a "data" object whose message and "msg" are both empty.
        assertEquals("json t {} ",
                reply("sendRequestDismissingOnError", "{\"response_code\":200,\"data\":{},\"message\":\"\"}"));
    }

    @Test
    public void sendRequestParsingArrayHandsOverTheFirstElementEvenOnFailureCodes() throws Exception {
        // Only the first element of the array is handed over; the second, {"a":2}, is dropped.
        assertEquals("json t {\"a\":1} Found",
                reply("sendRequestParsingArray", "{\"response_code\":200,\"response\":[{\"a\":1},{\"a\":2}],\"message\":\"Found\"}"));
        // Code 201 is still handed over through onJsonResponse, with msg as the message.
        assertEquals("json t {\"msg\":\"Closed\"} Closed",
                reply("sendRequestParsingArray", "{\"response_code\":201,\"response\":[{\"msg\":\"Closed\"}]}"));
        assertEquals("message t None",
                reply("sendRequestParsingArray", "{\"response_code\":400,\"message\":\"None\"}"));
    }

    @Test
    public void repliesThatAreNotJsonReachOnError2AndUnknownCodesReachNoListener() throws Exception {
        for (String helper : new String[]{"sendRequest", "sendRequestWithProgress", "sendRequestDismissingOnError"}) {
            assertEquals(helper, "error t JSONException", reply(helper, "not json"));
        }
        // Code 302 reaches none of the three callbacks, so the wait runs out after 100 tries and
        // null comes back.
        assertEquals(null, reply("sendRequest", "{\"response_code\":302,\"message\":\"x\"}", 100));
        // A reply with no response_code ends in JSONException.
        assertEquals("error t JSONException", reply("sendRequest", "{\"message\":\"x\"}"));
        // sendRequestDismissingOnError reports this same reply as "json t {} ", but sendRequest
        // calls nothing.
        assertEquals(null, reply("sendRequest", "{\"response_code\":200,\"data\":{},\"message\":\"\"}", 100));
        assertEquals(null, reply("sendRequestParsingArray", "{\"response_code\":200,\"response\":[]}", 100));
    }

    @Test
    public void aFailedRequestReachesOnError2WithTheTag() throws Exception {
        // An HTTP 500 status makes the call fail as a whole, so onError2 gets the failure rather
        // than a parsed body.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        screen.sendRequestWithProgress("https://www.directory.example/webservice/x", new HashMap<>(), "t");
        server.takeRequest();
        // 0 because this test's screen has no replies before this call.
        String reply = awaitReply(0, 500);
        assertNotNull(reply);
        assertEquals("error t HttpException", reply);
    }
}
