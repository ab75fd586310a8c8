/*
 * A mutable bean describing an app: name, package, size, icon URL, version text and description,
 * each with a plain setter and getter. Unset fields stay null or zero.
 */
package com.qq.e.comm.plugin.model;

public class AppInfo {
    private String name;
    private String packageName;
    private long size;
    private String iconUrl;
    /**
     * version is free text, unlike AdDownloadInfo's int versionCode, so comparing versions would
     * need parsing.
     */
    private String version;
    private String description;

    public void setName(String name) { this.name = name; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setSize(long size) { this.size = size; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setVersion(String version) { this.version = version; }
    public void setDescription(String description) { this.description = description; }

    public String getName() { return name; }
    public String getPackageName() { return packageName; }
    public long getSize() { return size; }
    public String getIconUrl() { return iconUrl; }
    public String getVersion() { return version; }
    public String getDescription() { return description; }
}
