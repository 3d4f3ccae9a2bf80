/*
 * Lists CategoryList entries as rows with a title, a relative date and a thumbnail, and opens
 * DetailActivity for a row once that row's post has been fetched in full. Binding a row fills its
 * views from the list entry and, in the same step, requests the post's details from the Blogger v3
 * API by the entry's id. The row's tag holds the id it currently shows, and the response callback
 * checks that id before it attaches a click listener built from the fetched post. Until a matching
 * response arrives the row has no listener, and a failed request leaves it without one.
 */
package com.welvivio.news.proCodes;

import android.content.Context;
import android.content.Intent;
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

public class AdapterLabel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Declare Variables
    private Context context;
    /**
     * Rows are read from this list by position, and its size is the item count.
     */
    private List<CategoryList> items;

    public AdapterLabel(Context context, List<CategoryList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the featured row layout and the one holder type, whatever its position.
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_featured, parent, false);
        return new FeaturedHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryList item = items.get(position);
        FeaturedHolder myHolder = (FeaturedHolder) holder;
        // Any exception raised while filling the row is caught and dropped. The row then keeps
        // whatever views were set before the throw, and the detail request may already be in
        // flight.
        try {
            myHolder.setData(item);
        }
        catch (Exception e) {

        }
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

            // The fetch starts before the views are filled; its click listener is attached only
            // when the response arrives, so a row is not clickable until then.
            // The last post's listener goes, and the row remembers which post it shows, so a
            // response for an earlier post sets no listener.
            itemView.setOnClickListener(null);
            itemView.setTag(list.getId());
            getJson(list.getId());

            judul.setText(list.getJudul());

            // A new formatter is made on each bind. Parsing stops once the year-month-day pattern
            // is matched, so a full timestamp still parses but loses its time of day. Text that
            // does not start in that form is shown raw.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = input.parse(list.getTanggal());
                tgl.setText(TimeAgo.From(date));
            } catch (ParseException e) {
                e.printStackTrace();
                tgl.setText(list.getTanggal());
            }

            // Glide replaces any earlier request on this ImageView, so a recycled row does not go
            // on loading the previous row's thumbnail.
            Glide.with(context).load(list.getThumbnail()).centerCrop()
                    .into(thumb);

            // Clips drawing to the view's outline, so a shaped background such as one with rounded
            // corners also shapes the picture.
            thumb.setClipToOutline(true);
        }


        private void getJson(String id) {
            // The post id is appended to the Blogger v3 posts path as is, followed by a key query
            // parameter.
            String link = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/" + id + "?key=YOUR_API_KEY";

            BloggerAPI.getService().getPostDetail(link).enqueue(new Callback<ItemBlog>() {
                @Override
                public void onResponse(Call<ItemBlog> call, Response<ItemBlog> response) {
                    // Retrofit on Android runs this callback on the main thread, which is why
                    // views can be touched here. The body is null for a non-success status, and
                    // then no listener is attached, the same as when the tag does not match.
                    final ItemBlog ib = response.body();
                    if (ib != null && id.equals(itemView.getTag())) {
                        // This list is sent as the label extra only when the post has no labels.
                        // DetailActivity therefore receives a list in that case and a String
                        // otherwise.
                        final ArrayList no_label = new ArrayList<String>() {{
                            add("No CategoryList");
                        }};
                        // The post's HTML is parsed once per response. The click handler reuses
                        // the img elements found here, so a tap does not parse again.
                        Document document = Jsoup.parse(ib.getContent());
                        final Elements elements = document.select("img");
                        // Set only while this holder still shows the fetched post; a recycled
                        // holder waits for its own post's response.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, DetailActivity.class);
                                // This keeps its initial value when the published time fails to
                                // convert, and the failure is only printed.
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
                                // Prefixing "https:" gives a complete URL only when the stored
                                // author image URL begins with "//".
                                intent.putExtra("authorImage", "https:" + ib.getAuthor().getImage().getUrl());
                                Log.d("TAGA", "onClick: .https:" + ib.getAuthor().getImage().getUrl());
                                intent.putExtra("authorName", ib.getAuthor().getDisplayName());
                                intent.putExtra("blogId", ib.getId());
                                intent.putExtra("post_comment", ib.getReplies().getTotalItems());
                                intent.putExtra("post_commentlink", ib.getReplies().getSelfLink());
                                // The first img element in document order supplies the image
                                // extra. A post with no images sends the text "No Image" instead.
                                if (elements.size() != 0) {
                                    intent.putExtra("image", elements.get(0).attr("src"));
                                } else {
                                    intent.putExtra("image", "No Image");
                                }
                                if (ib.getLabels() != null && !ib.getLabels().isEmpty()) {
                                    // Only the first label is passed.
                                    intent.putExtra("label", "" + ib.getLabels().get(0));
                                    Log.d("TAG", ib.getLabels().get(0));
                                } else {
                                    intent.putExtra("label", no_label);
                                }
                                context.startActivity(intent);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ItemBlog> call, Throwable t) {
                    // A failed request is only logged, and the row stays without a click listener
                    // until it is bound again.
                    Log.e("Constraints", "onFailure: ", t);
                }
            });
        }


    }


}
