package com.welvivio.news.proCodes;

import com.welvivio.news.api.Author;

/**
 * A comment of a post as the Blogger API sends it.
 */
public class commentListModel {
    /**
     * An ISO timestamp with its own offset, such as +05:30 or -08:00.
     */
    private String published;
    private String content;
    private Author author;

    public String getPublished() {
        return published;
    }

    public String getContent() {
        return content;
    }

    public Author getAuthor() {
        return author;
    }
}
