/*
 * Starts MainActivity under Robolectric and checks its title, its theme, its single content view,
 * and the one settings item that its options menu inflates.
 */
package com.hz.KPcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnMainScreenWithSettingsMenu() {
        // setupActivity drives the activity through creation and resume, so onCreate has already
        // set the layout before the checks run.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame holds exactly one child, the root view inflated from activity_main.
        assertEquals(1, content.getChildCount());

        // A fresh RoboMenu is passed in directly, so the size check below counts only what the
        // main menu resource adds.
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals(activity.getString(R.string.action_settings), settings.getTitle().toString());
        assertEquals(1, menu.size());
    }
}
