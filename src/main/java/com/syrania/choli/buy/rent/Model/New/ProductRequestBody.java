/*
 * Request body for a product query, assembled through the nested Builder. Each setter fills one
 * criterion and returns the builder for chaining, and build() hands back the object. It starts
 * with isActive true, page 1 and limit 10. Boxed fields left unset stay null, and Gson leaves null
 * fields out of the JSON by default. Material age and discount are sent as two-integer lists, and
 * price range as a one-element list of objects.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ProductRequestBody {
    @SerializedName("isActive")
    private boolean isActive = true;

    @SerializedName("categoryId")
    private List<String> categoryId;

    @SerializedName("price")
    private Integer price;

    @SerializedName("suitableFor")
    private Integer suitableFor;

    @SerializedName("isSell")
    private Boolean isSell;

    @SerializedName("isNewArrival")
    private Boolean isNewArrival;

    /**
     * Sent as [start, end]; the Builder is its only writer.
     */
    @SerializedName("materialAge")
    private List<Integer> materialAge;

    @SerializedName("materialOffset")
    private String materialOffset;

    @SerializedName("location")
    private Location location;

    @SerializedName("discount")
    private List<Integer> discount;

    @SerializedName("priceRange")
    private List<PriceRange> priceRange;

    /**
     * Defaults to 1, and limit to 10, unless the Builder sets them.
     */
    @SerializedName("page")
    private int page = 1;

    @SerializedName("limit")
    private int limit = 10;


    public static class PriceRange {
        @SerializedName("startPrice")
        private int startPrice;

        @SerializedName("endPrice")
        private int endPrice;

        public PriceRange(int start, int end) {
            this.startPrice = start;
            this.endPrice = end;
        }
    }

    public static class Location {
        @SerializedName("state")
        private String state;

        @SerializedName("city")
        private String city;

        public Location(String state, String city) {
            this.state = state;
            this.city = city;
        }
    }

    // Builder class for easy configuration
    public static class Builder {
        /**
         * One instance per Builder. build() returns it without copying, so calls made after
         * build() still change the returned object.
         */
        private ProductRequestBody request = new ProductRequestBody();

        public Builder setCategoryIds(List<String> categoryIds) {
            request.categoryId = categoryIds;
            return this;
        }

        public Builder setPrice(Integer price) {
            request.price = price;
            return this;
        }

        public Builder setSuitableFor(Integer value) {
            request.suitableFor = value;
            return this;
        }

        public Builder setSell(Boolean isSell) {
            request.isSell = isSell;
            return this;
        }

        public Builder setNewArrival(Boolean isNewArrival) {
            request.isNewArrival = isNewArrival;
            return this;
        }

        /**
         * For example, setMaterialAge(1, 3) gives [1, 3]. The list is assigned only after both
         * checks pass, so a null bound leaves any earlier value untouched.
         */
        public Builder setMaterialAge(Integer start, Integer end) {
            // Immutable two-element list; null bounds are rejected
            List<Integer> values = new ArrayList<>(2);
            values.add(Objects.requireNonNull(start));
            values.add(Objects.requireNonNull(end));
            request.materialAge = Collections.unmodifiableList(values);
            return this;
        }

        public Builder setMaterialOffset(String materialOffset) {
            request.materialOffset = materialOffset;
            return this;
        }

        /**
         * Replaces any earlier location. A null state or city is kept, then left out of the JSON
         * by Gson's default null handling.
         */
        public Builder setLocation(String state, String city) {
            request.location = new Location(state, city);
            return this;
        }

        public Builder setDiscount(Integer start, Integer end) {
            // Immutable two-element list; null bounds are rejected
            List<Integer> values = new ArrayList<>(2);
            values.add(Objects.requireNonNull(start));
            values.add(Objects.requireNonNull(end));
            request.discount = Collections.unmodifiableList(values);
            return this;
        }

        /**
         * The Integer bounds are unboxed into the int constructor, so a null throws a
         * NullPointerException. For example, setPriceRange(500, 2000) is sent as
         * [{"startPrice":500,"endPrice":2000}].
         */
        public Builder setPriceRange(Integer start, Integer end) {
            request.priceRange = Collections.singletonList(new PriceRange(start, end));
            return this;
        }

        public Builder setPage(int page) {
            request.page = page;
            return this;
        }

        public Builder setLimit(int limit) {
            request.limit = limit;
            return this;
        }

        public ProductRequestBody build() {
            return request;
        }
    }
}
