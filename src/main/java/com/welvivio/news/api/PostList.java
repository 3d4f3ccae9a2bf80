package com.welvivio.news.api;

import java.util.List;

/**
 * A page of a Blogger posts list. Blogger leaves "items" out of an empty result and sends an
 * "error" object instead of items on failure; hasError() is also true for an empty "items".
 */
public class PostList {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /**
     * Once this returns false, getItems() is neither null nor empty.
     */
    public boolean hasError() {
        return items == null || items.isEmpty();
    }
}
