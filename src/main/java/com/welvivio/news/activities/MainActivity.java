/*
 * Starts the app with the home feed: a vertical list of four rows, each a HomeModel whose title
 * AdapterHome turns into a section. The options menu holds a night mode check item that stores the
 * reader's choice and recreates the screen, so the theme picked at the top of onCreate is applied
 * again.
 */
package com.welvivio.news.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.news.R;
import com.welvivio.news.Utils.CheckThemeMode;
import com.welvivio.news.proCodes.AdapterHome;
import com.welvivio.news.proCodes.HomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the home feed's four rows (slider, label strip, featured label, recent posts),
 * each filled by AdapterHome, and the night mode switch in the options menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the stored theme applies before any view is inflated.
        setTheme(CheckThemeMode.isDark(this) ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<HomeModel> rows = new ArrayList<>();
        // Row order is fixed here: slider, label strip, featured label, recent posts. The titles
        // are what AdapterHome receives for each row.
        rows.add(new HomeModel("allcinema"));
        rows.add(new HomeModel(getString(R.string.labels)));
        rows.add(new HomeModel("சினிமா செய்திகள்"));
        rows.add(new HomeModel("welvivio"));

        RecyclerView rv = findViewById(R.id.rv_home);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new AdapterHome(this, rows));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The check mark mirrors the theme the screen was actually built with.
        menu.findItem(R.id.night_mode).setChecked(CheckThemeMode.isDark(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The new value is the opposite of the current check state. recreate() then reruns
        // onCreate, where the theme is chosen again.
        if (item.getItemId() == R.id.night_mode) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("isNight", !item.isChecked()).apply();
            recreate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
