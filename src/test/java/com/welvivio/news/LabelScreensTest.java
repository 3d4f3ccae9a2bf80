package com.welvivio.news;

import static com.welvivio.news.Host.count;
import static com.welvivio.news.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.activities.LabelActivity;
import com.welvivio.news.activities.LabelPostsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelScreensTest {
    @Rule
    public final Host host = new Host();


    @Test
    public void allLabelsShowTheirPicturesAndOpenTheTappedLabel() {
        // No idleUntil here: the 34 labels and their pictures are present right after setup, with
        // no fetch to wait for.
        LabelActivity activity = Robolectric.buildActivity(LabelActivity.class).setup().get();
        RecyclerView labels = activity.findViewById(R.id.rv_list);
        assertEquals(34, count(labels));
        RecyclerView.ViewHolder second = labels.findViewHolderForAdapterPosition(1);
        assertEquals("anjali", ((TextView) second.itemView.findViewById(R.id.name)).getText().toString());
        ImageView picture = second.itemView.findViewById(R.id.label_img);
        // The picture is checked by the drawable resource it was created from.
        assertEquals(R.drawable.b, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The click goes to the placeHolder view inside the card, not to the item view.
        second.itemView.findViewById(R.id.placeHolder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelPostsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("anjali", next.getStringExtra("lebel"));
    }

    @Test
    public void labelPostsListsThatLabelsPostsAndOpensThem() throws Exception {
        Intent intent = new Intent().putExtra("lebel", "andrea");
        LabelPostsActivity activity = Robolectric.buildActivity(LabelPostsActivity.class, intent).setup().get();
        assertEquals("andrea", activity.getTitle().toString());
        RecyclerView posts = activity.findViewById(R.id.rv_list);
        // Posts load asynchronously, so the count is polled before it is checked.
        idleUntil(() -> count(posts) > 0);
        assertEquals(2, count(posts));
        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Recent 1", next.getStringExtra("title"));
        assertEquals("welvivio", next.getStringExtra("label"));
    }
}
