/*
 * Callback that is told when an ad card is closed.
 */
package ads.video.view;

public interface EventMessage {
    void onClose();
}
