/*
 * Shows labels in a RecyclerView, each row with the model's name and a fixed drawable chosen only
 * by row position, and passes row taps to a caller-supplied listener. onCreateViewHolder inflates
 * a row and hands the shared listener to each holder. The holder sends a tap on its placeholder
 * layout to onItemClick, along with the holder's current adapter position. The icon depends on the
 * position and not on the DataModel, so reordering the list moves names but not icons.
 */
package com.welvivio.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.news.R;
import com.welvivio.news.models.DataModel;

import java.util.ArrayList;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.reViewHolder> {

    /**
     * Held by reference; getItemCount and onBindViewHolder read it live, so changes to it need a
     * notify call on this adapter.
     */
    private ArrayList<DataModel> dataSet;
    
    private Context mContext;
    /**
     * The same listener instance is given to every holder this adapter creates.
     */
    private itemClickListener clickListener;

    public LabelAdapter(ArrayList<DataModel> data, Context context, itemClickListener clickListener) {
        this.dataSet = data;
        this.mContext = context;
        this.clickListener = clickListener;

    }
    @NonNull
    @Override
    public reViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_label, parent, false);
        return new reViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull reViewHolder holder, final int position) {

        // The name is set on every bind, so recycled rows never show a stale name.
        holder.txtName.setText(dataSet.get(position).name);

        // The position alone picks the icon; for example, position 3 shows drawable d. Positions 0
        // to 32 each set an image. At 33 or beyond no branch runs, so a recycled holder keeps the
        // icon from its earlier binding.
        if (position == 0){

            holder.imageView.setImageResource(R.drawable.a);
        }
        else if (position == 1){
            holder.imageView.setImageResource(R.drawable.b);
        }
        else if (position == 2){
            holder.imageView.setImageResource(R.drawable.c);
        }
        else if (position == 3){
            holder.imageView.setImageResource(R.drawable.d);
        }
        else if (position == 4){
            holder.imageView.setImageResource(R.drawable.e);
        }
        else if (position == 5){
            holder.imageView.setImageResource(R.drawable.f);
        }
        else if (position == 6){
            holder.imageView.setImageResource(R.drawable.g);
        }
        else if (position == 7){
            holder.imageView.setImageResource(R.drawable.h);
        }
        else if (position == 8){
            holder.imageView.setImageResource(R.drawable.i);
        }
        else if (position == 9){
            holder.imageView.setImageResource(R.drawable.j);
        }
        else if (position == 10){
            holder.imageView.setImageResource(R.drawable.k);
        }
        else if (position == 11){
            holder.imageView.setImageResource(R.drawable.l);
        }
        else if (position == 12){
            holder.imageView.setImageResource(R.drawable.m);
        }
        else if (position == 13){
            holder.imageView.setImageResource(R.drawable.n);
        }
        else if (position == 14){
            holder.imageView.setImageResource(R.drawable.o);
        }
        else if (position == 15){
            holder.imageView.setImageResource(R.drawable.p);
        }
        else if (position == 16){
            holder.imageView.setImageResource(R.drawable.q);
        }
        else if (position == 17){
            holder.imageView.setImageResource(R.drawable.r);
        }
        else if (position == 18){
            holder.imageView.setImageResource(R.drawable.s);
        }
        else if (position == 19){
            holder.imageView.setImageResource(R.drawable.w);
        }
        else if (position == 20){
            holder.imageView.setImageResource(R.drawable.x);
        }
        else if (position == 21){
            holder.imageView.setImageResource(R.drawable.y);
        }
        else if (position == 22){
            holder.imageView.setImageResource(R.drawable.z);
        }
        else if (position == 23){
            holder.imageView.setImageResource(R.drawable.a1);
        }
        else if (position == 24){
            holder.imageView.setImageResource(R.drawable.a2);
        }
        else if (position == 25){
            holder.imageView.setImageResource(R.drawable.a3);
        }
        else if (position == 26){
            holder.imageView.setImageResource(R.drawable.a4);
        }
        else if (position == 27){
            holder.imageView.setImageResource(R.drawable.a5);
        }
        else if (position == 28){
            holder.imageView.setImageResource(R.drawable.a6);
        }
        else if (position == 29){
            holder.imageView.setImageResource(R.drawable.a6);
        }
        else if (position == 30){
            holder.imageView.setImageResource(R.drawable.a7);
        }
        else if (position == 31){
            holder.imageView.setImageResource(R.drawable.a8);
        }
        else if (position == 32){
            holder.imageView.setImageResource(R.drawable.a9);
        }
    }


    @Override
    public int getItemCount() {
        // The row count is the data set's size, so rows past position 32 can appear and take the
        // branch-less path above.
        return dataSet.size();

    }

    /**
     * Static holder that caches one row's views and sends taps on its placeholder layout to the
     * listener.
     */
    public static class reViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtName;
        ImageView imageView ;
        /**
         * The listener given by the adapter; it receives every tap on this holder.
         */
        itemClickListener clickListener;
        RelativeLayout relativeLayout;

       reViewHolder(@NonNull View itemView, itemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            // placeHolder, label_img and name must exist in row_label, or these fields are null
            // and binding fails.
            relativeLayout = itemView.findViewById(R.id.placeHolder);
            imageView = itemView.findViewById(R.id.label_img);
            txtName = itemView.findViewById(R.id.name);

            this.clickListener = clickListener;
            // Only the placeholder layout gets this holder as its click listener; other views in
            // the row aren't wired here.
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's position at tap time, which is
            // RecyclerView.NO_POSITION (-1) while a layout update is pending; the listener
            // receives that value as is.
            clickListener.onItemClick(view, getAdapterPosition());        }
    }

    /**
     * Callback for label row taps, given the tapped view and its adapter position.
     */
    public interface itemClickListener {
        public void onItemClick(View view, int position);

    }



}
