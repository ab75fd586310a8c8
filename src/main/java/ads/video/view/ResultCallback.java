/*
 * Operations a shown ad card exposes: show, click, close listener, destroy.
 */
package ads.video.view;

import ads.model.AdResources;

public interface ResultCallback {

    void destroy();

    void onClick();

    void setOnCloseListener(EventMessage onCloseListener);

    void show(AdResources adResources);
}
