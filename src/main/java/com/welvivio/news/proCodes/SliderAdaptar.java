/*
 * Fills a ViewPager with one slide per CategoryList item, showing its title, a date and a
 * thumbnail loaded by Glide. Each instantiateItem call also requests that item's full post through
 * BloggerAPI. Only when the response arrives does the slide image get a click listener that copies
 * the post's fields into an Intent for DetailActivity. The inflated View itself is the page key
 * that destroyItem and isViewFromObject work with.
 */
package com.welvivio.news.proCodes;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvivio.news.R;
import com.welvivio.news.models.TimeAgo;
import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.api.BloggerAPI;
import com.welvivio.news.models.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SliderAdaptar extends PagerAdapter {
    private Context context;
    private List<CategoryList> items;

    public SliderAdaptar(Context context, List<CategoryList> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The row is inflated with no parent because it is added to the container by hand further
        // down.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.row_item_slider, null);

        ImageView imageView = view.findViewById(R.id.iv_featured);
        TextView textView = view.findViewById(R.id.tv_featuredTitle);
        TextView dateView = view.findViewById(R.id.featuredDate);


        // The title is parsed as HTML, so tags and entities render as styled text instead of raw
        // markup.
        textView.setText(Html.fromHtml(items.get(position).getJudul()));
        // parse reads from the start of the string and ignores trailing text, so a value with a
        // time part after the day still parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            dateView.setText(TimeAgo.From(simpleDateFormat.parse(items.get(position).getTanggal())));
        } catch (ParseException e) {
            e.printStackTrace();
            // If the value does not begin with that pattern, the raw string is shown instead.
            dateView.setText(items.get(position).getTanggal());
        }

        // thumbnail(0.25f) shows a quarter-size load first, and the placeholder covers the time
        // before either arrives.
        Glide.with(context).load(items.get(position).getThumbnail())
                .placeholder(R.drawable.placeholder).thumbnail(0.25f).centerCrop().into(imageView);

        // Until this asynchronous call succeeds, tapping the image does nothing; on failure or a
        // null body no listener is set.
        getJson(items.get(position).getId(), imageView);

        container.addView(view);
        return view;
    }

    // Loads the full post and makes the slide image open its detail screen
    private void getJson(String id, final ImageView thumbnail) {

        // The post id goes into the path of the Blogger v3 posts endpoint, and the whole URL is
        // passed to getPostDetail.
        String url = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/" + id + "?key=YOUR_API_KEY";
        BloggerAPI.getService().getPostDetail(url).enqueue(new Callback<ItemBlog>() {
            @Override
            public void onResponse(@NotNull Call<ItemBlog> call, @NotNull Response<ItemBlog> response) {
                ItemBlog blog = response.body();


                if (blog != null) {
                    final ArrayList<String> noLabel = new ArrayList<String>() {{
                        add("No CategoryList");
                    }};

                    Document doc = Jsoup.parse(blog.getContent());
                    // Every img tag in the post HTML is collected, but only the first one's src is
                    // passed on.
                    final Elements images = doc.select("img");

                    thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent detailIntent = new Intent(context,DetailActivity.class);

                            // If timestamConverter throws, the date extra is sent as an empty
                            // string.
                            String time = "";
                            try {
                                time = Util.timestamConverter(blog.getPublished());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            detailIntent.putExtra("url", blog.getUrl());
                            detailIntent.putExtra("title", blog.getTitle());
                            detailIntent.putExtra("content",blog.getContent());
                            detailIntent.putExtra("date", time);
                            detailIntent.putExtra("authorImage", "https:"+blog.getAuthor().getImage().getUrl());
                            Log.d("TAG", "onClick: .https:"+blog.getAuthor().getImage());
                            detailIntent.putExtra("authorName", blog.getAuthor().getDisplayName());
                            detailIntent.putExtra("blogId", blog.getId());

                            detailIntent.putExtra("post_comment",blog.getReplies().getTotalItems());
                            detailIntent.putExtra("post_commentlink",blog.getReplies().getSelfLink());

                            // With no img in the content, the literal "No Image" is sent, so the
                            // receiver has to check for that value.
                            if (images.size() != 0)
                                detailIntent.putExtra("image", images.get(0).attr("src"));
                            else
                                detailIntent.putExtra("image", "No Image");

                            if (blog.getLabels() != null && !blog.getLabels().isEmpty()) {
                                // Only the first label is passed, and as a String.
                                detailIntent.putExtra("label", "" + blog.getLabels().get(0));
                                Log.d("TAG", blog.getLabels().get(0));
                            }
                            else
                                detailIntent.putExtra("label", noLabel);

                            context.startActivity(detailIntent);
                        }
                    });

                }
            }

            @Override
            public void onFailure(@NotNull Call<ItemBlog> call, @NotNull Throwable t) {

            }
        });

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object removed here is the View returned by instantiateItem, so it can be cast
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
