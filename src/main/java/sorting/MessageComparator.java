package sorting;

import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;

import java.util.Comparator;

/**
 * Orders chat messages for display. Kind 1 (the only one used) sorts oldest first by createdAt;
 * the server sends ISO-8601 UTC timestamps, so text order is time order. Missing times sort first.
 */
public final class MessageComparator implements Comparator {
    public final int kind;

    public MessageComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        String a = ((ApiMessageResponse.ChatMessage) first).getCreatedAt();
        String b = ((ApiMessageResponse.ChatMessage) second).getCreatedAt();
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }
}
