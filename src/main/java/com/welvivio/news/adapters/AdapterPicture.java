/*
 * Feeds a ViewPager with one page per image URL in the list. instantiateItem inflates a page,
 * starts a Glide load into its image view, adds the page to the container and returns the page
 * View itself as the page's key. isViewFromObject matches pages against that key by identity, and
 * destroyItem removes it, so all three methods rely on the key being the View.
 */
package com.welvivio.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvivio.news.R;

import java.util.List;

public class AdapterPicture extends PagerAdapter {
    private Context context;
    private List<String> items;

    public AdapterPicture(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root and attached by addView below.
        View view = inflater.inflate(R.layout.row_picture, null);
        ImageView cover = view.findViewById(R.id.iv_img);
        Glide.with(context).load(items.get(position)).centerInside().into(cover);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows its current size.
        return items.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;

    }
}
