/*
 * Lists labels on the home screen with a name and a position-based icon, and opens
 * LabelPostsActivity for the tapped label. onBindViewHolder passes the whole list and the position
 * to the holder's setData. setData sets the text, picks the icon and installs a fresh click
 * listener each time the row is bound. The icon comes only from the position, so the same
 * drawables repeat further down the list.
 */
package com.welvivio.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.news.R;
import com.welvivio.news.activities.LabelPostsActivity;
import com.welvivio.news.models.DataModel;

import java.util.List;

public class LabelAdapterForHomepage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to start LabelPostsActivity; the intent carries no extra
     * flags, so the context needs to be able to start an activity directly.
     */
    Context context;
    /**
     * Held by reference; getItemCount and setData read it live.
     */
    List<DataModel> list;

    public LabelAdapterForHomepage(Context context, List<DataModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_label_home, parent, false);
        return new LabelHolder(view);
    }

    /**
     * Every holder comes from onCreateViewHolder as a LabelHolder, so this cast always succeeds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LabelHolder)holder).setData(list,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner, non-static class, so the click listener in setData can use the adapter's context.
     */
    class LabelHolder extends RecyclerView.ViewHolder{
        TextView txtName;
        ImageView imageView;
        RelativeLayout relativeLayout;

        public LabelHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.placeHolder);
            imageView = itemView.findViewById(R.id.label_img);
            txtName = itemView.findViewById(R.id.name);

        }

        /**
         * Receives the list and the bind-time position, which the click listener below captures.
         */
        void setData(List<DataModel> list,int position){

            // Text and icon are both set on every bind, with a final else branch, so a recycled
            // holder carries nothing over.
            txtName.setText(list.get(position).name);

            // Positions 0 to 14 use a to o, 15 to 18 go back to a to d and 20 to 23 go on with e to
            // h; any other position shows the layout's placeholder.
            if (position == 0){
                imageView.setImageResource(R.drawable.a);
            }
            else if (position == 1){
                imageView.setImageResource(R.drawable.b);
            }
            else if (position == 2){
                imageView.setImageResource(R.drawable.c);
            }
            else if (position == 3){
                imageView.setImageResource(R.drawable.d);
            }
            else if (position == 4){
                imageView.setImageResource(R.drawable.e);
            }
            else if (position == 5){
                imageView.setImageResource(R.drawable.f);
            }
            else if (position == 6){
                imageView.setImageResource(R.drawable.g);
            }
            else if (position == 7){
                imageView.setImageResource(R.drawable.h);
            }
            else if (position == 8){
                imageView.setImageResource(R.drawable.i);
            }
            else if (position == 9){
                imageView.setImageResource(R.drawable.j);
            }
            else if (position == 10){
                imageView.setImageResource(R.drawable.k);
            }
            else if (position == 11){
                imageView.setImageResource(R.drawable.l);
            }
            else if (position == 12){
                imageView.setImageResource(R.drawable.m);
            }
            else if (position == 13){
                imageView.setImageResource(R.drawable.n);
            }
            else if (position == 14){
                imageView.setImageResource(R.drawable.o);
            }
            else if (position == 15){
                imageView.setImageResource(R.drawable.a);
            }
            else if (position == 16){
                imageView.setImageResource(R.drawable.b);
            }
            else if (position == 17){
                imageView.setImageResource(R.drawable.c);
            }
            else if (position == 18){
                imageView.setImageResource(R.drawable.d);
            }
            else if (position == 20){
                imageView.setImageResource(R.drawable.e);
            }
            else if (position == 21){
                imageView.setImageResource(R.drawable.f);
            }
            else if (position == 22){
                imageView.setImageResource(R.drawable.g);
            }
            else if (position == 23){
                imageView.setImageResource(R.drawable.h);
            }
            else {
                imageView.setImageResource(R.drawable.bg_placeholder);
            }

            // A new listener replaces the previous one on each bind, so the captured position
            // always matches the latest binding of this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LabelPostsActivity.class);
                    // The extra key is used exactly as written, and the receiving activity has to
                    // read the same string. The name is read from the list at tap time, so a row
                    // bound at position 2 sends whatever is at index 2 when tapped.
                    intent.putExtra("lebel", list.get(position).getName());
                    context.startActivity(intent);
                }
            });
        }
    }


}
