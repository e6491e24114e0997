/*
 * Robolectric tests check that each Korda setting round-trips through a SharedPreferences object
 * the test supplies: each test asserts the getter's default, writes a new value with the setter
 * and reads it back. The last test points the web-service link at a local HTTP server and sends a
 * Volley StringRequest through Korda.VolleySingleton. It then pumps the main looper until the
 * response arrives and checks that the singleton is shared across contexts.
 */
package com.belvetec.ang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KordaTest {
    /**
     * Robolectric builds a fresh application for each test, so the preferences start empty and the
     * default assertions below hold.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Korda's getters and setters take the preferences as an argument, so this object decides
     * which file they read and write.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

    @Test
    public void privacyConsent() {
        assertFalse(Korda.getPrivacyAccepted(prefs));
        Korda.setPrivacyAccepted(prefs, true);
        assertTrue(Korda.getPrivacyAccepted(prefs));
    }

    @Test
    public void webServiceLink() {
        assertEquals("https://api.example", Korda.getWebServiceLink(prefs));
        Korda.setWebServiceLink(prefs, "http://127.0.0.1:8080/api");
        assertEquals("http://127.0.0.1:8080/api", Korda.getWebServiceLink(prefs));
    }

    @Test
    public void alarmHour() {
        assertEquals(4, Korda.getAlarm(prefs));
        Korda.setAlarm(prefs, 22);
        assertEquals(22, Korda.getAlarm(prefs));
    }

    @Test
    public void autoSelect() {
        assertTrue(Korda.getAutoSelect(prefs));
        Korda.setAutoSelect(prefs, false);
        assertFalse(Korda.getAutoSelect(prefs));
    }

    @Test
    public void adSwitches() {
        assertTrue(Korda.getAdsEnabled(prefs));
        assertTrue(Korda.getNativeAdsEnabled(prefs));
        assertFalse(Korda.getFullAdsEnabled(prefs));
        Korda.setAdsEnabled(prefs, false);
        Korda.setNativeAdsEnabled(prefs, false);
        Korda.setFullAdsEnabled(prefs, true);
        assertFalse(Korda.getAdsEnabled(prefs));
        assertFalse(Korda.getNativeAdsEnabled(prefs));
        assertTrue(Korda.getFullAdsEnabled(prefs));
    }

    @Test
    public void adIds() {
        // String concatenation turns a null into "null", so an empty result means all five ids
        // default to empty strings.
        assertEquals("", Korda.getAppId(prefs) + Korda.getNativeUnitId(prefs) + Korda.getOpenUnitId(prefs)
                + Korda.getConnectUnitId(prefs) + Korda.getDisconnectUnitId(prefs));
        Korda.setAppId(prefs, "app");
        Korda.setNativeUnitId(prefs, "native");
        Korda.setOpenUnitId(prefs, "open");
        Korda.setConnectUnitId(prefs, "connect");
        Korda.setDisconnectUnitId(prefs, "disconnect");
        assertEquals("app", Korda.getAppId(prefs));
        assertEquals("native", Korda.getNativeUnitId(prefs));
        assertEquals("open", Korda.getOpenUnitId(prefs));
        assertEquals("connect", Korda.getConnectUnitId(prefs));
        assertEquals("disconnect", Korda.getDisconnectUnitId(prefs));
    }

    @Test
    public void adTiming() {
        assertTrue(Korda.getAdBeforeConnect(prefs));
        assertFalse(Korda.getAdForAnyConnect(prefs));
        assertEquals(5000, Korda.getOpenDelay(prefs));
        assertEquals(5000, Korda.getConnectDelay(prefs));
        assertEquals(5000, Korda.getDisconnectDelay(prefs));
        Korda.setAdBeforeConnect(prefs, false);
        Korda.setAdForAnyConnect(prefs, true);
        // Three different delays make sure each setter writes its own key rather than a shared
        // one.
        Korda.setOpenDelay(prefs, 1000);
        Korda.setConnectDelay(prefs, 2000);
        Korda.setDisconnectDelay(prefs, 3000);
        assertFalse(Korda.getAdBeforeConnect(prefs));
        assertTrue(Korda.getAdForAnyConnect(prefs));
        assertEquals(1000, Korda.getOpenDelay(prefs));
        assertEquals(2000, Korda.getConnectDelay(prefs));
        assertEquals(3000, Korda.getDisconnectDelay(prefs));
    }

    @Test
    public void requestQueueSendsAndDelivers() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Echoing the request URI, which is the path plus the query, lets the test check that
            // the query string reached the server unchanged.
            byte[] body = ("got " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Korda.setWebServiceLink(prefs, "http://127.0.0.1:" + server.getAddress().getPort() + "/servers?id=7");
            // A one-element array lets the callbacks store the result, since lambdas can only
            // capture effectively final locals.
            String[] answer = new String[1];
            Korda.VolleySingleton queue = Korda.VolleySingleton.getInstance(context);
            // Volley does the network I/O on its own threads but delivers callbacks on the main
            // looper, which only runs under Robolectric when it is idled.
            queue.addToRequestQueue(new StringRequest(Korda.getWebServiceLink(prefs),
                    response -> answer[0] = response, error -> answer[0] = "error " + error));
            // Polls for up to 10 seconds, sleeping so the network thread can make progress and
            // then idling the main looper to run any delivery. A timeout leaves answer[0] null and
            // fails the assertion below.
            for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("got /servers?id=7", answer[0]);
            // A different Context object still yields the same queue, so the instance does not
            // depend on the Context passed in.
            assertSame(queue, Korda.VolleySingleton.getInstance(new ContextWrapper(context)));
        } finally {
            // Stopping with a delay of 0 does not wait for open exchanges to finish.
            server.stop(0);
        }
    }
}
