/*
 * Declares the Room database of blog rows at schema version 6, with name constants and its
 * DaoAccess accessor.
 */
package com.welvivio.news.bookmark;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {blog.class}, version = 6, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    public static final String DB_NAME = "app_db";
    public static final String TABLE_NAME_TODO = "blogger";
    public abstract DaoAccess daoAccess();
}
