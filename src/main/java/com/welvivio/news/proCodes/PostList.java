package com.welvivio.news.proCodes;

import java.util.List;

/**
 * A page of a Blogger posts list; nextPageToken is null on the last page.
 */
public class PostList {
    private List<ItemBlog> items;
    private String nextPageToken;

    public List<ItemBlog> getItems() {
        return items;
    }

    /**
     * Null means there is no further page to ask for.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }
}
