package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the shimmer library's loading list, which no registry here serves: a plain
 * RecyclerView that the app only shows and hides while a row loads.
 */
public class ShimmerRecyclerView extends RecyclerView {
    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    /**
     * Shimmer layout attributes are ignored here, unlike the library, which reads them from attrs.
     */
    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
