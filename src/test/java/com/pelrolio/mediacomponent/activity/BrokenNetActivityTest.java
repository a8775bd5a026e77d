/*
 * Runs BrokenNetActivity under Robolectric with a "from" extra while the shadow
 * ConnectivityManager reports no active network, and taps its broken-net view twice. The first tap
 * comes with no network, and the page must stay open. Before the second tap the saved network info
 * is restored, and the page must then finish and post an event with code 457 whose data is "home".
 * The test subscribes itself to the default EventBus only after the activity is set up, and
 * unsubscribes in a finally block.
 */
package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelrolio.app.AppApplication;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.mediacomponent.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The broken-network page (no screen of the first commit opens it): a tap closes it only once the
 * phone is online again, telling the opener (event 457 with its "from").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class BrokenNetActivityTest {

    /**
     * Data of each code-457 event in arrival order; the assertion reads only the first entry.
     */
    private final List<Object> told = new ArrayList<>();

    @Subscribe
    public void onEvent(EventCenter event) {
        // Events with any other code are ignored, so unrelated posts cannot shift index 0.
        if (event.getEventCode() == 457) {
            told.add(event.getData());
        }
    }

    @Test
    public void tapClosesItOnlyWhenOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before it is cleared, so the second tap can put the original network back.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrokenNetActivity.class)
                .putExtra("from", "home");
        BrokenNetActivity page = Robolectric.buildActivity(BrokenNetActivity.class, intent).setup().get();
        // Registered after setup, so only events posted from the taps onward reach this
        // subscriber.
        EventBus.getDefault().register(this);
        try {
            page.findViewById(R.id.media_broken_net).performClick();
            // With the active network info set to null, the tap must leave the page open.
            assertFalse(page.isFinishing());

            shadowOf(connectivity).setActiveNetworkInfo(online);
            page.findViewById(R.id.media_broken_net).performClick();
            assertTrue(page.isFinishing());
            assertEquals("home", told.get(0));
        } finally {
            // Runs even when an assertion fails, so this instance never stays subscribed to the
            // process-wide default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
