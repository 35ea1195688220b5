package com.syrania.choli.buy.rent.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Row of AdminItemAdapter2: id and name, a second line (price), extra text (details) and a
 * picture. For the admin screen's inactive-profiles tab (ResponseTask 10, GET profile?isActive=false)
 * the 8-argument constructor puts the WhatsApp number in the price slot and the description in the
 * details slot; email, state and city are kept with the row.
 */
public final class Category {
    @SerializedName("_id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("details")
    public String details;
    @SerializedName("image")
    public String image;
    @SerializedName("email")
    public String email;
    @SerializedName("state")
    public String state;
    @SerializedName("city")
    public String city;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A user of the admin's blocked-users list: AdminItemAdapter2 shows price and details and
     * messages the details number on WhatsApp.
     */
    public Category(String id, String whatsappMobileNo, String name, String email, String image, String description,
            String state, String city) {
        this(id, name);
        this.price = description;
        this.details = whatsappMobileNo;
        this.image = image;
        this.email = email;
        this.state = state;
        this.city = city;
    }
}
