/*
 * Runs all reads and writes on the blogger table through the shared RoomDatabase. The constructor
 * builds three reusable entity adapters and one shared delete-by-blogID statement. The adapters
 * insert a row, delete one by key and update one by key. Each write method wraps its adapter call
 * in a transaction that commits only if setTransactionSuccessful is reached, so an exception rolls
 * the write back. Each read method binds its arguments into a pooled RoomSQLiteQuery, runs it, and
 * copies each cursor row field by field into a new blog object. Cursors are closed and pooled
 * statements released in finally blocks, so they go back even when mapping throws.
 */
package com.welvivio.news.bookmark;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DaoAccess_Impl implements DaoAccess {
  /**
   * Every adapter and statement compiles against this database, and the write methods begin and
   * end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert; bind fills the ten placeholders from a blog in the
   * same order as the column list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfblog;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfblog;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfblog;

  private final SharedSQLiteStatement __preparedStmtOfBookmarkDelete;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfblog = new EntityInsertionAdapter<blog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `blogger`(`todo_id`,`title`,`content`,`image`,`blogID`,`date`,`label`,`authorname`,`authorimage`,`commentLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, blog value) {
        // Placeholder indexes 1 to 10 must keep the order of the columns in createQuery, and Java
        // null strings are bound as SQL NULL.
        stmt.bindLong(1, value.todo_id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.blogID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.blogID);
        }
        if (value.date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.date);
        }
        if (value.label == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.label);
        }
        if (value.authorname == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.authorname);
        }
        if (value.authorimage == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.authorimage);
        }
        if (value.commentLink == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.commentLink);
        }
      }
    };
    this.__deletionAdapterOfblog = new EntityDeletionOrUpdateAdapter<blog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `blogger` WHERE `todo_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, blog value) {
        stmt.bindLong(1, value.todo_id);
      }
    };
    this.__updateAdapterOfblog = new EntityDeletionOrUpdateAdapter<blog>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `blogger` SET `todo_id` = ?,`title` = ?,`content` = ?,`image` = ?,`blogID` = ?,`date` = ?,`label` = ?,`authorname` = ?,`authorimage` = ?,`commentLink` = ? WHERE `todo_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, blog value) {
        stmt.bindLong(1, value.todo_id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.blogID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.blogID);
        }
        if (value.date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.date);
        }
        if (value.label == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.label);
        }
        if (value.authorname == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.authorname);
        }
        if (value.authorimage == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.authorimage);
        }
        if (value.commentLink == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.commentLink);
        }
        // Binds the WHERE key; because it equals parameter 1, the key itself never changes.
        stmt.bindLong(11, value.todo_id);
      }
    };
    this.__preparedStmtOfBookmarkDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given blogID, not just one, since nothing in the table makes
        // blogID unique.
        final String _query = "DELETE   FROM blogger where blogID=?  ";
        return _query;
      }
    };
  }

  @Override
  public long insertTodo(blog todo) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfblog.insertAndReturnId(todo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTodoList(List<blog> todos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfblog.insert(todos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTodo(blog todo) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and this method discards that count.
      __deletionAdapterOfblog.handle(todo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTodo(blog todos) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfblog.handle(todos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void BookmarkDelete(String blogID) {
    // The shared statement is taken before the transaction and released after endTransaction, so
    // it goes back for reuse whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfBookmarkDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null blogID binds NULL, and because blogID = NULL is never true in SQL, no row is
      // deleted.
      if (blogID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, blogID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBookmarkDelete.release(_stmt);
    }
  }

  @Override
  public List<blog> fetchAllBlog() {
    final String _sql = "SELECT * FROM blogger ORDER BY todo_id DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfTodoId = _cursor.getColumnIndexOrThrow("todo_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBlogID = _cursor.getColumnIndexOrThrow("blogID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfAuthorname = _cursor.getColumnIndexOrThrow("authorname");
      final int _cursorIndexOfAuthorimage = _cursor.getColumnIndexOrThrow("authorimage");
      final int _cursorIndexOfCommentLink = _cursor.getColumnIndexOrThrow("commentLink");
      // Sized by the row count; an empty table yields an empty list, never null.
      final List<blog> _result = new ArrayList<blog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final blog _item;
        _item = new blog();
        _item.todo_id = _cursor.getInt(_cursorIndexOfTodoId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.blogID = _cursor.getString(_cursorIndexOfBlogID);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.label = _cursor.getString(_cursorIndexOfLabel);
        _item.authorname = _cursor.getString(_cursorIndexOfAuthorname);
        _item.authorimage = _cursor.getString(_cursorIndexOfAuthorimage);
        _item.commentLink = _cursor.getString(_cursorIndexOfCommentLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to RoomSQLiteQuery's pool, so it must not be touched
      // afterwards.
      _statement.release();
    }
  }

  @Override
  public List<blog> fetchTodoListByCategory(String blogImage) {
    // Filters on the image column by exact match. A null argument binds NULL, which matches no
    // rows.
    final String _sql = "SELECT * FROM blogger WHERE image = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (blogImage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, blogImage);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTodoId = _cursor.getColumnIndexOrThrow("todo_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBlogID = _cursor.getColumnIndexOrThrow("blogID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfAuthorname = _cursor.getColumnIndexOrThrow("authorname");
      final int _cursorIndexOfAuthorimage = _cursor.getColumnIndexOrThrow("authorimage");
      final int _cursorIndexOfCommentLink = _cursor.getColumnIndexOrThrow("commentLink");
      final List<blog> _result = new ArrayList<blog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final blog _item;
        _item = new blog();
        _item.todo_id = _cursor.getInt(_cursorIndexOfTodoId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.blogID = _cursor.getString(_cursorIndexOfBlogID);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.label = _cursor.getString(_cursorIndexOfLabel);
        _item.authorname = _cursor.getString(_cursorIndexOfAuthorname);
        _item.authorimage = _cursor.getString(_cursorIndexOfAuthorimage);
        _item.commentLink = _cursor.getString(_cursorIndexOfCommentLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public blog fetchTodoListById(int todo_id) {
    final String _sql = "SELECT * FROM blogger WHERE todo_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todo_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTodoId = _cursor.getColumnIndexOrThrow("todo_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBlogID = _cursor.getColumnIndexOrThrow("blogID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfAuthorname = _cursor.getColumnIndexOrThrow("authorname");
      final int _cursorIndexOfAuthorimage = _cursor.getColumnIndexOrThrow("authorimage");
      final int _cursorIndexOfCommentLink = _cursor.getColumnIndexOrThrow("commentLink");
      final blog _result;
      if(_cursor.moveToFirst()) {
        _result = new blog();
        _result.todo_id = _cursor.getInt(_cursorIndexOfTodoId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.blogID = _cursor.getString(_cursorIndexOfBlogID);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.label = _cursor.getString(_cursorIndexOfLabel);
        _result.authorname = _cursor.getString(_cursorIndexOfAuthorname);
        _result.authorimage = _cursor.getString(_cursorIndexOfAuthorimage);
        _result.commentLink = _cursor.getString(_cursorIndexOfCommentLink);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public blog isBookmark(String blogID) {
    // LIMIT 1 is used because several rows may share a blogID. With no ORDER BY, which of them
    // comes back is not fixed.
    final String _sql = "SELECT  * FROM blogger where blogID=? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (blogID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, blogID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTodoId = _cursor.getColumnIndexOrThrow("todo_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfBlogID = _cursor.getColumnIndexOrThrow("blogID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfAuthorname = _cursor.getColumnIndexOrThrow("authorname");
      final int _cursorIndexOfAuthorimage = _cursor.getColumnIndexOrThrow("authorimage");
      final int _cursorIndexOfCommentLink = _cursor.getColumnIndexOrThrow("commentLink");
      final blog _result;
      if(_cursor.moveToFirst()) {
        _result = new blog();
        _result.todo_id = _cursor.getInt(_cursorIndexOfTodoId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.blogID = _cursor.getString(_cursorIndexOfBlogID);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.label = _cursor.getString(_cursorIndexOfLabel);
        _result.authorname = _cursor.getString(_cursorIndexOfAuthorname);
        _result.authorimage = _cursor.getString(_cursorIndexOfAuthorimage);
        _result.commentLink = _cursor.getString(_cursorIndexOfCommentLink);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
