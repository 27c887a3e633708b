/*
 * Records a device UDID together with two date strings taken from GlobalSettings at construction
 * time. The no-argument constructor copies GlobalSettings.UDID as it stands at that moment. The
 * setters let stored values replace these stamps.
 */
package com.cynovio.kidssafe.model;

import com.cynovio.kidssafe.utils.GlobalSettings;

public class AppUsed {
    private String UDID;
    private String dated;
    private String datedSort;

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

    public String getDatedSort() {
        return datedSort;
    }

    public void setDatedSort(String datedSort) {
        this.datedSort = datedSort;
    }

    public AppUsed(String UDID) {
        this.UDID = UDID;
        this.datedSort = GlobalSettings.GetDateSort();
        this.dated = GlobalSettings.GetDated();
    }

    public AppUsed() {
        this.UDID = GlobalSettings.UDID;
        this.datedSort = GlobalSettings.GetDateSort();
        this.dated = GlobalSettings.GetDated();
    }
}
