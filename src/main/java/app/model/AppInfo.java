/*
 * Holds one entry of the app list as fixed values. AppListAdapter shows the title, description and
 * imageUrl, launches packageName when it is installed and otherwise opens url.
 */
package app.model;

/**
 * One of our apps: a package name opens it when installed, else the url opens its page.
 */
public class AppInfo {
    public final int id;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String url;
    public final String packageName;

    public AppInfo(int id, String title, String description, String imageUrl, String url, String packageName) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
        this.packageName = packageName;
    }
}
