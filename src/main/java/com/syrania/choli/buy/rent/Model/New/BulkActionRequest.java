/*
 * Sends one action string to apply to each listed chat group id, both set at construction.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class BulkActionRequest {
    public List<String> chatGroupIds;
    public String action;

    public BulkActionRequest(List<String> chatGroupIds, String action) {
        this.chatGroupIds = chatGroupIds;
        this.action = action;
    }
}
