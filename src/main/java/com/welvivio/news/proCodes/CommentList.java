package com.welvivio.news.proCodes;

import java.util.List;

/**
 * The comments of a post; items is null when it has none.
 */
public class CommentList {
    private List<commentListModel> items;

    /**
     * Check for null before reading, as DetailActivity does.
     */
    public List<commentListModel> getItems() {
        return items;
    }
}
