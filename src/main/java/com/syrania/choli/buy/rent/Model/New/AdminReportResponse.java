/*
 * Holds admin dashboard totals for sellers, products, viewers, app users, sells and rents, plus
 * two breakdown lists: product counts per category and user counts per city. Each field is public
 * and has a matching getter, so readers may use either, and the getters add no logic.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminReportResponse {
    @SerializedName("totalSellers")
    public int totalSellers;

    @SerializedName("totalProducts")
    public int totalProducts;

    @SerializedName("totalViewers")
    public int totalViewers;

    @SerializedName("totalAppUsers")
    public int totalAppUsers;

    @SerializedName("totalSell")
    public int totalSell;

    @SerializedName("totalRent")
    public int totalRent;

    /**
     * Stays null if the key is absent, while an empty JSON array gives an empty list.
     */
    @SerializedName("categoryWiseProducts")
    public List<CategoryWiseProducts> categoryWiseProducts;

    @SerializedName("cityWiseUsers")
    public List<CityWiseUsers> cityWiseUsers;

    public int getTotalSellers() {
        return totalSellers;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public int getTotalViewers() {
        return totalViewers;
    }

    public int getTotalAppUsers() {
        return totalAppUsers;
    }

    public int getTotalSell() {
        return totalSell;
    }

    public int getTotalRent() {
        return totalRent;
    }

    public List<CategoryWiseProducts> getCategoryWiseProducts() {
        return categoryWiseProducts;
    }

    public List<CityWiseUsers> getCityWiseUsers() {
        return cityWiseUsers;
    }

    public class CategoryWiseProducts {
        /**
         * categoryId arrives as a list of strings, so one count entry can carry more than one
         * category id.
         */
        @SerializedName("categoryId")
        public List<String> categoryId;

        @SerializedName("categoryName")
        public String categoryName;

        @SerializedName("count")
        public int count;

        public List<String> getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCount() {
            return count;
        }
    }

    public class CityWiseUsers {
        /**
         * The city is read from the "_id" key rather than a "city" key, so renaming the field
         * keeps the mapping but changing the annotation breaks it.
         */
        @SerializedName("_id")
        public String city;

        @SerializedName("count")
        public int count;

        public String getCity() {
            return city;
        }

        public int getCount() {
            return count;
        }
    }
}
