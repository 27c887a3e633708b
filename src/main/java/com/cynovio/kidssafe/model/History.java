/*
 * Holds a visited URL and title with the UDID and date strings, built the same way as Bookmarks.
 * Unlike Bookmarks, getTitle returns the raw value with no fallback.
 */
package com.cynovio.kidssafe.model;

import com.cynovio.kidssafe.utils.GlobalSettings;

public class History {
    private String url;
    private String UDID;
    private String Title;
    private String dated;
    private String datedSort;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public History(String url, String Title) {
        this.url = url;
        this.UDID = GlobalSettings.UDID;
        this.Title = Title;
        this.datedSort = GlobalSettings.GetDateSort();
        this.dated = GlobalSettings.GetDated();
    }

    /**
     * Leaves all fields null, so values come only through the setters.
     */
    public History() {

    }

    public String getDatedSort() {
        return datedSort;
    }

    public void setDatedSort(String datedSort) {
        this.datedSort = datedSort;
    }

    /**
     * May return null, for example for an entry built with a null title or through the no-argument
     * constructor.
     */
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
