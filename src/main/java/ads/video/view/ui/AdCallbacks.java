/*
 * Holds an empty Listener type with no members.
 */
package ads.video.view.ui;

public class AdCallbacks {

    public static class Listener {
    }
}
