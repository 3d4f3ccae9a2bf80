package com.welvivio.news.api;

/**
 * The author of a post or comment as the Blogger API sends it.
 */
public class Author {
    /**
     * Gson fills these from the JSON keys of the same names; they are null when absent.
     */
    private String displayName;
    private Image image;

    public String getDisplayName() {
        return displayName;
    }

    public Image getImage() {
        return image;
    }
}
