/*
 * Drives SliderTime.time by hand rather than through a timer. After each run() the main looper is
 * idled, so any pager change that run() posts is applied before the current item is recorded as a
 * digit.
 */
package com.welvivio.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.welvivio.news.Utils.SliderTime;
import com.welvivio.news.proCodes.CategoryList;
import com.welvivio.news.proCodes.SliderAdaptar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SliderTimeTest {

    private static String positions(int slides, int ticks) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CategoryList> list = new ArrayList<>();
        for (int i = 0; i < slides; i++) list.add(new CategoryList("9" + i, "", "2026-01-01", "Slide " + i, ""));
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(new SliderAdaptar(activity, list));
        SliderTime.time task = new SliderTime.time(activity, pager, list);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < ticks; i++) {
            task.run();
            shadowOf(Looper.getMainLooper()).idle();
            seen.append(pager.getCurrentItem());
        }
        return seen.toString();
    }

    @Test
    public void slidesBounceBetweenBothEnds() {
        // With three slides, starting at 0, the ticks go 1, 2, then back 1, 0, then 1, 2, 1,
        // turning at each end.
        assertEquals("1210121", positions(3, 7));
    }

    @Test
    public void oneSlideStaysPut() {
        // With one slide there is nowhere to move, and the item stays 0.
        assertEquals("0000", positions(1, 4));
    }
}
