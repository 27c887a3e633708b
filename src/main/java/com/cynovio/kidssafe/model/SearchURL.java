/*
 * Describes a search option by ID, URL and image, with an optional name. The three-argument
 * constructor sets only ID, URL and Image64, so ImageURL and SearchName stay null until set.
 */
package com.cynovio.kidssafe.model;

public class SearchURL {
    private String URL;
    private String ImageURL;
    private String Image64;
    private String SearchID;
    private String SearchName;

    public SearchURL() {

    }

    public SearchURL(String SearchID, String URL, String Image64) {
        this.URL=URL;
        this.Image64=Image64;
        this.SearchID=SearchID;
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
        // Returns an empty string instead of null, so callers can use the name without a null
        // check.
        return SearchName != null? SearchName: "";
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }
}
