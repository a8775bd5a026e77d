/*
 * Runs the app from its launcher under Robolectric against a local Backend, as a plain JUnit test
 * that runs a nested Robolectric test class. start points the app's HTTP settings at the Backend
 * through system properties, runs Phone with JUnitCore, prints each failure's stack trace and
 * stops the Backend even when the run fails. Phone builds the launcher activity and then builds
 * whatever activity the last one started, waiting about three seconds after each. At the end it
 * prints the visible texts of the last screen and draws its decor view into target/screen.png.
 */
package com.pelrolio.judicial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.app.http.HttpClient;
import com.pelrolio.stubs.backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (mvn -Pstart test): runs the app under Robolectric against the
 * backend stand-in, from the manifest's launcher on, prints the texts of the screen it reaches
 * and saves a picture of it as target/screen.png.
 */
public class StartApp {

    @Test
    public void start() throws Exception {
        try {
            // Class.forName only probes for the class; if it cannot be loaded, start returns
            // before the Backend starts, so the test passes without running Phone.
            Class.forName("com.pelrolio.judicial.MyAppApplication");
        } catch (ClassNotFoundException e) {
            System.out.println("MyAppApplication and the launch screen are not in the build yet: nothing to start.");
            return;
        }
        // Set before Phone runs, so the app built inside Phone's run sees the Backend's address.
        System.setProperty(HttpClient.BASE_URL_SETTING, Backend.start());
        // Uploads (avatar, pictures, notes) go to the stand-in's object store.
        System.setProperty(HttpClient.UPLOAD_HOST_SETTING, Backend.baseUrl().substring("http://".length()) + "upload");
        try {
            // Phone gets its own JUnitCore run, and with it the Robolectric runner its annotation
            // names, while start stays a plain JUnit test.
            Result result = JUnitCore.runClasses(Phone.class);
            result.getFailures().forEach(failure -> failure.getException().printStackTrace());
            // The failures are printed first because this assertion alone reports no cause.
            assertTrue(result.wasSuccessful());
        } finally {
            // Stopped in finally, so a failed run does not leave the Backend running.
            Backend.stop();
        }
    }

    /** The app on Robolectric's phone. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Phone {

        @Test
        public void showScreen() throws Exception {
            // The same intent a launcher would use: the manifest's launcher activity for this
            // package.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            // Follow the screens that the launcher goes on to.
            Intent next;
            // Each call takes an intent off the queue; an empty queue or an intent with no
            // component ends the walk.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
            }
            System.out.println("Screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Drawing uses the decor view's laid-out size, and the NATIVE graphics mode makes the
            // canvas paint real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        }

        /** Lets the backend's answers reach the main thread. */
        private static void settle() throws InterruptedException {
            // Thirty rounds of 100 ms of looper time plus 100 ms of real sleep, about three
            // seconds in all, so answers from other threads can arrive and then be run.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are skipped, unlike in Screens.texts.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
