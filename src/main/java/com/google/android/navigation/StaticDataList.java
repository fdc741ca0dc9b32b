/*
 * Plain holder for one page of static data plus the totals across pages; each value stays at its
 * default (0, or null for items) until its setter is called.
 */
package com.google.android.navigation;

import java.util.List;

/**
 * One page of static data items, with the total item and page counts.
 */
public class StaticDataList {

    private int totalCount;
    private int totalPages;
    private List<StaticDataItem> items;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<StaticDataItem> getItems() {
        return items;
    }

    public void setItems(List<StaticDataItem> items) {
        this.items = items;
    }
}
