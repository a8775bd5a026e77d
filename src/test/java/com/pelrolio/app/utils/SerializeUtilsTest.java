/*
 * Stores a user entity through SerializeUtils under a Robolectric application context and reads it
 * back field by field. It then stores null and expects the next read to give null, so a null write
 * clears the kept user instead of leaving the earlier one.
 */
package com.pelrolio.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.pelrolio.app.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signed-in user is kept on the device at sign-in, read back by the personal screens, and
 * dropped at sign-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SerializeUtilsTest {

    @Test
    public void userKeptAtSignInIsReadBackAndDroppedAtSignOut() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoEntity user = new UserInfoEntity();
        user.setId("10001");
        user.setUserName("13800000001");
        user.setNcName("学员一");

        SerializeUtils.setInfoEntity(context, user);
        UserInfoEntity kept = SerializeUtils.getInfoEntity(context);
        assertEquals("10001", kept.getId());
        // Read back through getUserNmae, the getter paired with setUserName above.
        assertEquals("13800000001", kept.getUserNmae());
        assertEquals("学员一", kept.getNcName());

        // Null is the sign-out write, and the read after it must not return the user written
        // before.
        SerializeUtils.setInfoEntity(context, null);
        assertNull(SerializeUtils.getInfoEntity(context));
    }
}
