package com.welvivio.news.proCodes;

/**
 * A row of the home feed; judul is the row's title.
 */
public class HomeModel {
    private String judul;

    /**
     * The title is kept as given. MainActivity passes label names and a string resource.
     */
    public HomeModel(String judul) {
        this.judul = judul;
    }

    public String getJudul() {
        return judul;
    }
}
