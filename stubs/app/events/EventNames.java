// Stand-in for the Firebase measurement SDK's event name table (zzgo; play-services-measurement is not
// served): reserved short names of automatic events and their long names.
package app.events;

public final class EventNames {
    public static final String[] fromNames = {"_cd", "_ae", "_ui", "_ug", "_in", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_e", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "_vs", "_ep", "_ssr"};
    public static final String[] toNames = {"ad_click", "ad_exposure", "ad_query", "ad_reward", "app_background", "app_exception", "app_install", "app_remove", "app_update", "campaign_details", "dynamic_link_app_open", "dynamic_link_app_update", "dynamic_link_first_open", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "user_engagement", "screen_view", "session_start_with_rollout", "app_clear_data"};

    private EventNames() {
    }

    /** The name in to at the index where name occurs in from, or null when it doesn't occur. */
    public static String map(String name, String[] from, String[] to) {
        int n = Math.min(from.length, to.length);
        for (int i = 0; i < n; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
