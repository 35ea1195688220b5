/*
 * Holds a seller profile, as used in Product.sellerData: id, contact numbers, name, email, image,
 * description, rating, role, location and raw rating entries. The Java names carry a seller_
 * prefix and are mapped to plain JSON keys. Three constructors each fill a different subset, and
 * any field a constructor leaves out stays null.
 */
package com.syrania.choli.buy.rent.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Seller {

    @SerializedName("_id")
    public String seller_id;

    @SerializedName("mobileNo")
    public String seller_mobileNo;

    @SerializedName("whatsappMobileNo")
    public String seller_whatsappMobileNo;

    @SerializedName("name")
    public String seller_name;

    @SerializedName("email")
    public String seller_email;

    @SerializedName("image")
    public String seller_image;

    @SerializedName("description")
    public String seller_description;

    /**
     * sellerRating is kept as a string, so comparisons or averages need parsing first.
     */
    @SerializedName("sellerRating")
    public String seller_rating;

    @SerializedName("role")
    public String seller_role;

    @SerializedName("state")
    public String seller_state;

    @SerializedName("city")
    public String seller_city;

    /**
     * This field is package-private and typed as Object, so Gson fills it with generic structures
     * such as maps and numbers rather than a model class.
     */
    @SerializedName("userSellerRating")
    ArrayList<Object> ratingData;

    /**
     * Sets the contact, profile and location fields; role, rating and ratingData stay null.
     */
    public Seller(String seller_id, String seller_mobileNo, String seller_whatsappMobileNo, String seller_name, String seller_email, String seller_image, String seller_description, String seller_state, String seller_city) {
        this.seller_id = seller_id;
        this.seller_mobileNo = seller_mobileNo;
        this.seller_whatsappMobileNo = seller_whatsappMobileNo;
        this.seller_name = seller_name;
        this.seller_email = seller_email;
        this.seller_image = seller_image;
        this.seller_description = seller_description;
        this.seller_state = seller_state;
        this.seller_city = seller_city;
    }

    /**
     * Sets role, rating and the raw rating entries but not state or city, which stay null.
     */
    public Seller(String seller_id, String seller_mobileNo, String seller_whatsappMobileNo, String seller_name, String seller_email, String seller_image, String seller_description, String seller_role, String seller_rating, ArrayList<Object> ratingData) {
        this.seller_id = seller_id;
        this.seller_mobileNo = seller_mobileNo;
        this.seller_whatsappMobileNo = seller_whatsappMobileNo;
        this.seller_name = seller_name;
        this.seller_email = seller_email;
        this.seller_image = seller_image;
        this.seller_description = seller_description;
        this.seller_role = seller_role;
        this.seller_rating = seller_rating;
        this.ratingData = ratingData;
    }

    /**
     * Sets role, rating, state and city as plain strings; ratingData is left null.
     */
    public Seller(String seller_id, String seller_mobileNo, String seller_whatsappMobileNo, String seller_name, String seller_email, String seller_image, String seller_description, String seller_role, String seller_rating, String seller_state, String seller_city) {
        this.seller_id = seller_id;
        this.seller_mobileNo = seller_mobileNo;
        this.seller_whatsappMobileNo = seller_whatsappMobileNo;
        this.seller_name = seller_name;
        this.seller_email = seller_email;
        this.seller_image = seller_image;
        this.seller_description = seller_description;
        this.seller_role = seller_role;
        this.seller_rating = seller_rating;
        this.seller_state = seller_state;
        this.seller_city = seller_city;
    }
}
