/*
 * Lists the posts of one label. onCreate reads the label from the "lebel" extra, shows it as the
 * title, and hands an empty list and its adapter to loadLabel. loadLabel is static and
 * package-visible so DetailActivity can reuse it for its related posts; it appends the fetched
 * posts when the reply arrives.
 */
package com.welvivio.news.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.news.R;
import com.welvivio.news.Utils.CheckThemeMode;
import com.welvivio.news.adapters.PostAdapter;
import com.welvivio.news.api.Config;
import com.welvivio.news.api.Item;
import com.welvivio.news.api.PostList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The posts of the label sent in the "lebel" extra.
 */
public class LabelPostsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the layout inflates with the stored theme.
        setTheme(CheckThemeMode.isDark(this) ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        String label = getIntent().getStringExtra("lebel");
        setTitle(label);

        final List<Item> posts = new ArrayList<>();
        final PostAdapter adapter = new PostAdapter(this, posts);
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // Returns at once; the list stays empty until the callback below fills it.
        loadLabel(label, posts, adapter);
    }

    /**
     * Fetches the posts of a label into posts and refreshes the adapter that shows them.
     */
    static void loadLabel(String label, final List<Item> posts, final RecyclerView.Adapter<?> adapter) {
        // The label goes into the labels query parameter exactly as given, for example
        // labels=allcinema. fetchImages=true asks Blogger to include each post's images array.
        String URL = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/?fetchImages=true&labels=" + label + "&key=YOUR_API_KEY";
        // The request carries a whole URL; Config's client then replaces its scheme, host and port
        // and keeps the path and query.
        Config.getService().getPostList(URL).enqueue(new Callback<PostList>() {
            @Override
            public void onResponse(@NonNull Call<PostList> call, @NonNull Response<PostList> response) {
                PostList postList = response.body();
                // hasError is true both for a missing items field and for an empty one, so a label
                // with no posts adds nothing.
                if (postList != null && !postList.hasError()) {
                    // Posts are appended, not swapped in, so the caller's list object and adapter
                    // stay the same.
                    posts.addAll(postList.getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostList> call, @NonNull Throwable t) {
                // A failed request is only logged; the list stays as it was.
                Log.e("Constraints", "onFailure: ", t);
            }
        });
    }
}
