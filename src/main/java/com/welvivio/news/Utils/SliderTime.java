package com.welvivio.news.Utils;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.welvivio.news.proCodes.CategoryList;

import java.util.List;
import java.util.TimerTask;

public class SliderTime {

    /**
     *
     * @param context bisa dilihat karena menyatakan konteks dari activity yang memanggil sebuah methode di class ini
     * @param viewPager merupakan sebuah ViewPager, yang akan mengatur tampilan,
     * berdasarkan waktu yang di tentukan, untuk bergeser otomatis.
     * @param list Pada listCategory ini, berupa tipe List... yang berisi Object sebuah data
     *
     *
     * mundur berfungsi sebagai status apakah sekarang dalam keadaan mundur atau tidak,
     * pada sliding viewPager.
     * secara default viewPager berada pada posisi tidak mundur, atau false
     */
    public static class time extends TimerTask {
        private Context context;
        private ViewPager viewPager;
        private List<CategoryList> lists;
        private boolean mundur = false;


        public time(Context context, ViewPager viewPager, List<CategoryList> list){
            this.context = context;
            this.viewPager = viewPager;
            this.lists = list;
        }

        @Override
        public void run() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Moves one page forward until the last item, then backward to the first,
                    // bouncing back and forth: with 3 items the order is 0,1,2,1,0,1.
                    if (!mundur){
                        //jika tidak dalam keadaan mundur
                        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                        // The flag flips only when the page actually lands on an end, so a list of
                        // one item never reverses and keeps requesting the next page.
                        if (viewPager.getCurrentItem() == (lists.size()-1)){
                            mundur = true;
                        }
                    } else {
                        //jika dalam keadaan mundur
                        viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
                        if (viewPager.getCurrentItem() == 0){
                            mundur = false;
                        }
                    }
                }
            });
        }
    }
}
