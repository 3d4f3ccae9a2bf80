package com.welvivio.news;

import static com.welvivio.news.Host.count;
import static com.welvivio.news.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The 2000dp-high screen lets all four home rows be laid out at once; row() depends on that, since
 * findViewHolderForAdapterPosition gives null for a position that has no bound holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeScreenTest {
    @Rule
    public final Host host = new Host();
    private MainActivity activity;


    private View row(int position) {
        RecyclerView home = activity.findViewById(R.id.rv_home);
        // Throws NullPointerException if the row is not laid out yet, which idleUntil then reports
        // as a failure.
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits on the recent, featured and slider rows only; row 1, the label strip, is not
        // waited on.
        idleUntil(() -> count(row(3).findViewById(R.id.rv_recent)) > 0 && count(row(2).findViewById(R.id.rv_label)) > 0
                && ((ViewPager) row(0).findViewById(R.id.vp_slider)).getAdapter().getCount() > 0);
    }

    /** Binds a home row again, as the list does when the row scrolls back into view. */
    private void bindAgain(int position) {
        RecyclerView home = activity.findViewById(R.id.rv_home);
        // Binding the holder already at that position runs the row's bind code again on the same
        // views, with no new holder and no layout pass.
        home.getAdapter().bindViewHolder(home.findViewHolderForAdapterPosition(position), position);
    }

    private static long timerThreads() {
        // Counts live threads whose names start with "Timer-", the default name java.util.Timer
        // gives its thread. The slider test uses this to see that a rebind leaves no extra timer
        // running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private String openedTitle() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one, or
        // null when none is left.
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
        // The slide's click listener is set once its data arrives, so the click waits for it.
        idleUntil(slide::hasOnClickListeners);
        slide.performClick();
        assertEquals("Slider one", openedTitle());
        // The slider's timer moves the pager from item 0 to item 1 without any touch.
        idleUntil(() -> pager.getCurrentItem() == 1);
        // A bind of the same row again, as when it comes back from a scroll; its fetch lands again.
        Object before = pager.getAdapter();
        View loading = row(0).findViewById(R.id.shimmer3);
        // Taken before the rebind; after it the count must fall back to this value, so the first
        // bind's timer thread has ended.
        long timers = timerThreads();
        ((RecyclerView) activity.findViewById(R.id.rv_home)).getAdapter().notifyItemChanged(0, "bound again");
        // The rebind gives the pager a new adapter, so the reference comparison shows that the
        // second fetch has landed.
        idleUntil(() -> pager.getAdapter() != before && loading.getVisibility() == View.GONE);
        assertEquals(3, pager.getAdapter().getCount());
        // The new bind's timer takes the place of the old one.
        idleUntil(() -> timerThreads() == timers);
    }

    @Test
    public void labelStripOpensLabelPostsAndSeeAllOpensAllLabels() throws Exception {
        open();
        RecyclerView strip = row(1).findViewById(R.id.rv_label_homepage);
        strip.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelPostsActivity.class.getName(), next.getComponent().getClassName());
        // The extra key is spelled "lebel", and LabelPostsActivity reads that same key.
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
        // The card bound to the other post drops its listener until that post has been fetched.
        featured.getAdapter().bindViewHolder(featured.getChildViewHolder(first), 1);
        first.performClick();
        // With no listener the click starts nothing, so no intent is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleUntil(first::hasOnClickListeners);
        first.performClick();
        assertEquals("செய்தி இரண்டு", openedTitle());
        // The row bound again shows its label's posts once.
        bindAgain(2);
        View loading = row(2).findViewById(R.id.shimmer2);
        idleUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(2, count(featured));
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
        // Page 1 covers 0 to 3 and carries nextPageToken "3"; page 2 covers 3 to min(6, 5) = 5 and
        // carries no token, so the button turns to the all-loaded state.
        idleUntil(() -> count(recent) == 5);
        // The text ends with a space, and differs from the one the empty-results test expects.
        assertEquals("ALL Post Loaded ", more.getText().toString());
        assertFalse(more.isEnabled());
        // The row bound again, as after a scroll away and back, keeps the pages it has.
        bindAgain(3);
        View loading = row(3).findViewById(R.id.shimmer1);
        idleUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(5, count(recent));
        assertEquals("welvivio", ((TextView) recent.getChildAt(0).findViewById(R.id.post_label)).getText().toString());
        recent.getChildAt(0).performClick();
        assertEquals("Recent 1", openedTitle());
    }

    @Test
    public void postsWithoutImagesStillFillTheSliderAndFeaturedRow() throws Exception {
        // The one post has no img tag, so fetchImages gives it an empty images array. Its two
        // labels put it in both the slider and the featured row.
        Path bare = Files.createTempFile("blog", ".json");
        Files.write(bare, ("{\"posts\": [{\"id\": \"2001\", \"published\": \"2026-12-01T08:00:00Z\", \"url\": \"u\","
                + " \"title\": \"Bare\", \"content\": \"<p>No picture.</p>\", \"labels\": [\"allcinema\", \"சினிமா செய்திகள்\"],"
                + " \"author\": {\"displayName\": \"A\", \"image\": {\"url\": \"//localhost/a.png\"}}}], \"comments\": {}}")
                .getBytes(StandardCharsets.UTF_8));
        host.use(bare);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> count(row(2).findViewById(R.id.rv_label)) == 1
                && ((ViewPager) row(0).findViewById(R.id.vp_slider)).getAdapter().getCount() == 1);
    }

    @Test
    public void emptyResultsLeaveTheLoadingRowsShown() throws Exception {
        Path empty = Files.createTempFile("blog", ".json");
        Files.write(empty, "{\"posts\": [], \"comments\": {}}".getBytes());
        host.use(empty);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button more = row(3).findViewById(R.id.btnLoadpost);
        idleUntil(() -> more.getVisibility() == View.VISIBLE);
        // An empty first page gives "All Post Loaded", with different case and no trailing space,
        // unlike the text after the last page.
        assertEquals("All Post Loaded", more.getText().toString());
        // The slider and featured shimmers stay visible because no post arrives to replace them.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.shimmer3).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.shimmer2).getVisibility());
    }
}
