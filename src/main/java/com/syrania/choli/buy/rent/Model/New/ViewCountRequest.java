package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST product/viewCount: the product that was opened.
 */
public class ViewCountRequest {

    @SerializedName("productId")
    private final String productId;

    public ViewCountRequest(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
