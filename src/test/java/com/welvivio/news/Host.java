package com.welvivio.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import bloggerstub.BloggerStandIn;

import org.junit.rules.ExternalResource;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * A test's Blogger stand-in, started with the sample data and set as the app's blogger.api;
 * and the main looper run until the screen has what a test waits for.
 */
public final class Host extends ExternalResource {
    /**
     * Relative to the working directory of the test run.
     */
    public static final Path SAMPLE = Paths.get("stubs/blogger/sample.json");
    /**
     * Posts per list page the server returns; the tests count the first page against it.
     */
    public static final int PAGE_SIZE = 3;
    private BloggerStandIn standIn;

    @Override
    protected void before() throws Exception {
        use(SAMPLE);
    }

    @Override
    protected void after() {
        standIn.stop();
    }

    /** Serves data instead, from a new stand-in. */
    public void use(Path data) throws Exception {
        if (standIn != null) standIn.stop();
        // Port 0 lets the system pick a free port, so each server has its own URL. The property is
        // therefore set again each time.
        standIn = new BloggerStandIn(0, data, PAGE_SIZE);
        System.setProperty("blogger.api", standIn.url());
    }

    public String url() {
        return standIn.url();
    }

    /**
     * Runs the main looper and sleeps 20 ms per turn, so answers from the HTTP thread can be
     * posted and handled. After 15 s it fails the test.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for the screen", done.call());
    }

    public static int count(RecyclerView list) {
        // A list whose adapter is not set yet counts as 0 rather than throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
