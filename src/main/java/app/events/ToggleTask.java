/*
 * Runs one of three actions, chosen by kind, that each act on a boolean. Kind 0 applies it as the
 * analytics default for data collection. Kind 1 uses it as a stop flag for a self-reposting cursor
 * blink on a pin view. Any other kind stores it as the connectivity state and notifies the
 * listener when it changes.
 */
package app.events;

import android.text.InputFilter;

import com.bumptech.glide.util.Util;
import com.syrania.choli.buy.rent.Utils.PinView;
import connectivity.ConnectivityState;
import network.NetworkCallbackHolder;

public final class ToggleTask implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * For the blink kind, true stops the loop; the pin-view constructor leaves it false, so
     * blinking can run.
     */
    public boolean enabled;

    public ToggleTask(Object owner, boolean enabled, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.enabled = enabled;
    }

    public ToggleTask(PinView p) {
        this.kind = 1;
        this.owner = p;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AnalyticsHolder holder = (AnalyticsHolder) this.owner;
                boolean wasEnabled = ((Analytics) holder.analytics).isDataCollectionEnabled();
                // A null stored default counts as false.
                boolean previousDefault = (((Analytics) holder.analytics).dataCollectionDefault != null && ((Analytics) holder.analytics).dataCollectionDefault);

                ((Analytics) holder.analytics).dataCollectionDefault = enabled;
                AnalyticsLog h = null;
                // Setting the default to the value it already had is only logged at debug level;
                // the checks and update below still run.
                if (previousDefault == enabled) {
                    h = ((Analytics) holder.analytics).log;
                    Analytics.requireActive(h);
                    h.debugLog.logValue(enabled, "Default data collection state already set to");
                }

                // Compares effective collection status before and after the change; when it is
                // unchanged, the warning is logged.
                if (((Analytics) holder.analytics).isDataCollectionEnabled() != wasEnabled) {
                    boolean nowEnabled = ((Analytics) holder.analytics).isDataCollectionEnabled();
                    boolean currentDefault = (((Analytics) holder.analytics).dataCollectionDefault != null && ((Analytics) holder.analytics).dataCollectionDefault);

                    if (nowEnabled != currentDefault) {
                        h = ((Analytics) holder.analytics).log;
                        Analytics.requireActive(h);
                        h.warnLog.logValues(enabled, wasEnabled, "Default data collection is different than actual status");
                    }
                } else {
                    h = ((Analytics) holder.analytics).log;
                    Analytics.requireActive(h);
                    h.warnLog.logValues(enabled, wasEnabled, "Default data collection is different than actual status");
                }

                // Runs whichever branch was taken.
                holder.updateState();
                return;
            }
            case 1:
                if (!this.enabled) {
                    PinView p = (PinView) this.owner;
                    // Removing pending callbacks first keeps at most one blink queued on the view.
                    p.removeCallbacks(this);
                    InputFilter[] filters = PinView.INPUT_FILTERS;
                    // Toggles the cursor and re-posts every 500 ms only while blinking is on and
                    // the view has focus; otherwise the loop ends.
                    if (p.blinkEnabled && p.isFocused()) {
                        p.showCursor(!p.cursorShown);
                        p.postDelayed(this, 500);
                    }
                }
                return;
            default: {
                NetworkCallbackHolder holder = (NetworkCallbackHolder) this.owner;
                holder.getClass();
                Util.assertMainThread();
                ConnectivityState state = (ConnectivityState) holder.state;
                boolean wasConnected = state.connected;
                boolean enable = this.enabled;
                state.connected = enable;
                // The listener is told only when the stored state actually changes.
                if (wasConnected != enable)
                    ((com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener) state.listener).onConnectivityChanged(enable);
                return;
            }
        }
    }
}
