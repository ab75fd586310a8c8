/*
 * Abstract check that reports whether something is available for an Application.
 */
package app.cache.model;

import android.app.Application;

public abstract class ResultCallback {
    public abstract boolean isAvailable(Application app);
}
