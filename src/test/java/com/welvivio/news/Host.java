package com.welvivio.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import bloggerstub.BloggerStandIn;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * Starts the Blogger stand-in for a test, points the app at it, and runs the main looper until
 * the screen has what a test waits for.
 */
public final class Host {
    public static final Path SAMPLE = Paths.get("stubs/blogger/sample.json");
    public static final int PAGE_SIZE = 3;

    public static BloggerStandIn start(Path data) throws Exception {
        BloggerStandIn standIn = new BloggerStandIn(0, data, PAGE_SIZE);
        System.setProperty("blogger.api", standIn.url());
        return standIn;
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for the screen", done.call());
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
