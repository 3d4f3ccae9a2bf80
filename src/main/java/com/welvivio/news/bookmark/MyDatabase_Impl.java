/*
 * Builds the SQLite open helper for MyDatabase and hands out its single DaoAccess. RoomOpenHelper
 * calls the delegate to create the blogger table on a fresh database and to check the table's
 * shape after a migration. On open, the delegate records the database and starts change tracking.
 * clearAllTables empties blogger and then compacts the file, and daoAccess lazily creates one
 * DaoAccess_Impl shared by all callers.
 */
package com.welvivio.news.bookmark;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Volatile so that a thread reading it outside the lock in daoAccess sees a fully built
   * instance.
   */
  private volatile DaoAccess _daoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 here must match the @Database annotation. The first hash passed after the delegate
    // is the same value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blogger` (`todo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `image` TEXT, `blogID` TEXT, `date` TEXT, `label` TEXT, `authorname` TEXT, `authorimage` TEXT, `commentLink` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row holding the hash, so running creation again
        // overwrites it instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"257f465d93a4e21c5d2657264a513f8e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only blogger is dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `blogger`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBlogger = new HashMap<String, TableInfo.Column>(10);
        _columnsBlogger.put("todo_id", new TableInfo.Column("todo_id", "INTEGER", true, 1));
        _columnsBlogger.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsBlogger.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsBlogger.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsBlogger.put("blogID", new TableInfo.Column("blogID", "TEXT", false, 0));
        _columnsBlogger.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsBlogger.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsBlogger.put("authorname", new TableInfo.Column("authorname", "TEXT", false, 0));
        _columnsBlogger.put("authorimage", new TableInfo.Column("authorimage", "TEXT", false, 0));
        _columnsBlogger.put("commentLink", new TableInfo.Column("commentLink", "TEXT", false, 0));
        // Empty sets mean the existing table must also have no foreign keys and no indices to pass
        // the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlogger = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlogger = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlogger = new TableInfo("blogger", _columnsBlogger, _foreignKeysBlogger, _indicesBlogger);
        final TableInfo _existingBlogger = TableInfo.read(_db, "blogger");
        // Any difference in columns, types, nullability or keys stops the open with an exception
        // that shows the expected and found shapes.
        if (! _infoBlogger.equals(_existingBlogger)) {
          throw new IllegalStateException("Migration didn't properly handle blogger(com.welvivio.news.bookmark.blog).\n"
                  + " Expected:\n" + _infoBlogger + "\n"
                  + " Found:\n" + _existingBlogger);
        }
      }
    }, "257f465d93a4e21c5d2657264a513f8e", "be6fa8807140ffcfd13e794349aa07ce");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only blogger is tracked, so observers hear about changes to that table alone.
    return new InvalidationTracker(this, "blogger");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and VACUUM below are blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `blogger`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when clearAllTables is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoAccess daoAccess() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second check
    // inside the lock stops two threads from each creating an instance.
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
