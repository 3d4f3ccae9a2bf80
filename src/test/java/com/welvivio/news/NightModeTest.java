/*
 * Turns night mode on from the home menu and checks that the isNight flag is stored. It then
 * checks that the recreated home screen and three other screens all resolve a dark theme. isLight
 * reads the appcompat isLightTheme attribute from the activity theme; nonzero data means light.
 */
package com.welvivio.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.activities.LabelActivity;
import com.welvivio.news.activities.LabelPostsActivity;
import com.welvivio.news.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    @Rule
    public final Host host = new Host();

    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void nightModeItemWritesTheFlagAndEveryScreenTurnsDark() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(isLight(home.get()));
        shadowOf(home.get()).clickMenuItem(R.id.night_mode);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home.get()).getBoolean("isNight", false));
        // The theme is chosen when an activity is created, so only the recreated instance can show
        // the dark theme.
        home.recreate();
        assertEquals(false, isLight(home.get()));

        Intent post = new Intent().putExtra("lebel", "andrea").putExtra("title", "t").putExtra("content", "<p>c</p>")
                .putExtra("label", "andrea").putExtra("blogId", "1005").putExtra("post_commentlink", host.url() + "c");
        // Each screen is built new and reads the stored flag from default shared preferences, so
        // none needs a menu click of its own.
        for (Class<? extends Activity> screen : new Class[] {LabelActivity.class, LabelPostsActivity.class, DetailActivity.class}) {
            assertEquals(screen.getSimpleName(), false, isLight(Robolectric.buildActivity(screen, post).setup().get()));
        }
    }
}
