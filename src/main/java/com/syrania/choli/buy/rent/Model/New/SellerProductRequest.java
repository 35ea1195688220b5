package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST product/getproducts for the seller page: one seller's products, for sale
 * (isSell true) or for rent (false).
 */
public class SellerProductRequest {

    @SerializedName("isSell")
    private final boolean isSell;

    @SerializedName("sellerId")
    private final String sellerId;

    public SellerProductRequest(boolean isSell, String sellerId) {
        this.isSell = isSell;
        this.sellerId = sellerId;
    }

    public boolean isSell() {
        return isSell;
    }

    public String getSellerId() {
        return sellerId;
    }
}
