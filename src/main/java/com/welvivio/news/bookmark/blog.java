package com.welvivio.news.bookmark;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = MyDatabase.TABLE_NAME_TODO)
public class blog  implements Serializable{

    /**
     * A value of 0 marks an unsaved row: insertTodo turns 0 into NULL so that SQLite assigns the
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public int todo_id;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "content")
    public  String content;

    // Not stored in the table
    @Ignore
    public String priority;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "blogID")
    public String blogID;

    @ColumnInfo(name="date")
    public  String date;

    @ColumnInfo(name = "label")
    public String label;


    @ColumnInfo(name = "authorname")
    public String authorname;

    @ColumnInfo(name = "authorimage")
    public String authorimage;


    @ColumnInfo(name = "commentLink")
    public String commentLink;


}
