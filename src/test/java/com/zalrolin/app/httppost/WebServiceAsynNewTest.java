/*
 * Runs WebServiceAsynNew against a loopback HttpServer under Robolectric, with the test itself as
 * the OnWebServiceProcess listener whose callbacks record into mValues and mError. Each fetch
 * clears that state and blocks on the task. It then idles the main looper so anything the task
 * posted there, such as callbacks, toasts or a dialog dismissal, has run before the asserts. One
 * test covers a JSON reply, the request body being sent, the dialog closing, and five failures,
 * each with its own toast.
 */
package com.zalrolin.app.httppost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebServiceAsynNewTest implements OnWebServiceProcess {
    private String mValues;
    private String mError;

    @Override
    public void getServerValues(String strReponse, int id, boolean IsSuccussfully) {
        // The id is prefixed so asserts also prove that request id 7 comes back; a server body of
        // [] is expected to arrive as 7:[]\n.
        this.mValues = id + ":" + strReponse;
    }

    @Override
    public void setServerError(int id, String errormsg) {
        this.mError = id + ":" + errormsg;
    }

    private void fetch(String url) throws Exception {
        fetch(url, "");
    }

    private void fetch(String url, String json) throws Exception {
        // These fields and the toast shadow are cleared so that results from an earlier fetch
        // cannot satisfy this one's asserts.
        this.mValues = null;
        this.mError = null;
        ShadowToast.reset();
        new WebServiceAsynNew(RuntimeEnvironment.getApplication(), url, 7, this, json, false).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertFailure(String url, String toast) throws Exception {
        fetch(url);
        assertNull(this.mValues);
        // Every failure gives the listener this same message, so only the toast tells the cases
        // apart.
        assertEquals("7:Server is not Responding. Please try again", this.mError);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payloadIsSentGoodJsonReachesTheListenerEachFailureItsToastAndTheDialogCloses() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // In HttpServer, -1 means no response body, so an empty request body is echoed as an
            // empty reply.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        for (String[] pathBody : new String[][]{{"/json", "[]"}, {"/empty", ""}, {"/text", "not json"}}) {
            String body = pathBody[1];
            // Each handler captures its own body from this iteration.
            server.createContext(pathBody[0], exchange -> {
                exchange.sendResponseHeaders(200, body.isEmpty() ? -1 : body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
        }
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        int closedPort;
        // The socket is closed at once, leaving a port where connections should be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            fetch(base + "json");
            assertEquals("7:[]\n", this.mValues);
            assertNull(this.mError);
            fetch(base + "echo", "{\"music_id\":\"101\"}");
            assertEquals("7:{\"music_id\":\"101\"}\n", this.mValues);
            Activity activity = Robolectric.setupActivity(Activity.class);
            // A null listener is passed, since only the dialog shown for this activity is checked.
            new WebServiceAsynNew(activity, base + "json", 7, null, "", true).execute().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFailure("htp://bad", "Server is not Responding. Please try after some time");
            assertFailure("http://127.0.0.1:" + closedPort + "/", "Internet connection is running slow");
            // No context is registered for /missing, so HttpServer answers it with 404.
            assertFailure(base + "missing", "Server is not Responding. Please try again");
            assertFailure(base + "empty", "Server is not Responding. Please try again");
            assertFailure(base + "text", "Server is not Responding. Please try again");
        } finally {
            // Runs even when an assert fails, so the server is always stopped.
            server.stop(0);
        }
    }
}
