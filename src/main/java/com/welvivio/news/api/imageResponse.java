package com.welvivio.news.api;

/**
 * One entry of a post's "images" array, sent when the request asks for fetchImages=true.
 */
public class imageResponse {
    /**
     * Null when the entry carries no "url" key.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
