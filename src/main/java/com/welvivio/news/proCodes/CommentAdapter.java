/*
 * Shows a post's comments in a list whose rows alternate between two layouts by position parity.
 * Type selection, holder creation and binding all call getItemViewType, so a row's type, layout
 * and holder class stay matched. Both holders fill the same four views the same way. They set a
 * converted publish date that falls back to the raw value, the author's name, the comment body
 * rendered from HTML, and the author's avatar or a placeholder. The two row kinds therefore differ
 * only in layout, not in the data they show.
 */
package com.welvivio.news.proCodes;

import android.content.Context;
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
import com.welvivio.news.models.Util;

import java.text.ParseException;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Declare Variables
    private Context context;
    /**
     * Comments are read by position, and the row count is the list size.
     */
    private List<commentListModel> items;

    public CommentAdapter(Context context, List<commentListModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * These are the two view types, and getItemViewType returns only these two values.
     */
    private static final int COMMENT = 0;
    private static final int REPLY = 1;

    @Override
    public int getItemViewType(int position) {
        // Odd positions get the COMMENT type, even ones REPLY; e.g. position 0 is REPLY and
        // position 1 is COMMENT.
        if (position % 2 == 1) {
            return COMMENT;
        } else {
            return REPLY;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // This stays null only for a view type other than the two handled below, and
        // getItemViewType never returns one.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == COMMENT) {
            // COMMENT rows use the reply layout and REPLY rows the plain comment layout; both
            // holders look up the same view ids, so the two layouts must share them.
            View view = inflater.inflate(R.layout.row_comment_reply, parent, false);
            viewHolder = new CommentViewHOlder(view);
        } else if (viewType == REPLY) {
            View view = inflater.inflate(R.layout.row_comment, parent, false);
            viewHolder = new ReplayHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the position and matches the holder created for that
        // type, so each cast below succeeds.
        if (getItemViewType(position) == COMMENT) {
            final commentListModel com_item = items.get(position);
            CommentViewHOlder myHolder = (CommentViewHOlder) holder;
            myHolder.setComment(com_item);
        } else if (getItemViewType(position) == REPLY) {
            final commentListModel com_item = items.get(position);
            ReplayHolder myHolder = (ReplayHolder) holder;
            myHolder.setReply(com_item);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // pass the data inside each item
    class CommentViewHOlder extends RecyclerView.ViewHolder {
        TextView com_date, com_author, com_content;
        ImageView img_author;

        CommentViewHOlder(View itemView) {
            super(itemView);
            com_date = itemView.findViewById(R.id.tv_tglComment);
            com_author = itemView.findViewById(R.id.tv_commentName);
            com_content = itemView.findViewById(R.id.tv_comment);
            img_author = itemView.findViewById(R.id.iv_authorComment);
        }

        void setComment(commentListModel list) {

            // The text from timestamConverter is shown. If it throws ParseException, the raw
            // published value is shown instead.
            try {
                com_date.setText(Util.timestamConverter(list.getPublished()));
            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("TAG", "setReply: " + e.getMessage());
                com_date.setText(list.getPublished());
            }

            com_author.setText(list.getAuthor().getDisplayName());
            // The comment body is HTML, so Html.fromHtml turns its markup into styled text.
            com_content.setText(Html.fromHtml(list.getContent()));
            Log.e("fff", "setKiri: " + list.getAuthor().getImage().getUrl());
            // A null or empty avatar URL sets the placeholder directly. Otherwise "https:" is
            // prefixed, which gives a full address only for a value starting with "//", and the
            // placeholder shows until loading finishes.
            if (!TextUtils.isEmpty(list.getAuthor().getImage().getUrl())) {
                Glide.with(context).load("https:" + list.getAuthor().getImage().getUrl()).placeholder(R.drawable.bg_placeholder)
                        .into(img_author);
            } else {
                img_author.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_placeholder));
            }
        }


    }

    // pass the data inside each item
    class ReplayHolder extends RecyclerView.ViewHolder {
        TextView com_date, com_author, com_content;
        ImageView img_author;

        ReplayHolder(View itemView) {
            super(itemView);
            com_date = itemView.findViewById(R.id.tv_tglComment);
            com_author = itemView.findViewById(R.id.tv_commentName);
            com_content = itemView.findViewById(R.id.tv_comment);
            img_author = itemView.findViewById(R.id.iv_authorComment);
        }

        /**
         * Runs the same steps as setComment for rows of the REPLY type, so changing one display
         * without the other makes the alternating rows disagree.
         */
        void setReply(commentListModel list) {
            try {
                // As in setComment, an unparsable date falls back to the raw published text.
                com_date.setText(Util.timestamConverter(list.getPublished()));
            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("TAG", "setReply: " + e.getMessage());
                com_date.setText(list.getPublished());
            }

            com_author.setText(list.getAuthor().getDisplayName());
            com_content.setText(Html.fromHtml(list.getContent()));
            Log.e("fff", "setKiri: " + list.getAuthor().getImage().getUrl());
            // An empty avatar URL gets the placeholder at once, and any other URL is loaded with
            // the "https:" prefix.
            if (!TextUtils.isEmpty(list.getAuthor().getImage().getUrl())) {
                Glide.with(context).load("https:" + list.getAuthor().getImage().getUrl()).placeholder(R.drawable.bg_placeholder)
                        .into(img_author);
            } else {
                img_author.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_placeholder));
            }

        }


    }

}
