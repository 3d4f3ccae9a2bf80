/*
 * Holds a post as Gson reads it from a Blogger posts list fetched with images; each field matches
 * the JSON name of the same spelling.
 */
package com.welvivio.news.api;

import java.util.List;

/**
 * A post of a Blogger posts list, read with its images.
 */
public class Item {
    private String id;
    private String url;
    private String title;
    private String content;
    private String published;
    private Author author;
    /**
     * An array here, unlike the List in ItemBlog. It may be empty or absent for a post without
     * labels.
     */
    private String[] labels;
    /**
     * Filled only when the request asks for fetchImages=true, as loadLabel's request does.
     */
    private List<imageResponse> images;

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

    public String[] getLabels() {
        return labels;
    }

    public List<imageResponse> getImages() {
        return images;
    }
}
