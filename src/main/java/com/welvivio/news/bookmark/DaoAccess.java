/*
 * Room DAO over the blogger bookmarks table, queried by row id, blogID or image. Inserts do not
 * stop two rows from sharing a blogID, so callers check isBookmark first.
 */
package com.welvivio.news.bookmark;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Bookmarks kept in the blogger table; DaoAccess_Impl carries out these queries.
 */
@Dao
public interface DaoAccess {
    @Insert
    long insertTodo(blog todo);

    @Insert
    void insertTodoList(List<blog> todos);

    @Delete
    void deleteTodo(blog todo);

    @Update
    int updateTodo(blog todos);

    /**
     * Removes every row with this blogID.
     */
    @Query("DELETE   FROM blogger where blogID=?  ")
    void BookmarkDelete(String blogID);

    @Query("SELECT * FROM blogger ORDER BY todo_id DESC ")
    List<blog> fetchAllBlog();

    @Query("SELECT * FROM blogger WHERE image = ?")
    List<blog> fetchTodoListByCategory(String blogImage);

    @Query("SELECT * FROM blogger WHERE todo_id = ?")
    blog fetchTodoListById(int todo_id);

    /**
     * LIMIT 1 returns the first match, or null when no row has this blogID.
     */
    @Query("SELECT  * FROM blogger where blogID=? LIMIT 1 ")
    blog isBookmark(String blogID);
}
