/*
 * Implements an Android Lifecycle by hand, where the activity calls onCreate, onStart, onResume,
 * onPause, stop and onDestroy, and each one passes its matching event to dispatch. dispatch moves
 * the single state field to that event's target state and then notifies the registered observers
 * in the order they were added. Nothing checks the order of these calls: each one sets the state
 * its event targets, whatever the state was before. An observer receives only events dispatched
 * after it registers, and earlier events are not replayed. onWindowFocus keeps the latest focus
 * flag in the public hasFocus field.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/** The game screen's lifecycle: the activity forwards its callbacks here, and observers follow them. */
public class ApiClient extends Lifecycle {
    private final LifecycleOwner owner;
    /**
     * Kept in registration order, and List.add does not reject duplicates, so an observer added
     * twice is notified twice, and remove drops only its first entry.
     */
    private final List<LifecycleObserver> observers = new ArrayList<>();
    /**
     * Changes only inside dispatch; before any event, getCurrentState reports INITIALIZED.
     */
    private State state = State.INITIALIZED;
    public boolean hasFocus;

    public ApiClient(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Returns this same object, so an owner can hand it out as its Lifecycle.
     */
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * The state is set before any observer runs, so getCurrentState called inside a callback
     * already gives the new state; for example, ON_PAUSE gives STARTED. Observers are read from a
     * copy of the list, so an observer can add or remove observers during the loop without a
     * ConcurrentModificationException.
     */
    private void dispatch(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            // LifecycleEventObserver is checked first, so an observer that implements both
            // interfaces gets only onStateChanged. An observer that implements neither gets
            // nothing.
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            } else if (observer instanceof DefaultLifecycleObserver) {
                DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
                switch (event) {
                    case ON_CREATE: o.onCreate(owner); break;
                    case ON_START: o.onStart(owner); break;
                    case ON_RESUME: o.onResume(owner); break;
                    case ON_PAUSE: o.onPause(owner); break;
                    case ON_STOP: o.onStop(owner); break;
                    case ON_DESTROY: o.onDestroy(owner); break;
                    // ON_ANY reaches this branch and calls nothing.
                    default: break;
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        dispatch(Event.ON_CREATE);
    }

    public void onStart() {
        dispatch(Event.ON_START);
    }

    public void onResume(Activity activity) {
        dispatch(Event.ON_RESUME);
    }

    public void onPause(Activity activity) {
        dispatch(Event.ON_PAUSE);
    }

    /**
     * Dispatches ON_STOP, which moves the state to CREATED.
     */
    public void stop() {
        dispatch(Event.ON_STOP);
    }

    public void onDestroy() {
        dispatch(Event.ON_DESTROY);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // Replaces the activity's intent, so later getIntent calls on that activity return the new
        // one.
        activity.setIntent(intent);
    }

    public void onWindowFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    /** Back: the game offers its exit dialog where exit is supported. */
    public void onBackPressed() {
        AdManager manager = AdManager.getInstance();
        if (manager.isSupportExit()) {
            manager.openExitGame();
        }
    }
}
