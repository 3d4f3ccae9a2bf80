/*
 * Builds the reading screen for one post from the intent extras. onCreate fills the header and
 * body and copies the body's img srcs into the static imgList that the full-screen gallery reads.
 * It then starts two asynchronous fetches that fill their lists when replies arrive: the label's
 * posts through LabelPostsActivity.loadLabel, and the comments through BloggerAPI. The bookmark
 * button reads and writes a Room table on the main thread; the table is opened in onCreate and
 * closed in onDestroy.
 */
package com.welvivio.news.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.welvivio.news.R;
import com.welvivio.news.Utils.CheckThemeMode;
import com.welvivio.news.Utils.FullScreenDialougeFragment;
import com.welvivio.news.adapters.RealatedPostAdapter;
import com.welvivio.news.api.BloggerAPI;
import com.welvivio.news.api.Item;
import com.welvivio.news.bookmark.MyDatabase;
import com.welvivio.news.bookmark.blog;
import com.welvivio.news.proCodes.CommentAdapter;
import com.welvivio.news.proCodes.CommentList;
import com.welvivio.news.proCodes.commentListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One post from the extras the lists send: its content, image gallery, related posts of its
 * label, comments, and the bookmark switch.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * The img srcs of the shown post's content, read by the full-screen gallery.
     */
    public static List<String> imgList = new ArrayList<>();

    /**
     * Opened in onCreate and closed in onDestroy; both click handlers query it directly on the
     * main thread.
     */
    private MyDatabase myDatabase;
    private Button bookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // keep the default theme.
        setTheme(CheckThemeMode.isDark(this) ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        final Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        final String content = intent.getStringExtra("content");
        final String image = intent.getStringExtra("image");
        final String blogId = intent.getStringExtra("blogId");
        // A String, or a list holding one entry for a post without labels.
        Serializable labelExtra = intent.getSerializableExtra("label");
        // Only the first entry of a list is used, so a list extra needs at least one entry. For
        // example ["No CategoryList"] becomes "No CategoryList", while a plain String extra passes
        // through unchanged.
        final String label = labelExtra instanceof List ? String.valueOf(((List<?>) labelExtra).get(0)) : (String) labelExtra;

        ((TextView) findViewById(R.id.detail_title)).setText(title);
        ((TextView) findViewById(R.id.detail_date)).setText(intent.getStringExtra("date"));
        ((TextView) findViewById(R.id.detail_author)).setText(intent.getStringExtra("authorName"));
        ((TextView) findViewById(R.id.detail_content)).setText(Html.fromHtml(content));
        Glide.with(this).load(intent.getStringExtra("authorImage")).placeholder(R.drawable.avater)
                .into((ImageView) findViewById(R.id.detail_author_image));

        // A new list replaces the one left by an earlier detail screen, so the gallery never shows
        // another post's images. With empty content the list simply stays empty.
        imgList = new ArrayList<>();
        for (Element img : Jsoup.parse(content).select("img")) {
            imgList.add(img.attr("src"));
        }
        ImageView imageView = findViewById(R.id.detail_image);
        // A null, empty or "No Image" value leaves the image view as the layout draws it, but the
        // gallery click below is still wired.
        if (image != null && !image.isEmpty() && !image.equals("No Image")) {
            Glide.with(this).load(image).placeholder(R.drawable.placeholder).centerCrop().into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post whose body has no img tags has nothing to page through, so the tap does
                // nothing.
                if (imgList.isEmpty()) return;
                Bundle args = new Bundle();
                // indexOf returns -1 when the header image is not one of the body's images; max
                // clamps that to 0, so the gallery then opens at the first image.
                args.putInt("posisi", Math.max(0, imgList.indexOf(image)));
                args.putString("judul", title);
                FullScreenDialougeFragment fragment = new FullScreenDialougeFragment();
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), FullScreenDialougeFragment.TAG);
            }
        });

        // Both fetches are asynchronous; the lists start empty and fill when their replies arrive.
        setRelated(label);
        setComments(intent.getStringExtra("post_comment"), intent.getStringExtra("post_commentlink"));

        // fallbackToDestructiveMigration drops the stored bookmarks if the schema version changes.
        // allowMainThreadQueries is needed because isBookmark runs on the UI thread here and in
        // the click handler.
        myDatabase = Room.databaseBuilder(this, MyDatabase.class, MyDatabase.DB_NAME)
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        bookmark = findViewById(R.id.detail_bookmark);
        // isBookmark returns the first row with this blogID or null, so any matching row counts as
        // saved.
        showBookmark(myDatabase.daoAccess().isBookmark(blogId) != null);
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The table is read again on each tap instead of trusting the button state, so the
                // toggle follows what is actually stored.
                if (myDatabase.daoAccess().isBookmark(blogId) != null) {
                    // Removes every row with this blogID, not only one.
                    myDatabase.daoAccess().BookmarkDelete(blogId);
                    showBookmark(false);
                } else {
                    // The row is rebuilt from the same extras the screen shows. label is the
                    // single resolved label, even when the extra arrived as a list.
                    blog post = new blog();
                    post.title = title;
                    post.content = content;
                    post.image = image;
                    post.blogID = blogId;
                    post.date = intent.getStringExtra("date");
                    post.label = label;
                    post.authorname = intent.getStringExtra("authorName");
                    post.authorimage = intent.getStringExtra("authorImage");
                    post.commentLink = intent.getStringExtra("post_commentlink");
                    // Insert runs only after the existence check above, so this screen stores at
                    // most one row per blogID.
                    myDatabase.daoAccess().insertTodo(post);
                    showBookmark(true);
                }
            }
        });
    }

    /**
     * Sets both the text ("Bookmark" or "Bookmarked" in the tests) and the selected state, so the
     * two always agree.
     */
    private void showBookmark(boolean saved) {
        bookmark.setText(saved ? R.string.bookmarked : R.string.bookmark);
        bookmark.setSelected(saved);
    }

    /**
     * Fills the related list through the same loader as LabelPostsActivity. The list includes
     * every post of the label, the shown post among them.
     */
    private void setRelated(String label) {
        final List<Item> related = new ArrayList<>();
        final RealatedPostAdapter adapter = new RealatedPostAdapter(this, related);
        RecyclerView rv = findViewById(R.id.rv_related);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        LabelPostsActivity.loadLabel(label, related, adapter);
    }

    /**
     * count is formatted into the comments string as given. The list below starts empty and is
     * filled by the callback.
     */
    private void setComments(String count, String link) {
        ((TextView) findViewById(R.id.detail_comment_count)).setText(getString(R.string.comments, count));
        final List<commentListModel> comments = new ArrayList<>();
        final CommentAdapter adapter = new CommentAdapter(this, comments);
        RecyclerView rv = findViewById(R.id.rv_comments);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // The key parameter starts the query, so link must carry no query of its own. The whole
        // URL goes to the shared client, whose interceptor replaces scheme, host and port.
        BloggerAPI.getService().getComments(link + "?key=YOUR_API_KEY").enqueue(new Callback<CommentList>() {
            @Override
            public void onResponse(@NonNull Call<CommentList> call, @NonNull Response<CommentList> response) {
                CommentList commentList = response.body();
                // Blogger sends no items for a post without comments; the list then stays empty.
                if (commentList != null && commentList.getItems() != null) {
                    comments.addAll(commentList.getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommentList> call, @NonNull Throwable t) {
                // On failure the list stays empty and nothing is shown to the reader.
                Log.e("Constraints", "onFailure: ", t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the handle this screen opened; the click handler must not run after this.
        myDatabase.close();
        super.onDestroy();
    }
}
