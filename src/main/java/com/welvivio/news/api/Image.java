package com.welvivio.news.api;

/**
 * An image reference of the Blogger API, such as an author's picture.
 */
public class Image {
    /**
     * Null when the JSON carries no "url" key; it may also be empty.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
