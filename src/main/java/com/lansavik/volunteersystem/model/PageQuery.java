/*
 * Carries paging and search input: a page index, page size, keyword and sort field, each set and
 * read without validation, so zero or negative page values are kept as given.
 */
package com.lansavik.volunteersystem.model;

public final class PageQuery {
    private String keyword;
    private String sortField;

    private int pageIndex;
    private int pageSize;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setKeyword(String value) {
        this.keyword = value;
    }

    public final void setPageIndex(int value) {
        this.pageIndex = value;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setSortField(String value) {
        this.sortField = value;
    }

    public final void setPageSize(int value) {
        this.pageSize = value;
    }

    public final String getSortField() {
        return this.sortField;
    }
}
