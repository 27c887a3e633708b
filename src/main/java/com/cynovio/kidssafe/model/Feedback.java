/*
 * Carries a person's name, email, phone and message text along with the sender's UDID and two date
 * strings. Both constructors stamp the UDID and dates from GlobalSettings, so even an empty
 * Feedback has them set. The four person fields stay null unless given to the second constructor
 * or set later.
 */
package com.cynovio.kidssafe.model;

import com.cynovio.kidssafe.utils.GlobalSettings;

public class Feedback {
    private String dated;
    private String persontext;
    private String personemail;
    private String personphone;
    private String personname;
    private String datedSort;
    private String UDID;

    public String getDatedSort() {
        return datedSort;
    }

    public void setDatedSort(String datedSort) {
        this.datedSort = datedSort;
    }

    /**
     * Unlike the no-argument constructors of Bookmarks and History, this one still fills the date
     * and UDID fields.
     */
    public Feedback(){
        this.datedSort = GlobalSettings.GetDateSort();
        this.dated = GlobalSettings.GetDated();
        this.UDID = GlobalSettings.UDID;
    }

    /**
     * Arguments are in the order name, email, phone, text, which differs from the field
     * declaration order above.
     */
    public Feedback(String personname, String personemail, String personphone, String persontext){

        this.personname = personname;
        this.personemail = personemail;
        this.personphone = personphone;
        this.persontext = persontext;

        // The dates are read when the object is built, not when it is sent, so a Feedback kept for
        // a while keeps its creation time.
        this.datedSort = GlobalSettings.GetDateSort();
        this.dated = GlobalSettings.GetDated();
        this.UDID = GlobalSettings.UDID;
    }
    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public String getPersontext() {
        return persontext;
    }

    public void setPersontext(String persontext) {
        this.persontext = persontext;
    }

    public String getPersonemail() {
        return personemail;
    }

    public void setPersonemail(String personemail) {
        this.personemail = personemail;
    }

    public String getPersonphone() {
        return personphone;
    }

    public void setPersonphone(String personphone) {
        this.personphone = personphone;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }
}
