package com.solvivik.smart.page;

/**
 * Page cursor of a paged list. Pages are numbered from 1, as the backend's pageNum is.
 */
public class PageInfo {

    private static final int FIRST_PAGE = 1;

    private int page = FIRST_PAGE;

    public void reset() {
        page = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    public void nextPage() {
        page++;
    }

    public int getPage() {
        return page;
    }
}
