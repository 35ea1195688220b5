package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT ref/admin/redeem/{id}: the admin's decision, "approved" or "rejected".
 */
public class MainRedeemRequest {

    @SerializedName("status")
    private final String status;

    public MainRedeemRequest(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
