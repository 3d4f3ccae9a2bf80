/*
 * Shows every label from the labels string array as a three-column grid. Tapping a cell starts
 * LabelPostsActivity with that label's name.
 */
package com.welvivio.news.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.news.R;
import com.welvivio.news.Utils.CheckThemeMode;
import com.welvivio.news.adapters.LabelAdapter;
import com.welvivio.news.models.DataModel;

import java.util.ArrayList;

/**
 * All labels with their pictures; a tapped label opens its posts.
 */
public class LabelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the chosen theme applies to the inflated layout.
        setTheme(CheckThemeMode.isDark(this) ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(R.string.labels);

        final ArrayList<DataModel> labels = new ArrayList<>();
        // Labels come from resources rather than the network, so the grid is complete as soon as
        // the screen opens.
        for (String name : getResources().getStringArray(R.array.labels)) {
            labels.add(new DataModel(name));
        }

        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(new LabelAdapter(labels, this, new LabelAdapter.itemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LabelActivity.this, LabelPostsActivity.class);
                // The key "lebel" must match the one LabelPostsActivity reads.
                intent.putExtra("lebel", labels.get(position).getName());
                startActivity(intent);
            }
        }));
    }
}
