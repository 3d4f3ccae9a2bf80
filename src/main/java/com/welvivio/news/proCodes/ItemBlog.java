/*
 * Maps a Blogger post that Gson reads without an images array. Its labels come as a List, and its
 * replies give the comment count and the comments URL.
 */
package com.welvivio.news.proCodes;

import com.welvivio.news.api.Author;

import java.util.List;

/**
 * A Blogger post read without images, with its comment count and the URL of its comments.
 */
public class ItemBlog {
    private String id;
    private String url;
    private String title;
    private String content;
    private String published;
    private Author author;
    /**
     * A List, unlike Item's array; it is null when the post has no labels.
     */
    private List<String> labels;
    private Replies replies;

    /**
     * totalItems is read as a String, so the caller can format it directly. selfLink is the URL
     * that comment requests start from.
     */
    public static class Replies {
        private String totalItems;
        private String selfLink;

        public String getTotalItems() {
            return totalItems;
        }

        public String getSelfLink() {
            return selfLink;
        }
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublished() {
        return published;
    }

    public Author getAuthor() {
        return author;
    }

    public List<String> getLabels() {
        return labels;
    }

    public Replies getReplies() {
        return replies;
    }
}
