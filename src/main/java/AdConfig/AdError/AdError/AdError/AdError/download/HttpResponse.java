package AdConfig.AdError.AdError.AdError.AdError.download;

public interface  HttpResponse {

    /**
     * 开始下载
     */
    void onDownloadStart();

    /**
     * 下载进度回调
     *
     * @param percent 下载进度
     */
    void onDownloadProgress(int percent);

    /**
     * 开始安装
     */
    void onInstallStart();

    /**
     * 安装成功
     */
    void onInstallSuccess();

    /**
     * 下载完成
     *
     * @param appConfig {@link EventMessage}
     */
    void onDownloadFinish(EventMessage appConfig);

    /**
     * 下载失败
     *
     * @param appConfig {@link EventMessage}
     * @param errCode   标记 int 类型错误码
     */
    void onDownloadError(EventMessage appConfig, int errCode);

    /**
     * 安装结束
     *
     * @param appConfig {@link EventMessage}
     */
    void onInstallFinish(EventMessage appConfig);

    /**
     * 安装失败
     *
     * @param appConfig {@link EventMessage}
     * @param errCode   标记 int 类型错误码
     */
    void onInstallError(EventMessage appConfig, int errCode);

    /**
     * 安装失败
     *
     * @param appConfig {@link EventMessage}
     * @param errMsg    标记 String 类型错误文本提示
     */
    void onInstallFailed(EventMessage appConfig, String errMsg);

}
