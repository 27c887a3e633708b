package com.cynovio.kidssafe.model;

/**
 * Describes a search option like SearchURL and adds country, search type, an active flag and a
 * sort key. The full constructor marks the entry active and derives OrderBy from the numeric
 * SearchID. An entry made with the empty constructor is inactive, and getOrderBy then computes its
 * key from SearchID.
 */
public class SearchURL1 {
    private String URL;
    private String ImageURL;
    private String Image64;
    private String SearchID;
    private String SearchName;
    private String Country;
    private String SearchType;
    private boolean IsActive;
    private String OrderBy;

    public SearchURL1() {
        // Entries built empty start inactive until setActive is called.
        IsActive = false;
    }

    public SearchURL1(String SearchID, String URL, String Image64, String Country, String SearchName, String SearchType) {
        this.URL = URL;
        this.Image64 = Image64;
        this.SearchID = SearchID;
        this.Country = Country;
        this.SearchName = SearchName;
        this.SearchType = SearchType;
        IsActive = true;
        // Parsing drops leading zeros, so a SearchID of "007" gives OrderBy "7". A null or
        // non-numeric ID throws NumberFormatException here.
        this.OrderBy = "" + Integer.parseInt(SearchID);
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        this.ImageURL = imageURL;
    }


    public String getImage64() {
        return Image64;
    }

    public void setImage64(String image64) {
        Image64 = image64;
    }

    public String getSearchID() {
        return SearchID;
    }

    public void setSearchID(String searchID) {
        SearchID = searchID;
    }

    public String getSearchName() {
        // Never returns null, since an unset name comes back as an empty string.
        return SearchName != null ? SearchName : "";
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getSearchType() {
        return SearchType;
    }

    public void setSearchType(String searchType) {
        SearchType = searchType;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getOrderBy() {
        // When OrderBy is unset the key is ten times the numeric SearchID, so "3" gives "30". This
        // fallback parses SearchID, so it throws NumberFormatException if the ID is null or not a
        // number.
        return OrderBy != null ? OrderBy : "" + (Integer.parseInt(SearchID) * 10);
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }
}
