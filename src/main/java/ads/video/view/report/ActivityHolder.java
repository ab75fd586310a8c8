/*
 * Gives access to one shared AdResourcesHolder created when the class loads.
 */
package ads.video.view.report;

public class ActivityHolder {
    private static final AdResourcesHolder DISPATCHER = new AdResourcesHolder();

    public static AdResourcesHolder getDispatcher() {
        return DISPATCHER;
    }
}
