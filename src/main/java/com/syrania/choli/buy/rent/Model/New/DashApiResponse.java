/*
 * Reads a dashboard reply whose inner "data" has no fixed shape. Gson keeps it as a raw
 * JsonElement, and the caller checks whether it is an object, array or primitive before converting
 * it.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class DashApiResponse {
    @SerializedName("issuccess")
    private boolean isSuccess;

    @SerializedName("data")
    private DataWrapper dataWrapper;

    // Getters
    public boolean isSuccess() { return isSuccess; }
    public DataWrapper getDataWrapper() { return dataWrapper; }

    public static class DataWrapper {
        @SerializedName("data")
        private JsonElement data;

        @SerializedName("acknowledgement")
        private boolean acknowledgement;

        public JsonElement getData() { return data; }
        public boolean isAcknowledgement() { return acknowledgement; }
    }
}
