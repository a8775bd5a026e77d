package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The class list, which nothing in the app opens: started by intent, it shows its four filter
 * menus; picking in one names the pick (or, for the first, the menu) on that menu's tab, marks it
 * and closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassListActivityTest {

    @Test
    public void pickingInAMenuNamesItsTabAndClosesIt() {
        ClassListActivity screen = Robolectric.buildActivity(ClassListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class)).setup().get();
        ViewGroup menu = screen.findViewById(R.id.dropDownMenu);
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        assertEquals(Arrays.asList("老师", "科目", "阶段", "日期"), Screens.texts(tabs));

        // The subject tab drops its menu over the list (popups follow the content and the mask).
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView subjects = (ListView) ((ViewGroup) menu.getChildAt(1)).getChildAt(3);
        assertEquals(View.VISIBLE, subjects.getVisibility());
        assertEquals(Arrays.asList("民法", "刑法", "刑诉", "三国法"), Screens.texts(subjects));

        subjects.performItemClick(subjects.getChildAt(2), 2, 2);
        assertEquals("刑诉", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, subjects.getVisibility());
        assertTrue(subjects.getAdapter().getView(2, null, subjects).findViewById(R.id.text).isSelected());

        // The first pick of a menu gives its tab back its own title.
        tabs.getChildAt(1).performClick();
        subjects.performItemClick(subjects.getChildAt(0), 0, 0);
        assertEquals("科目", ((TextView) tabs.getChildAt(1)).getText().toString());
    }
}
