package com.welvivio.news.proCodes;

/**
 * A post as the home rows show it: id, thumbnail URL, published date (tanggal), title (judul)
 * and content.
 */
public class CategoryList {
    private String id;
    private String thumbnail;
    private String tanggal;
    private String judul;
    private String content;

    /**
     * All five arguments are Strings taken by position, so swapped arguments still compile. Keep
     * the order id, thumbnail, tanggal, judul, content.
     */
    public CategoryList(String id, String thumbnail, String tanggal, String judul, String content) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.tanggal = tanggal;
        this.judul = judul;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getJudul() {
        return judul;
    }

    public String getContent() {
        return content;
    }
}
