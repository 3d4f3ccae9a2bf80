package com.welvivio.news;

import static com.welvivio.news.Host.count;
import static com.welvivio.news.Host.idleUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.news.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not a test: runs the launcher in Robolectric against the Blogger
 * stand-in with its sample data, waits for the home rows, and saves the home screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeScreenStart {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        // Host is not a JUnit rule here, so use and after are called by hand; use must come before
        // buildActivity, because it sets blogger.api, the address the app's first fetches go to.
        host.use(Host.SAMPLE);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView home = activity.findViewById(R.id.rv_home);
            idleUntil(() -> home.getChildCount() == 4
                    && count(home.getChildAt(3).findViewById(R.id.rv_recent)) > 0
                    && count(home.getChildAt(2).findViewById(R.id.rv_label)) > 0
                    && ((ViewPager) home.getChildAt(0).findViewById(R.id.vp_slider)).getAdapter().getCount() > 0);
            // The deadline is fixed once outside the lambda, so the second idleUntil just keeps
            // idling the looper for about 1.5 seconds, letting queued work run before the drawing.
            long settle = System.currentTimeMillis() + 1500;
            idleUntil(() -> System.currentTimeMillis() > settle);
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // A relative path resolves against the working directory; FileOutputStream throws if
            // the target folder is missing.
            File png = new File("target/home.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen saved to " + png);
        } finally {
            host.after();
        }
    }
}
