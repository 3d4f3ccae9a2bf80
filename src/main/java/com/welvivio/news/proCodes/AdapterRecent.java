/*
 * Lists fully loaded blog posts and opens DetailActivity when a row is tapped. Each row shows the
 * title, a relative date, a text excerpt, the first label, the author and a lead image. No network
 * call is made here: every value comes from the ItemBlog already in the list, so a row is
 * clickable as soon as it is bound. Each bind parses the post's HTML content with Jsoup once. That
 * result supplies the excerpt, the lead image and the image extra sent on click.
 */
package com.welvivio.news.proCodes;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.welvivio.news.models.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AdapterRecent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Posts are read by position, and the list size is the row count.
     */
    private List<ItemBlog> items;

    public AdapterRecent(Context context, List<ItemBlog> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_recent, parent, false);
        return new FeaturedHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemBlog item = items.get(position);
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
        TextView judul, tgl,label,desk;
        TextView authorName;
        CircleImageView authorImage;

        FeaturedHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.post_image);
            judul = itemView.findViewById(R.id.post_title);
            tgl = itemView.findViewById(R.id.post_date);
            label=itemView.findViewById(R.id.post_label);
            authorName=itemView.findViewById(R.id.author_name);
            authorImage=itemView.findViewById(R.id.author_image);
            desk=itemView.findViewById(R.id.post_description);
        }

        void setData(final ItemBlog data) {

            // The title is rendered as HTML, so entities and tags in it display as formatted text.
            judul.setText(Html.fromHtml(data.getTitle()));
            final ArrayList no_label = new ArrayList<String>() {{
                add("No CategoryList");
            }};

            // Only the year-month-day prefix of the published value is parsed. If the value does
            // not match, it is shown raw.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = input.parse(data.getPublished());
                tgl.setText(TimeAgo.From(date));
            } catch (ParseException e) {
                e.printStackTrace();
                tgl.setText(data.getPublished());
            }


            Document document = Jsoup.parse(data.getContent());
            final Elements elements = document.select("img");
            ArrayList<String> multi_thumb = new ArrayList<>();

            for (int i = 0; i < elements.size(); i++) {
                multi_thumb.add(elements.get(i).attr("src"));
            }
            // The excerpt is the post's visible text with the tags removed, cut at 260 characters.
            // A 300-character text shows its first 260 characters plus "...", while a text of 260
            // characters or fewer is shown whole.
            String deskstr = document.text();
            if(!TextUtils.isEmpty(deskstr)){
                try {
                    desk.setText(deskstr.length() > 260 ? deskstr.substring(0, 260) + "..." : deskstr);
                }catch (Exception e){
                }
            }else {
                // This also covers content with no text at all, such as only images, so the view
                // never keeps an earlier row's excerpt.
                desk.setText("No data");
            }


            // The first img in the content is the lead image, and with none the launcher icon is
            // loaded instead. thumbnail(0.25f) shows a quarter-size load of the same image while
            // the full one arrives.
            if (elements.size() != 0) {
                Glide.with(context).load(elements.get(0).attr("src"))
                        .placeholder(R.drawable.banner)
                        .thumbnail(0.25f)
                        .centerCrop()
                        .into(thumb);
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher)
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.banner)
                        .centerCrop()
                        .into(thumb);
            }

            // The author is read without a null check, so every post in the list is expected to
            // carry one.
            authorName.setText(data.getAuthor().getDisplayName());

            // The label view shows the first label, or "no label", so a recycled view never keeps
            // the previous row's text.
            if(data.getLabels()==null || data.getLabels().isEmpty()){
                label.setText("no label");
            }else {
                label.setText(data.getLabels().get(0));
            }
            // "https:" is prefixed, so the author image URL becomes complete only when it starts
            // with "//".
            Glide.with(context).load("https:" + data.getAuthor().getImage().getUrl())
                    .thumbnail(0.25f)
                    .placeholder(R.drawable.banner)
                    .centerCrop()
                    .into(authorImage);
            // A new listener is set on every bind and captures this row's post and parsed images,
            // so a recycled row never opens the previous post.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, DetailActivity.class);
                    // This is left at its initial value if the published time cannot be converted,
                    // and the error is only printed.
                    String times = "";


                    try {
                        times = Util.timestamConverter(data.getPublished());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("url", data.getUrl());
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("content", data.getContent());
                    intent.putExtra("date", times);
                    intent.putExtra("authorImage", "https:" + data.getAuthor().getImage().getUrl());
                    intent.putExtra("authorName", data.getAuthor().getDisplayName());
                    intent.putExtra("blogId", data.getId());
                    intent.putExtra("post_comment", data.getReplies().getTotalItems());
                    intent.putExtra("post_commentlink", data.getReplies().getSelfLink());
                    if (elements.size() != 0) {
                        intent.putExtra("image", elements.get(0).attr("src"));
                    } else {
                        intent.putExtra("image", "No Image");
                    }
                    if (data.getLabels() != null && !data.getLabels().isEmpty()) {
                        // Only the first label is forwarded.
                        intent.putExtra("label", "" + data.getLabels().get(0));
                        Log.d("TAG", data.getLabels().get(0));
                    } else {
                        // Posts without labels send the String "No Category", so in this adapter
                        // the label extra is a String in both branches.
                        intent.putExtra("label", "No Category");
                    }
                    context.startActivity(intent);
                }
            });


        }


    }


}
