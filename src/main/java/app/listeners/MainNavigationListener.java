package app.listeners;

import com.syrania.choli.buy.rent.Activity.MainActivity;

import events.MainEvent;
import events.MainEventListener;
import callbacks.OnEventListener;

/**
 * Registered under both event interfaces. onEvent never reads the event data.
 */
public final class MainNavigationListener implements MainEventListener, OnEventListener {
    public final void onEvent(MainEvent data) {
        int i = MainActivity.defaultValue;
    }
}
