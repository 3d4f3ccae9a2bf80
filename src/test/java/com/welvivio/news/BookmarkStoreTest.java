/*
 * Runs the bookmark DAO against the app's real Room database under Robolectric, on the main
 * thread. The single test inserts, lists, finds, edits and deletes rows.
 */
package com.welvivio.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.welvivio.news.bookmark.DaoAccess;
import com.welvivio.news.bookmark.MyDatabase;
import com.welvivio.news.bookmark.blog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {
    private MyDatabase db;
    private DaoAccess dao;

    @Before
    public void open() {
        // Same name and options as DetailActivity, so this exercises the same store.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase.class, MyDatabase.DB_NAME)
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        dao = db.daoAccess();
    }

    @After
    public void close() {
        db.close();
    }

    private static blog post(String blogId, String title, String image) {
        blog b = new blog();
        b.blogID = blogId;
        b.title = title;
        b.image = image;
        b.label = "welvivio";
        return b;
    }

    @Test
    public void savesListsFindsAndRemovesBookmarks() {
        // insertTodo returns the new row id as a long; fetchTodoListById below takes it as an int.
        long first = dao.insertTodo(post("1001", "One", "a.png"));
        // Two rows share blogID 1002; both are stored, since inserts do not check for duplicates.
        dao.insertTodoList(Arrays.asList(post("1002", "Two", "b.png"), post("1002", "Two again", "c.png")));

        List<blog> all = dao.fetchAllBlog();
        // Three rows come back newest first: the two 1002 rows in reverse insert order, then the
        // first row.
        assertEquals(Arrays.asList("Two again", "Two", "One"), Arrays.asList(all.get(0).title, all.get(1).title, all.get(2).title));
        assertEquals("One", dao.isBookmark("1001").title);
        assertNull(dao.isBookmark("9999"));
        assertEquals("One", dao.fetchTodoListById((int) first).title);
        assertNull(dao.fetchTodoListById(12345));
        assertEquals("Two", dao.fetchTodoListByCategory("b.png").get(0).title);

        blog one = dao.fetchTodoListById((int) first);
        one.title = "One, edited";
        // Update matches on the row's primary key and reports one changed row.
        assertEquals(1, dao.updateTodo(one));
        assertEquals("One, edited", dao.isBookmark("1001").title);

        // Deleting by blogID removes both 1002 rows at once, leaving only the edited first row.
        dao.BookmarkDelete("1002");
        assertNull(dao.isBookmark("1002"));
        assertEquals(1, dao.fetchAllBlog().size());
        dao.deleteTodo(one);
        assertEquals(0, dao.fetchAllBlog().size());
    }
}
