/*
 * Tests the personal profile page opened through its router path, run against the Backend server
 * started before each test. open() signs in the first row of the Backend "users" table, caches
 * that row as the profile, and builds the page. Each test then drives one screen the page starts
 * (name, password, phone or avatar). It checks the toast shown or that same user row after the
 * Backend has handled the request. The avatar tests stand in for the gallery and the crop screen
 * by writing small PNG files and returning them as activity results.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineTokenEntity;
import com.pelrolio.minecomponent.utils.MineSerializeUtils;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;

/**
 * The personal page, opened by its mine route, and the settings it opens, against the backend
 * stand-in: the name and the password are changed there, and the code's own checks refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePersonalNewActivityTest {

    /**
     * The profile page built by open(). next() and pickAvatar() read the activities this page
     * started, so every test must call open() before using them.
     */
    private Activity personal;

    @Before
    public void startBackend() throws Exception {
        // The app reads its server address from this property, so it has to be set before any
        // activity is built.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void stopBackend() {
        // AppApplication is a process-wide singleton, so a signed-in id left here would carry into
        // the next test.
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        // Only the avatar tests set the upload host. Clearing it keeps a later test from using an
        // address that no longer answers.
        System.clearProperty(HttpClient.UPLOAD_HOST_SETTING);
        Backend.stop();
    }

    @Test
    public void theNameIsChangedAndAnEmptyNameRefused() {
        open();
        // Tapping the name row starts the nickname screen. next() idles the looper so that start
        // happens, then builds the screen.
        personal.findViewById(R.id.mine_rl_name).performClick();
        Activity name = next(MineNameActivity.class);

        ((TextView) name.findViewById(R.id.mine_et_nickname)).setText("");
        // With an empty nickname the screen refuses on its own check and shows the 2–16 character
        // rule as a toast.
        name.findViewById(R.id.mine_bt).performClick();
        assertEquals("昵称为2-16位中文、字母、数字或下划线", ShadowToast.getTextOfLatestToast());

        ((TextView) name.findViewById(R.id.mine_et_nickname)).setText("新学员");
        name.findViewById(R.id.mine_bt).performClick();
        // The save reaches the Backend asynchronously, so the test polls the stored row instead of
        // asserting at once.
        Screens.waitFor(() -> "新学员".equals(user().get("ncName").getAsString()));
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldPassword() {
        open();
        personal.findViewById(R.id.mine_rl_pw).performClick();
        Activity password = next(MinePasswordActivity.class);

        // Remembered so the test can show that a refused attempt leaves the stored password
        // untouched.
        String before = user().get("password").getAsString();
        // 654321 is not the current password, so the Backend answers with the wrong-old-password
        // toast. The second attempt uses 123456, which is accepted.
        fill(password, "654321", "abcdefg");
        password.findViewById(R.id.mine_bt).performClick();
        Screens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, user().get("password").getAsString());

        fill(password, "123456", "abcdefg");
        password.findViewById(R.id.mine_bt).performClick();
        // The password screen finishes itself on success, so its finishing marks the request as
        // done before the stored row is read.
        Screens.waitFor(password::isFinishing);
        // The app sends the new password as its MD5 digest.
        assertEquals("7ab6a6e64178e6ca8fe4b4dc80a2148c", user().get("password").getAsString());
    }

    @Test
    public void theAvatarIsPutInTheObjectStorageAndItsAddressStored() throws IOException {
        open();
        // The storage SDK is pointed at the stand-in's upload address.
        System.setProperty(HttpClient.UPLOAD_HOST_SETTING, Backend.baseUrl().substring("http://".length()) + "upload");
        pickAvatar();

        // Polls until the page has saved an avatar address under the Backend's objects/avatar/
        // path.
        Screens.waitFor(() -> user().has("loadImage") && user().get("loadImage").getAsString().startsWith(Backend.baseUrl() + "objects/avatar/"));
        JsonObject stored = Backend.table("storedObjects").get(0).getAsJsonObject();
        // The saved address must be the Backend's objects/ path plus the key of the object the
        // upload recorded. This ties the stored address to the file actually uploaded.
        assertEquals(user().get("loadImage").getAsString(), Backend.baseUrl() + "objects/" + stored.get("key").getAsString());
    }

    @Test
    public void anAvatarTheStorageCannotTakeEndsTheLoading() throws IOException {
        open();
        // The object storage cannot be reached: nothing listens at its address.
        int port;
        // Port 0 lets the system choose a free port. Closing the socket straight away leaves
        // nothing listening, so the upload's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(HttpClient.UPLOAD_HOST_SETTING, "127.0.0.1:" + port + "/upload");
        // field() returns null when the user has no avatar yet, so the comparison after the
        // failure also works for an unset value.
        String before = field("loadImage");
        pickAvatar();
        // The loading view exists while the upload runs. Its later removal shows that the failure
        // path also closes it.
        assertNotNull(personal.findViewById(R.id.loading_msg));

        Screens.waitFor(() -> personal.findViewById(R.id.loading_msg) == null);
        assertEquals(before, field("loadImage"));
    }

    @Test
    public void anAvatarAliyunCannotTakeEndsTheLoading() throws IOException {
        open();
        // The last token fetched, still valid, names Aliyun's storage, which cannot be reached:
        // nothing listens at its address.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        MineTokenEntity token = new MineTokenEntity();
        token.setOssType("aliyun");
        token.setEndpoint("http://127.0.0.1:" + port);
        token.setBucketName("avatars");
        token.setDir("avatar/");
        token.setDomain("http://127.0.0.1:" + port);
        token.setAccessKeyId("id");
        token.setAccessKeySecret("secret");
        token.setSecurityToken("token");
        // 3,600,000 ms is one hour ahead of now.
        token.setExpiration(System.currentTimeMillis() + 3600000);
        // Saved before pickAvatar() so the page finds this token in its cache when it uploads.
        MineSerializeUtils.setTokenEntity(RuntimeEnvironment.getApplication(), token);
        String before = field("loadImage");
        pickAvatar();
        assertNotNull(personal.findViewById(R.id.loading_msg));

        Screens.waitFor(() -> personal.findViewById(R.id.loading_msg) == null);
        assertEquals(before, field("loadImage"));
    }

    /** Picks a picture in the gallery and crops it; the page then uploads it. */
    private void pickAvatar() throws IOException {
        // Storage write permission is granted before the click that begins the avatar flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        personal.findViewById(R.id.mine_rl_icon).performClick();
        // The icon click shows a list dialog. Item 1, the second entry, is the gallery choice used
        // here.
        ListView items = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        // Runs the work posted by the item click, so the gallery intent has been started before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The gallery hands back a picture; the crop screen writes its result where it was asked.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        save(picture);
        Intent gallery = shadowOf(personal).getNextStartedActivityForResult().intent;
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // No crop app runs, so the test writes the cropped file itself at the Uri given in the
        // crop intent's "output" extra. It then returns RESULT_OK with an empty intent.
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        save(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void save(File file) throws IOException {
        // The content only has to be a readable image: an 8×8 solid red bitmap saved as PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void open() {
        // Signs in as the same user row that user() reads, so the page's requests act on that row.
        AppApplication.getInstance().setUserId(user().get("id").getAsString());
        // The page shows the profile the mine tab cached when it loaded it.
        SerializeUtils.setInfoEntity(RuntimeEnvironment.getApplication(), new Gson().fromJson(user(), UserInfoEntity.class));
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "DDComp://mine/minePersonal", null);
        // The router starts the page through the application context, so the intent is taken from
        // the application's shadow. It is checked to name the page before being built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MinePersonalNewActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the page through create, start and resume, so its views are ready to be
        // clicked.
        personal = Robolectric.buildActivity(MinePersonalNewActivity.class, intent).setup().get();
    }

    @Test
    public void thePhoneChangesWithTheOldPhonesCodeThenTheNewOnes() {
        open();
        personal.findViewById(R.id.mine_edit_phone).performClick();
        Activity phone = next(MinePhoneActivity.class);
        TextView code = phone.findViewById(R.id.mine_et_code);
        Button button = phone.findViewById(R.id.mine_bt);

        // The current phone's code, asked for and then mistyped, then given.
        phone.findViewById(R.id.rl_code).performClick();
        // Requesting a code makes the Backend store its type and value in the user row. The test
        // waits for the old-phone type before reading the code.
        Screens.waitFor(() -> "OLDBIND".equals(field("codeType")));
        // Picks a code that is sure to differ from the stored one: "111111" if the stored code is
        // "000000", otherwise "000000".
        code.setText("000000".equals(field("code")) ? "111111" : "000000");
        button.performClick();
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(field("code"));
        button.performClick();
        // Once the old phone is verified, the button's text changes to 确定修改. This marks the second
        // step, where the new number is entered.
        Screens.waitFor(() -> "确定修改".equals(button.getText().toString()));

        ((TextView) phone.findViewById(R.id.mine_et_phone)).setText("13900000009");
        phone.findViewById(R.id.rl_code).performClick();
        Screens.waitFor(() -> "NEWBIND".equals(field("codeType")));
        code.setText(field("code"));
        button.performClick();
        Screens.waitFor(phone::isFinishing);
        // The user's userName field holds the phone number, so the change shows up there.
        assertEquals("13900000009", user().get("userName").getAsString());
    }

    private static String field(String name) {
        // Returns null for an absent field instead of throwing, so polls can run before the
        // Backend has written it.
        return user().has(name) ? user().get(name).getAsString() : null;
    }

    private Activity next(Class<? extends Activity> type) {
        // Runs the click's posted work so the started activity is queued. Only activities started
        // by the personal page are read here.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(personal).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity password, String old, String changed) {
        ((TextView) password.findViewById(R.id.mine_et_old_password)).setText(old);
        ((TextView) password.findViewById(R.id.mine_et_new_password)).setText(changed);
        ((TextView) password.findViewById(R.id.mine_et_again_password)).setText(changed);
    }

    private static JsonObject user() {
        // Every test reads and changes this one row: the first entry of the Backend's users table.
        return Backend.table("users").get(0).getAsJsonObject();
    }
}
