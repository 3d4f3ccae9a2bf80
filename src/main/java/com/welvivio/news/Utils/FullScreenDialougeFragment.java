/*
 * Shows the image list held in DetailActivity.imgList as a full-screen, swipeable gallery dialog.
 * display() creates the fragment with an empty argument bundle and shows it. onCreate applies the
 * full-screen style, onCreateView builds the pager, tab indicator and "n/total" counter from the
 * "posisi" and "judul" arguments, onViewCreated makes the toolbar's navigation button dismiss the
 * dialog, and onStart stretches the window to the whole screen. The counter and the indicator both
 * follow the pager's current page.
 */
package com.welvivio.news.Utils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvivio.news.R;
import com.welvivio.news.activities.DetailActivity;
import com.welvivio.news.adapters.AdapterPicture;

import java.util.List;

public class FullScreenDialougeFragment extends DialogFragment {

    public static final String TAG = "DialogGambar";

    private int position;

    /**
     * Reads the static list reference when the fragment object is constructed, so a later
     * reassignment of DetailActivity.imgList is not seen by this instance.
     */
    private List<String> imgList = DetailActivity.imgList;

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout indikator;
    private AdapterPicture adapter;
    private TextView tvPosisi;

    //elemen komponen yang berhubungan dengan error ketika request image
    private ConstraintLayout rootError;
    private LinearLayout tapError;
    private ImageView ivError;
    private TextView tvError;

    public FullScreenDialougeFragment(){}

    /**
     * Shows a new instance under TAG with empty arguments, so it opens at the first image with no
     * title; callers needing "posisi" or "judul" put them in getArguments().
     */
    public static FullScreenDialougeFragment display(FragmentManager fragmentManager){
        FullScreenDialougeFragment fullScreenDialougeFragment = new FullScreenDialougeFragment();
        fullScreenDialougeFragment.setArguments(new Bundle());
        fullScreenDialougeFragment.show(fragmentManager, TAG);
        return fullScreenDialougeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog and its views are created, or it has no
        // effect on them.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root =  inflater.inflate(R.layout.full_screen_dialog, container, false);

        Bundle bundle = getArguments();
        // Requires arguments to be set before showing, as display() does; getArguments() returns
        // null otherwise. Missing "posisi" defaults to the first image.
        position = bundle.getInt("posisi", 0);


        rootError = root.findViewById(R.id.root_errorLayout);
        tapError = root.findViewById(R.id.linearlayout_error);
        ivError = root.findViewById(R.id.iv_error);
        tvError = root.findViewById(R.id.tv_error);

        toolbar = root.findViewById(R.id.toolbar);
        indikator = root.findViewById(R.id.indikator);
        tvPosisi = root.findViewById(R.id.tv_posisiGambar);
        viewPager = root.findViewById(R.id.pagerGambar);

        adapter = new AdapterPicture(getContext(), imgList);
        viewPager.setAdapter(adapter);
        // Called after setAdapter because the pager has no pages to move to before an adapter is
        // attached.
        viewPager.setCurrentItem(position);

        // Creates one tab per adapter page and keeps tab selection and pager page linked in both
        // directions.
        indikator.setupWithViewPager(viewPager);

        toolbar.setTitle(bundle.getString("judul"));
        // Shows a 1-based position: for example, position 2 with 5 images displays "3/5".
        tvPosisi.setText((position+1) + "/" + imgList.size());

        indikator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the counter in step with swipes or tab taps, since selecting a tab also
                // reflects the pager's page.
                tvPosisi.setText((tab.getPosition()+1) + "/" + imgList.size());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar field is assigned in onCreateView, which runs before this method, so it is
        // set here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows the error overlay with the given message.
     */
    private void setError(String pesan){
        tvError.setText(pesan);
        rootError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is used as an embedded view rather than a dialog,
        // so the window is only resized when a dialog exists.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
