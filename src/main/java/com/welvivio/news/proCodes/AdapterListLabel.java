/*
 * Shows CategoryList entries as featured rows and fetches each bound row's full post from the
 * Blogger v3 API, so that tapping the row can open DetailActivity with that post. The views are
 * filled straight from the list entry, while the click target depends on the asynchronous
 * response. The row's tag carries the post id of the latest bind, and the callback attaches a
 * listener only when the response's id still matches it. A row with no thumbnail URL shows the
 * placeholder drawable instead of loading a remote image. Failed requests are ignored, which
 * leaves the row unclickable.
 */
package com.welvivio.news.proCodes;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvivio.news.R;
import com.welvivio.news.models.TimeAgo;
import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.api.BloggerAPI;
import com.welvivio.news.models.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterListLabel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Declare Variables
    private Context context;
    /**
     * Entries are looked up by adapter position, and the list's size gives the item count.
     */
    private List<CategoryList> items;

    public AdapterListLabel(Context context, List<CategoryList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_featured, parent, false);
        return new FeaturedHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryList item = items.get(position);
        FeaturedHolder myHolder = (FeaturedHolder) holder;
        myHolder.setData(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // pass the data inside each item
    class FeaturedHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView judul, tgl;

        FeaturedHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imageView);
            judul = itemView.findViewById(R.id.titleView);
            tgl = itemView.findViewById(R.id.dateView);
        }

        void setData(CategoryList list) {

            // Each bind issues a fresh request, so scrolling back over a row fetches it again.
            // The last post's listener goes, and the row remembers which post it shows, so a
            // response for an earlier post sets no listener.
            itemView.setOnClickListener(null);
            itemView.setTag(list.getId());
            getJson(list.getId());

            judul.setText(list.getJudul());

            // A fresh formatter is used on each bind, and parsing stops after year-month-day, so
            // trailing time text is ignored. A string that does not match falls back to being
            // shown raw.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = input.parse(list.getTanggal());
                tgl.setText(TimeAgo.From(date));
            } catch (ParseException e) {
                e.printStackTrace();
                tgl.setText(list.getTanggal());
            }

            // TextUtils.isEmpty covers both null and empty, and either case loads the placeholder
            // drawable directly. When there is a URL, the placeholder shows until the image
            // arrives.
            if(!TextUtils.isEmpty(list.getThumbnail())) {
                Glide.with(context).load(list.getThumbnail()).placeholder(R.drawable.bg_placeholder).centerCrop()
                        .into(thumb);
            }else {
                Glide.with(context).load(R.drawable.bg_placeholder)
                        .into(thumb);
            }
        }


        private void getJson(String id) {
            // The post id goes into the Blogger v3 posts path, followed by a key query parameter.
            String link = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/" + id + "?key=YOUR_API_KEY";

            BloggerAPI.getService().getPostDetail(link).enqueue(new Callback<ItemBlog>() {
                @Override
                public void onResponse(Call<ItemBlog> call, Response<ItemBlog> response) {
                    // body() is null when the server answers with a non-success status. The id
                    // check also skips responses for posts this row no longer shows.
                    final ItemBlog ib = response.body();
                    if (ib != null && id.equals(itemView.getTag())) {
                        // This list becomes the label extra only when the post has no labels, so
                        // in that case the extra is a list rather than a String.
                        final ArrayList no_label = new ArrayList<String>() {{
                            add("No CategoryList");
                        }};

                        // Parsing happens once, when the response arrives, and the img elements
                        // are kept for the click handler.
                        Document document = Jsoup.parse(ib.getContent());
                        final Elements elements = document.select("img");
                        // Set only while this holder still shows the fetched post; a recycled
                        // holder waits for its own post's response.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, DetailActivity.class);
                                // If the published time cannot be converted, this initial value is
                                // what goes out as the date extra.
                                String times = "";


                                try {
                                    times = Util.timestamConverter(ib.getPublished());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                intent.putExtra("url", ib.getUrl());
                                intent.putExtra("title", ib.getTitle());
                                intent.putExtra("content", ib.getContent());
                                intent.putExtra("date", times);
                                // The "https:" prefix yields a complete address only for a stored
                                // URL that begins with "//".
                                intent.putExtra("authorImage", "https:" + ib.getAuthor().getImage().getUrl());
                                Log.d("TAGA", "onClick: .https:" + ib.getAuthor().getImage().getUrl());
                                intent.putExtra("authorName", ib.getAuthor().getDisplayName());
                                intent.putExtra("blogId", ib.getId());
                                intent.putExtra("post_comment", ib.getReplies().getTotalItems());
                                intent.putExtra("post_commentlink", ib.getReplies().getSelfLink());
                                // The first img element's src is forwarded. With no images, the
                                // extra is the text "No Image".
                                if (elements.size() != 0) {
                                    intent.putExtra("image", elements.get(0).attr("src"));
                                } else {
                                    intent.putExtra("image", "No Image");
                                }
                                if (ib.getLabels() != null && !ib.getLabels().isEmpty()) {
                                    // Takes the first label only.
                                    intent.putExtra("label", "" + ib.getLabels().get(0));
                                    Log.d("TAG", ib.getLabels().get(0));
                                } else {
                                    intent.putExtra("label", no_label);
                                }
                                // Starting an activity from a context that is not an Activity
                                // needs this flag, so the click works whichever context the
                                // adapter was given.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                context.startActivity(intent);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ItemBlog> call, Throwable t) {

                }
            });
        }


    }


}
