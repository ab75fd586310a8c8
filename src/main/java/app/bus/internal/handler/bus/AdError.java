/*
 * Exposes a registry mapping each class to an int-keyed SparseArray of objects.
 */
package app.bus.internal.handler.bus;

import android.util.SparseArray;

import java.util.HashMap;

public interface AdError {
    HashMap<Class, SparseArray<Object>> getRegistry();
}
