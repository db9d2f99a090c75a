package com.amap.api.services.core;

/** Stand-in for AMap's PoiItem (not served): a place with its name (title) and address (snippet). */
public class PoiItem {

    private final String title;
    private final String snippet;

    public PoiItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
