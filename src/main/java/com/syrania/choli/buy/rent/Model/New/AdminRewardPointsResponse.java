/*
 * Reads the reply to a reward points update; Data keeps its payload as an untyped Object with no
 * accessors, so callers use the message and success flag.
 */
package com.syrania.choli.buy.rent.Model.New;

public class AdminRewardPointsResponse {
    private String message;
    private Data data;
    private boolean issuccess;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public boolean isIssuccess() {
        return issuccess;
    }

    public static class Data {
        private Object data;
        private boolean acknowledgement;
    }
}
