package com.syrania.choli.buy.rent.Model;

import java.util.ArrayList;

/**
 * users is a raw ArrayList, so callers must cast its elements back to TextTriple.
 */
public final class ItemGroup {
    public final String toUserId;
    public final String reason;
    public final ArrayList users;


    public ItemGroup(String reportId, String fromUserId, String toUserId, String reason, boolean isActive, ArrayList<TextTriple> users) {
        this.toUserId = toUserId;
        this.reason = reason;
        this.users = users;
    }


}
