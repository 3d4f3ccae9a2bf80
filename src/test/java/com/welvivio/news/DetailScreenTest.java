/*
 * Robolectric tests of the detail screen and the adapters it opens from. Most tests reach a post
 * the way a reader does: open the "allcinema" list, wait for its posts to arrive through the Host
 * rule, tap the first row, and replay the started intent into a DetailActivity. showList instead
 * builds a bare detail screen and swaps its content for one list over a chosen adapter, so single
 * adapters can be checked in isolation. nextStarted reads what a tapped row launched.
 */
package com.welvivio.news;

import static com.welvivio.news.Host.count;
import static com.welvivio.news.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.welvivio.news.Utils.FullScreenDialougeFragment;
import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.activities.LabelPostsActivity;
import com.welvivio.news.adapters.RealatedPostAdapter;
import com.welvivio.news.api.Item;
import com.welvivio.news.bookmark.MyDatabase;
import com.welvivio.news.models.TimeAgo;
import com.welvivio.news.proCodes.AdapterListLabel;
import com.welvivio.news.proCodes.CategoryList;
import com.welvivio.news.proCodes.CommentAdapter;
import com.welvivio.news.proCodes.commentListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    @Rule
    public final Host host = new Host();


    /** Opens the first "allcinema" post the way a reader does, from its label's list. */
    private DetailActivity openSliderOne() throws Exception {
        // "lebel" is the key LabelPostsActivity reads.
        Intent intent = new Intent().putExtra("lebel", "allcinema");
        LabelPostsActivity list = Robolectric.buildActivity(LabelPostsActivity.class, intent).setup().get();
        RecyclerView posts = list.findViewById(R.id.rv_list);
        // The fetch is asynchronous, so the test waits until rows are bound before tapping.
        idleUntil(() -> count(posts) > 0);
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into a new activity.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** A detail screen with no post of its own, showing one list over the adapter made for it. */
    private RecyclerView showList(Function<Context, RecyclerView.Adapter<?>> adapter) {
        // content "" lets the body and gallery parsing run with nothing to show. The comment link
        // points under the host's URL, so the comment fetch still has a valid address.
        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, new Intent()
                .putExtra("content", "").putExtra("label", "none").putExtra("post_commentlink", host.url() + "x")).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter.apply(screen));
        screen.setContentView(list);
        // Runs the queued main-thread work so the list lays out and binds its rows before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static Intent nextStarted(RecyclerView list) {
        // The list was built with the activity as its context, so the cast gets back the screen
        // that started any activity.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePostAndOpensItsRelatedPosts() throws Exception {
        DetailActivity detail = openSliderOne();
        assertEquals("Slider one", text(detail.getWindow().getDecorView(), R.id.detail_title));
        assertEquals("Cinema Team", text(detail.getWindow().getDecorView(), R.id.detail_author));
        // The date is shown as relative time, so only its ending is checked.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.detail_date).endsWith("ago"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.detail_content).startsWith("First cinema story."));
        RecyclerView related = detail.findViewById(R.id.rv_related);
        // The related list holds all three "allcinema" posts, including the shown one.
        idleUntil(() -> count(related) == 3);
        related.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Slider three", shadowOf(detail).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void relatedPostWithoutLabelsOrImagesShowsAndOpens() {
        // Empty labels and images arrays, parsed the same way as a reply, test the path where
        // there is no label or picture.
        Item bare = new Gson().fromJson("{\"id\":\"2001\",\"title\":\"Bare\",\"content\":\"<p>No picture.</p>\","
                + "\"published\":\"2026-12-01T08:00:00Z\",\"labels\":[],\"images\":[],"
                + "\"author\":{\"displayName\":\"A\",\"image\":{\"url\":\"\"}}}", Item.class);
        RecyclerView list = showList(screen -> new RealatedPostAdapter(screen, Collections.singletonList(bare)));
        list.getChildAt(0).performClick();
        Intent next = nextStarted(list);
        // With no labels and no images, the adapter sends empty strings rather than leaving the
        // extras out.
        assertEquals("", next.getStringExtra("label"));
        assertEquals("", next.getStringExtra("image"));
    }

    @Test
    public void listsTheCommentsWithTheirAuthors() throws Exception {
        DetailActivity detail = openSliderOne();
        RecyclerView comments = detail.findViewById(R.id.rv_comments);
        idleUntil(() -> count(comments) == 2);
        assertEquals("Ravi", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_commentName));
        assertEquals("Meena", text(comments.findViewHolderForAdapterPosition(1).itemView, R.id.tv_commentName));
    }

    @Test
    public void commentTimesHonourPlusAndMinusOffsets() {
        // Two instants written with opposite offsets, +05:30 three hours ago and −08:00 seven
        // hours ago. Each expected text is built from the instant itself, so the adapter must
        // honour the offset in the string.
        OffsetDateTime plus = OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).minusHours(3);
        OffsetDateTime minus = OffsetDateTime.now(ZoneOffset.ofHours(-8)).minusHours(7);
        List<commentListModel> items = Arrays.asList(comment(plus), comment(minus));
        RecyclerView list = showList(screen -> new CommentAdapter(screen, items));
        assertEquals(TimeAgo.From(plus.toInstant().toEpochMilli()), text(list.getChildAt(0), R.id.tv_tglComment));
        assertEquals(TimeAgo.From(minus.toInstant().toEpochMilli()), text(list.getChildAt(1), R.id.tv_tglComment));
    }

    private static commentListModel comment(OffsetDateTime published) {
        // withNano(0) drops fractional seconds, so the string has whole seconds followed by its
        // offset.
        return new Gson().fromJson("{\"published\":\"" + published.withNano(0) + "\",\"content\":\"hi\","
                + "\"author\":{\"displayName\":\"A\",\"image\":{\"url\":\"\"}}}", commentListModel.class);
    }

    @Test
    public void galleryOpensAtTheTappedImageFollowsThePagesAndCloses() throws Exception {
        DetailActivity detail = openSliderOne();
        // Slider one's body holds two img tags.
        assertEquals(2, DetailActivity.imgList.size());
        detail.findViewById(R.id.detail_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment gallery = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(FullScreenDialougeFragment.TAG);
        // The tapped header image is the first body image, or is absent and clamped, so the
        // gallery opens at index 0.
        assertEquals(0, gallery.getArguments().getInt("posisi"));
        assertEquals("Slider one", gallery.getArguments().getString("judul"));
        View root = gallery.getView();
        // The counter is one-based over the image count.
        assertEquals("1/2", text(root, R.id.tv_posisiGambar));
        ((ViewPager) root.findViewById(R.id.pagerGambar)).setCurrentItem(1);
        assertEquals("2/2", text(root, R.id.tv_posisiGambar));
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child; clicking it dismisses the
        // gallery.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detail.getSupportFragmentManager().findFragmentByTag(FullScreenDialougeFragment.TAG));
        // Shown by display(), with no arguments given, it opens at the first image.
        FullScreenDialougeFragment shown = FullScreenDialougeFragment.display(detail.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", text(shown.getView(), R.id.tv_posisiGambar));
    }

    @Test
    public void bookmarkSavesKeepsAndRemovesThePost() throws Exception {
        DetailActivity detail = openSliderOne();
        Button bookmark = detail.findViewById(R.id.detail_bookmark);
        // Expects no bookmark row for 1001 before the first tap.
        assertEquals("Bookmark", bookmark.getText().toString());
        bookmark.performClick();
        assertEquals("Bookmarked", bookmark.getText().toString());

        // A fresh screen with the same intent must read the saved row and show it as bookmarked.
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get();
        Button shown = again.findViewById(R.id.detail_bookmark);
        assertEquals("Bookmarked", shown.getText().toString());
        // A second handle on the same database file checks the stored row directly.
        MyDatabase db = Room.databaseBuilder(again, MyDatabase.class, MyDatabase.DB_NAME).allowMainThreadQueries().build();
        assertEquals("Slider one", db.daoAccess().isBookmark("1001").title);
        // Tapping again on the new screen deletes the row that the first screen saved.
        shown.performClick();
        assertEquals("Bookmark", shown.getText().toString());
        assertNull(db.daoAccess().isBookmark("1001"));
        db.close();
    }

    @Test
    public void categoryListRowOpensItsFetchedPostWithTheLabelAsAList() throws Exception {
        RecyclerView list = showList(screen -> new AdapterListLabel(screen, Arrays.asList(
                new CategoryList("1011", "", "2026-11-01", "Unlabelled", ""),
                new CategoryList("1001", "", "2026-12-10", "Slider one", ""))));
        View row = list.getChildAt(0);
        assertEquals("Unlabelled", text(row, R.id.titleView));
        // The row gets its click listener only after its post has been fetched, so the test waits
        // for it.
        idleUntil(row::hasOnClickListeners);
        row.performClick();
        Intent next = nextStarted(list);
        // Post 1011 has no labels, so the label extra arrives as a one-entry list, which
        // DetailActivity accepts.
        assertEquals(Collections.singletonList("No CategoryList"), next.getSerializableExtra("label"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals("Unlabelled", text(detail.getWindow().getDecorView(), R.id.detail_title));
        // The row bound to the other post drops its listener until that post has been fetched.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        row.performClick();
        // Before its post arrives, the rebound row has no listener, so the tap starts nothing.
        assertNull(nextStarted(list));
        idleUntil(row::hasOnClickListeners);
        row.performClick();
        assertEquals("Slider one", nextStarted(list).getStringExtra("title"));
    }
}
