/*
 * Checks that MainActivity's player button reopens the local voice played last. A short file is
 * written so the voice has a real path. The player service is created by Robolectric and
 * registered for bindService, and the voice player is opened through the media route and then
 * finished. After that the main screen's icon must start MediaLocalVoiceActivity with that same
 * path and voiceId. The Backend runs for the whole class, with its address in judicial.base.url.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.judicial.R;
import com.pelrolio.mediacomponent.activity.MediaLocalVoiceActivity;
import com.pelrolio.mediacomponent.notifier.AudioQueuePlayerService;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The main screen's player button: it opens the player of the item played last.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPlayerButtonTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void playerButtonReopensTheLastLocalVoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file only has to exist at this path; its bytes are never checked.
        File file = new File(app.getFilesDir(), "last.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        // The system's part: binding the player service hands out the running service.
        AudioQueuePlayerService service = Robolectric.setupService(AudioQueuePlayerService.class);
        // Without this registration Robolectric would give bindService callers no binder, and the
        // activities could not reach the running service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioQueuePlayerService.class), service.onBind(new Intent()));

        Bundle bundle = new Bundle();
        bundle.putString("path", file.getPath());
        bundle.putString("name", "第二讲");
        bundle.putString("voiceId", "v9");
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaLocalVoice", bundle));
        // Opening and then finishing the player makes this voice the last item played, which the
        // main screen reads later.
        Robolectric.buildActivity(MediaLocalVoiceActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().finish();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.image_icon).performClick();
        // Read from the application's shadow, because the button starts the player from the app,
        // not from main.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaLocalVoiceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getPath(), started.getStringExtra("path"));
        // Both extras must match what the route was given, showing the button reopens the same
        // voice and not just some player.
        assertEquals("v9", started.getStringExtra("voiceId"));
    }
}
