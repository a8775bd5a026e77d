/*
 * Sends real HTTP posts through HttpClient.Builder to a local Backend, whose address goes into the
 * system property HttpClient reads as its base URL. Each test then checks which OnResultListener
 * callback fired and on which thread. The post helper runs the Robolectric main looper while it
 * waits, because the callbacks are delivered there. tearDown clears the property and stops the
 * Backend, so each test starts its own server.
 */
package com.pelrolio.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/**
 * HttpClient against the backend stand-in, reached through the base URL setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class HttpClientTest {

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_SETTING);
        Backend.stop();
    }

    @Test
    public void successAnswerReachesOnSuccessParsed() throws Exception {
        System.setProperty(HttpClient.BASE_URL_SETTING, Backend.start());
        Listener listener = post("/api/sys/anon/currentTime");

        assertTrue(listener.onMainThread);
        // Code "1" marks success. The data is the server's current time as a string, so parsing it
        // as a positive long shows the body was parsed into BaseResultEntity<String>.
        assertEquals("1", listener.result.getCode());
        assertTrue(Long.parseLong(listener.result.getData()) > 0);
    }

    @Test
    public void refusalReachesOnSuccessWithItsCode() throws Exception {
        System.setProperty(HttpClient.BASE_URL_SETTING, Backend.start());
        // Nobody is signed in: the stand-in refuses with code "0", which callers treat as an error.
        Listener listener = post("api/sys/anon/user/isLogin");

        // A refusal still arrives through onSuccess, carrying its code. failure stays null because
        // neither onError nor onFailure ran.
        assertEquals("0", listener.result.getCode());
        assertNotNull(listener.result.getMessage());
        assertNull(listener.failure);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        Backend.start();
        // Binding port 0 lets the system pick a free port. Closing the socket leaves that port
        // with nothing listening, so the post cannot connect.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        System.setProperty(HttpClient.BASE_URL_SETTING, "http://127.0.0.1:" + closedPort + "/");
        Listener listener = post("api/sys/anon/currentTime");

        assertTrue(listener.onMainThread);
        // Only onFailure ran: there is no result, there is a failure message, and the callback was
        // still delivered on the main thread.
        assertNull(listener.result);
        assertNotNull(listener.failure);
    }

    /** Posts to the path and waits for the answer, running the main looper meanwhile. */
    private Listener post(String url) throws InterruptedException {
        Listener listener = new Listener();
        new HttpClient.Builder()
                .url(url)
                .tag("HttpClientTest")
                .params("data", "{}")
                .bodyType(DataType.JSON_OBJECT, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(RuntimeEnvironment.getApplication(), listener);
        // Waits at most 10 seconds. Each pass runs the main-looper tasks queued so far, which is
        // where the listener gets called, then sleeps 10 ms so the network work can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!listener.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", listener.done);
        return listener;
    }

    private static class Listener extends OnResultListener<BaseResultEntity<String>> {
        BaseResultEntity<String> result;
        String failure;
        boolean onMainThread;
        boolean done;

        @Override
        public void onSuccess(BaseResultEntity<String> data) {
            result = data;
            finish();
        }

        @Override
        public void onError(int code, String msg) {
            failure = code + " " + msg;
            finish();
        }

        @Override
        public void onFailure(String msg) {
            failure = String.valueOf(msg);
            finish();
        }

        /**
         * Every callback ends here, so done is set by whichever one runs, along with the thread it
         * ran on.
         */
        private void finish() {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }
}
