package com.welvivio.news.models;

/**
 * A label name of the label lists.
 */
public class DataModel {
    public String name;

    /**
     * The name is kept exactly as given, null included.
     */
    public DataModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
