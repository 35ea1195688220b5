/*
 * Request body carrying one value under the key "sender", fixed at construction.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

public class MarkReadRequest {
    @SerializedName("sender")
    private String sender;

    public MarkReadRequest(String sender) {
        this.sender = sender;
    }

}
