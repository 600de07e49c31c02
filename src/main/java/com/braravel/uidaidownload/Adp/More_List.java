/*
 * Plain data holder for one entry in the other-apps list, with a getter and setter per field;
 * MoreAdapter reads the name, the logo path and the URL.
 */
package com.braravel.uidaidownload.Adp;

public class More_List {

    private int Id;
    private String AppName;
    private String PkgName;
    /**
     * A path that MoreAdapter appends to its base host before loading the image.
     */
    private String AppLogo;
    private String Description;
    /**
     * Passed to Uri.parse and opened with ACTION_VIEW when the row is tapped.
     */
    private String AppURL;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPkgName() {
        return PkgName;
    }

    public void setPkgName(String pkgName) {
        PkgName = pkgName;
    }

    public String getAppLogo() {
        return AppLogo;
    }

    public void setAppLogo(String appLogo) {
        AppLogo = appLogo;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAppURL() {
        return AppURL;
    }

    public void setAppURL(String appURL) {
        AppURL = appURL;
    }
}
