package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pelrolio.app.AppApplication;
import com.pelrolio.communitycomponent.CommunityConstants;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * The compose screen (opened directly: nothing in the app opens it): a picture picked with the
 * picker is uploaded with the Qiniu SDK to the stand-in's upload path, the post's text going as
 * the upload's token, which the SDK checks first; without a picture nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityIssueActivityTest {

    private CommunityIssueActivity issue;

    @BeforeClass
    public static void startBackend() throws Exception {
        String url = Backend.start();
        System.setProperty("judicial.base.url", url);
        System.setProperty(CommunityConstants.UPLOAD_HOST_SETTING, Uri.parse(url).getEncodedAuthority());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        System.clearProperty(CommunityConstants.UPLOAD_HOST_SETTING);
        Backend.stop();
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", Base64.DEFAULT);

    @Before
    public void open() {
        AppApplication.getInstance().setUserId("10001");
        issue = Robolectric.buildActivity(CommunityIssueActivity.class).setup().get();
    }

    @Test
    public void pickedPictureIsUploadedWithThePostTextAsToken() throws Exception {
        pickPicture();
        // The screen sends the post's text as the upload token: a text in a token's form
        // ("access key:sign:policy") passes the SDK's own check.
        String token = "community-ak:sign:" + Base64.encodeToString(
                "{\"scope\":\"community\",\"deadline\":4102444800}".getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        ((EditText) issue.findViewById(R.id.community_et)).setText(token);
        int uploads = Backend.table("communityUploads").size();
        issue.findViewById(R.id.ib_rightTxt).performClick();
        Screens.waitFor(() -> Backend.table("communityUploads").size() == uploads + 1);
        JsonObject upload = Backend.table("communityUploads").get(uploads).getAsJsonObject();
        assertEquals(token, upload.get("token").getAsString());
        assertEquals(PNG.length, upload.get("size").getAsInt());
        // Uploaded without a key, the file is named by its hash.
        assertEquals(new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(PNG)).toString(16),
                upload.get("key").getAsString());
    }

    @Test
    public void everyPickedPictureIsUploaded() throws Exception {
        pickPictures("picked.png", "picked2.png");
        String token = "community-ak:sign:" + Base64.encodeToString(
                "{\"scope\":\"community\",\"deadline\":4102444800}".getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        ((EditText) issue.findViewById(R.id.community_et)).setText(token);
        int uploads = Backend.table("communityUploads").size();
        issue.findViewById(R.id.ib_rightTxt).performClick();
        Screens.waitFor(() -> Backend.table("communityUploads").size() == uploads + 2);
    }

    @Test
    public void plainPostTextIsRefusedByTheSdkAndNothingIsSent() throws Exception {
        int uploads = Backend.table("communityUploads").size();
        pickPicture();
        ((EditText) issue.findViewById(R.id.community_et)).setText("#刑法# 今天的笔记");
        issue.findViewById(R.id.ib_rightTxt).performClick();
        // The completion handler logs the SDK's answer.
        Screens.waitFor(() -> ShadowLog.getLogsForTag("qiniu").stream().anyMatch(log -> log.msg.contains("invalid token")));
        assertEquals(uploads, Backend.table("communityUploads").size());
    }

    @Test
    public void typingAHashPicksATopicFromTheTopicScreen() {
        EditText box = (EditText) issue.findViewById(R.id.community_et);
        box.getText().insert(0, "#");
        Intent started = shadowOf(issue).getNextStartedActivityForResult().intent;
        CommunityTopicActivity topics = Robolectric.buildActivity(CommunityTopicActivity.class, started).setup().get();
        EditText search = (EditText) topics.findViewById(R.id.community_topic_et_search);
        search.setText("大");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) topics.findViewById(R.id.community_topic_listview);
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, shadowOf(topics).getResultCode());
        shadowOf(issue).receiveResult(started, 1, shadowOf(topics).getResultIntent());
        assertEquals(" #大哥# ", box.getText().toString());
    }

    @Test
    public void postWithoutAPictureSendsNothing() {
        int uploads = Backend.table("communityUploads").size();
        ((EditText) issue.findViewById(R.id.community_et)).setText("只有文字");
        // The screen returns before making an upload when no picture was picked.
        issue.findViewById(R.id.ib_rightTxt).performClick();
        assertEquals(uploads, Backend.table("communityUploads").size());
    }

    /** Taps the picture button and hands the screen the picker's result: one compressed picture. */
    private void pickPicture() throws Exception {
        pickPictures("picked.png");
    }

    /** Taps the picture button and hands the screen the picker's result: one compressed picture per name. */
    private void pickPictures(String... names) throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File picture = new File(issue.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(PNG);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setCompressPath(picture.getPath());
            media.setCompressed(true);
            media.setMimeType("image/png");
            picked.add(media);
        }
        // The picker ignores an open within 800 ms of its last one, which an earlier test may
        // have made: date that one a second back on the clock the picker reads.
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, System.currentTimeMillis() - 1000);
        issue.findViewById(R.id.community_issue_iv_picture).performClick();
        Intent picker = shadowOf(issue).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        shadowOf(issue).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}
