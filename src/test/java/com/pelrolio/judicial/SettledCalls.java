package com.pelrolio.judicial;

import com.pelrolio.app.http.HttpClientTk;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/**
 * Before each test's setup clears the main looper, waits for the calls that an earlier test left
 * in flight to end: their answers, posted to the main looper, are cleared with it instead of
 * reaching this test's screens. Robolectric finds it as a plugin (META-INF/services).
 */
public class SettledCalls implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        OkHttpClient client;
        try {
            // The app's client as it stands, without making one before any test has.
            Field field = HttpClientTk.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            client = (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long end = System.currentTimeMillis() + 30000;
        while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
