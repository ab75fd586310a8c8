/*
 * A mutable holder for one downloadable app ad. Each field has a plain setter and getter with no
 * validation, and unset fields stay null or zero.
 */
package com.qq.e.comm.plugin.model;

public class AdDownloadInfo {
    /**
     * The nested AppInfo and the flat packageName, appName, iconUrl and fileSize fields below are
     * set separately, and nothing here copies one into the other. Callers must decide which of the
     * two they read.
     */
    private AppInfo appInfo;
    private String downloadUrl;
    private int versionCode;
    private long downloadCount;
    private double rating;
    private String packageName;
    private String appName;
    private String iconUrl;
    /**
     * fileSize and downloadCount are longs, so byte sizes and counts above Integer.MAX_VALUE fit.
     */
    private long fileSize;
    private int apkStatus;

    public void setAppInfo(AppInfo appInfo) { this.appInfo = appInfo; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public void setDownloadCount(long downloadCount) { this.downloadCount = downloadCount; }
    public void setRating(double rating) { this.rating = rating; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public void setApkStatus(int apkStatus) { this.apkStatus = apkStatus; }

    public AppInfo getAppInfo() { return appInfo; }
    public String getDownloadUrl() { return downloadUrl; }
    public int getVersionCode() { return versionCode; }
    public long getDownloadCount() { return downloadCount; }
    public double getRating() { return rating; }
    public String getPackageName() { return packageName; }
    public String getAppName() { return appName; }
    public String getIconUrl() { return iconUrl; }
    public long getFileSize() { return fileSize; }
    public int getApkStatus() { return apkStatus; }
}
