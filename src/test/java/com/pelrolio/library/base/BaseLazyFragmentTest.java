/*
 * Makes the device look offline, adds a MediaHomeListFragment to a bare FragmentActivity with its
 * visible hint off, then turns the hint on. Before the hint is turned on, the fragment's view
 * exists, getName is null and the activity has no message view. After it, getName returns the year
 * argument and the no-network message is shown. The hint must be false before commitNow, so that
 * the first load waits for the later setUserVisibleHint(true).
 */
package com.pelrolio.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelrolio.app.AppApplication;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.fragment.MediaHomeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Lazy loading, seen through a course list page: while the page is not shown nothing loads; the
 * first time it is shown onFirstUserVisible runs, which (offline) puts the no-network view in
 * place of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class BaseLazyFragmentTest {

    @Test
    public void firstLoadWaitsUntilThePageIsSeen() {
        ConnectivityManager connectivity = (ConnectivityManager) AppApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the first visible load takes the no-network path.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        MediaHomeListFragment fragment = new MediaHomeListFragment();
        Bundle args = new Bundle();
        // getName later returns this year, which shows that the first load ran.
        args.putString("year", "2019");
        args.putString("courseType", "1");
        fragment.setArguments(args);
        // Set before the commit, so the fragment is attached hidden and its lazy load does not run
        // at creation.
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The layout is inflated even though nothing has loaded yet.
        assertNotNull(fragment.getView().findViewById(R.id.paper_list));
        assertNull(fragment.getName());
        assertNull(host.findViewById(R.id.message_info));

        // The first time the fragment becomes visible, the held load runs at once. The checks
        // below do not wait.
        fragment.setUserVisibleHint(true);

        assertEquals("2019", fragment.getName());
        TextView message = host.findViewById(R.id.message_info);
        assertEquals(host.getString(R.string.common_no_network_msg), message.getText().toString());

        // Destroys the host so the fragment does not outlive this test.
        controller.destroy();
    }
}
