package com.welvivio.news;

import static com.welvivio.news.Host.count;
import static com.welvivio.news.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.activities.LabelActivity;
import com.welvivio.news.activities.LabelPostsActivity;
import com.welvivio.news.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeScreenTest {
    @Rule
    public final Host host = new Host();
    private MainActivity activity;


    private View row(int position) {
        RecyclerView home = activity.findViewById(R.id.rv_home);
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> count(row(3).findViewById(R.id.rv_recent)) > 0 && count(row(2).findViewById(R.id.rv_label)) > 0
                && ((ViewPager) row(0).findViewById(R.id.vp_slider)).getAdapter().getCount() > 0);
    }

    private String openedTitle() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("title");
    }

    @Test
    public void sliderShowsAllcinemaPostsOnceAdvancesByTimerAndOpensTappedSlide() throws Exception {
        open();
        ViewPager pager = row(0).findViewById(R.id.vp_slider);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, row(0).findViewById(R.id.shimmer3).getVisibility());
        TextView title = pager.getChildAt(0).findViewById(R.id.tv_featuredTitle);
        assertEquals("Slider one", title.getText().toString());
        View slide = pager.getChildAt(0).findViewById(R.id.iv_featured);
        idleUntil(slide::hasOnClickListeners);
        slide.performClick();
        assertEquals("Slider one", openedTitle());
        idleUntil(() -> pager.getCurrentItem() == 1);
        // A bind of the same row again, as when it comes back from a scroll; its fetch lands again.
        Object before = pager.getAdapter();
        View loading = row(0).findViewById(R.id.shimmer3);
        ((RecyclerView) activity.findViewById(R.id.rv_home)).getAdapter().notifyItemChanged(0, "bound again");
        idleUntil(() -> pager.getAdapter() != before && loading.getVisibility() == View.GONE);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void labelStripOpensLabelPostsAndSeeAllOpensAllLabels() throws Exception {
        open();
        RecyclerView strip = row(1).findViewById(R.id.rv_label_homepage);
        strip.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelPostsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("andrea", next.getStringExtra("lebel"));
        row(1).findViewById(R.id.tv_see_all).performClick();
        assertEquals(LabelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void featuredRowShowsItsLabelsPostsAndOpensThem() throws Exception {
        open();
        RecyclerView featured = row(2).findViewById(R.id.rv_label);
        assertEquals(2, count(featured));
        assertEquals("சினிமா செய்திகள்", ((TextView) row(2).findViewById(R.id.tv_home3)).getText().toString());
        View first = featured.getChildAt(0);
        assertEquals("செய்தி ஒன்று", ((TextView) first.findViewById(R.id.titleView)).getText().toString());
        idleUntil(first::hasOnClickListeners);
        first.performClick();
        assertEquals("செய்தி ஒன்று", openedTitle());
        row(2).findViewById(R.id.tv_see_all).performClick();
        assertEquals("சினிமா செய்திகள்", shadowOf(activity).getNextStartedActivity().getStringExtra("lebel"));
    }

    @Test
    public void recentPostsPageWithLoadMoreUntilAllAreLoaded() throws Exception {
        open();
        RecyclerView recent = row(3).findViewById(R.id.rv_recent);
        Button more = row(3).findViewById(R.id.btnLoadpost);
        assertEquals(Host.PAGE_SIZE, count(recent));
        assertEquals("LOAD MORE", more.getText().toString());
        more.performClick();
        idleUntil(() -> count(recent) == 5);
        assertEquals("ALL Post Loaded ", more.getText().toString());
        assertFalse(more.isEnabled());
        recent.getChildAt(0).performClick();
        assertEquals("Recent 1", openedTitle());
    }

    @Test
    public void emptyResultsLeaveTheLoadingRowsShown() throws Exception {
        Path empty = Files.createTempFile("blog", ".json");
        Files.write(empty, "{\"posts\": [], \"comments\": {}}".getBytes());
        host.use(empty);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button more = row(3).findViewById(R.id.btnLoadpost);
        idleUntil(() -> more.getVisibility() == View.VISIBLE);
        assertEquals("All Post Loaded", more.getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.shimmer3).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.shimmer2).getVisibility());
    }
}
