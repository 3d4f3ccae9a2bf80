/*
 * Binds blog post items into row_item rows that show the title, a plain-text body, the first
 * label, the author's name and avatar, a formatted date and the first image. Tapping a row opens
 * DetailActivity with the post's data. onBindViewHolder reads each field from the Item, strips the
 * HTML body with Jsoup, and loads both images through Glide with full disk caching. The tap
 * listener captures the item, author, image list, labels and formatted date from that bind and
 * copies them into intent extras.
 */
package com.welvivio.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvivio.news.R;
import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.api.Author;
import com.welvivio.news.api.Image;
import com.welvivio.news.api.Item;
import com.welvivio.news.api.imageResponse;
import com.welvivio.news.bookmark.MyDatabase;
import com.welvivio.news.models.Util;

import java.text.ParseException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class RealatedPostAdapter extends RecyclerView.Adapter<RealatedPostAdapter.PostViewHolder> {
    String desp;
    MyDatabase myDatabase;
    /**
     * Read and raised by setAnimation. Starting at -1 means position 0 counts as not yet animated.
     */
    private int lastPosition = -1;
    boolean isSaved = false;
    /**
     * Used for inflating, Glide requests and starting DetailActivity; the intent carries no extra
     * flags.
     */
    private Context context;
    private List<Item> items;


    public RealatedPostAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        myDatabase = Room.databaseBuilder(context,MyDatabase.class,MyDatabase.DB_NAME)
                .fallbackToDestructiveMigration()
                .build();



        View view = LayoutInflater.from(context).inflate(R.layout.row_item, parent, false);
        return  new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        final Item item = items.get(position);
        holder.postTitle.setText(item.getTitle());

        // Jsoup.parse followed by text() flattens the HTML to plain text; for example,
        // "<h1>A</h1><p>B</p>" gives "A B".
        Document document = Jsoup.parse(item.getContent());
        desp = document.text();
        holder.postDescription.setText(document.text());
        // The bookmark button is hidden on every row.
        holder.bookmark.setVisibility(View.GONE);

        List<imageResponse> images = item.getImages();
        final Author author = item.getAuthor();
        // Read once and used both for the avatar load and for the authorImage extra.
        final Image authorImage = author.getImage();
        holder.authorName.setText(author.getDisplayName());

        final String[] labels = item.getLabels();

        // Null or empty labels clear the label view, so a recycled holder keeps no old label text.
        if (labels != null && labels.length > 0){
            // Only the first label is shown; for example, labels {"Tech", "News"} show "Tech".
            holder.labels.setText(labels[0]);
        } else {
            holder.labels.setText("");
        }

        String finalTime = "";
        try {
            // If parsing the published time fails, the date view shows the raw time and the click
            // extra stays "".
            holder.dates.setText(Util.timestamConverter(item.getPublished()));
             // The converter runs twice on the same input; this second result is the value
             // captured for the tap.
             finalTime = Util.timestamConverter(item.getPublished());

        } catch (ParseException e) {
            e.printStackTrace();
            holder.dates.setText(item.getPublished());
        }

        // A missing or empty image list shows the placeholder.
        if (images == null || images.isEmpty()){
            holder.postimage.setImageResource(R.drawable.placeholder);
        }
        else {
            // Only the first image is loaded, with no thumbnail step. ALL keeps both the original
            // and the resized data in the disk cache.
            Glide.with(context)
                    .load(images.get(0).getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.postimage);

        }

        // The avatar URL is prefixed with "https:", so a value starting with "//" becomes a full
        // https URL. The avater drawable shows while loading and replaces a failed load.
        Glide.with(context)
                .load("https:"+authorImage.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.avater)
                .error(R.drawable.avater)
                .into(holder.authorImage);

        // Copied into a final local so the anonymous listener can capture it.
        final String timeForClick = finalTime;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comments URL is built by placing the post's id between a fixed prefix and
                // "/comments".
                String commentLink = "https://www.googleapis.com/blogger/v3/blogs/7523886261786172274/posts/"+item.getId()+"/comments";
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("content", item.getContent());
                intent.putExtra("date",timeForClick);
                intent.putExtra("authorImage","https:"+authorImage.getUrl());
                intent.putExtra("authorName",author.getDisplayName());
                intent.putExtra("blogId",item.getId());

                // post_comment is always sent as an empty string.
                intent.putExtra("post_comment", "");
                intent.putExtra("post_commentlink", commentLink);

                // A missing image is sent as "", so DetailActivity always receives the key.
                if (images == null || images.isEmpty()) {
                    intent.putExtra("image", "");
                }
                else {

                    intent.putExtra("image", images.get(0).getUrl());
                }

                // The "label" extra matches the first label shown in the row, or "" when there are
                // none.
                if (labels == null || labels.length == 0){
                    intent.putExtra("label","");
                }
                else {
                    intent.putExtra("label", labels[0]);
                }

               context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Scales from zero to full size on both axes around the view's centre (pivot at 0.5 of
            // its own width and height) over 750 ms.
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(750);
            viewToAnimate.startAnimation(anim);
            // For example, after positions 0 to 4 have animated, position 3 doesn't animate again,
            // since 3 is not above 4.
            lastPosition = position;
        }
    }

    /**
     * Looks up the row's views once per holder, so binding doesn't repeat findViewById.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder{
        TextView postTitle, postDescription, labels, dates;
        ImageView bookmark;
        TextView authorName;
        /**
         * Both images are held as plain ImageViews, and Glide loads straight into them.
         */
        ImageView postimage, authorImage;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);

            postTitle = itemView.findViewById(R.id.post_title);
            postDescription = itemView.findViewById(R.id.post_description);
            labels = itemView.findViewById(R.id.post_label);
            dates = itemView.findViewById(R.id.post_date);
            bookmark = itemView.findViewById(R.id.bookmark_button);
            authorName = itemView.findViewById(R.id.author_name);
            postimage = itemView.findViewById(R.id.post_image);
            authorImage = itemView.findViewById(R.id.author_image);

        }
    }
}
