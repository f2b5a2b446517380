package com.alsania.cms.adapter;

/**
 * Holds the keyword that search results highlight. It is static, so it outlives the screens that
 * set it and is cleared when the main screen goes.
 */
public class SearchResultAdapter {
    private static String sHighlightString;

    public static void setHighlightString(String highlightString) {
        sHighlightString = highlightString;
    }
}
