/*
 * Mutable set of product filter criteria, filled through setters. It covers category ids, a price,
 * a suitableFor value, a new-arrival flag, a material offset, a state and city location, and lists
 * of start-end ranges for material age, discount and price. Optional single values are boxed so
 * that null means not set, while isActive and isSell are primitives that always hold true or
 * false. The range and location classes have no no-argument constructor, so each needs its values
 * at creation. toString gives a one-line dump of the whole request.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class ProductFilterRequest {

    /**
     * Primitive, so a new request starts with false and cannot express "no preference"; isSell
     * below behaves the same way.
     */
    private boolean isActive;
    private boolean isSell;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up here.
     */
    private List<String> categoryId;
    /**
     * Null until set, so callers that unbox it must check for null first or get a
     * NullPointerException.
     */
    private Integer price;
    private Integer suitableFor;
    /**
     * Boolean rather than boolean, so null can mean the criterion is not set.
     */
    private Boolean isNewArrival;
    /**
     * Each element is one start-end range, so several age ranges can be given at once.
     */
    private List<MaterialAge> materialAge;
    /**
     * Free-form string; nothing here checks its format.
     */
    private String materialOffset;
    private Location location;
    private List<Discount> discount;
    private List<PriceRange> priceRange;

    // Getters and setters

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isSell() {
        return isSell;
    }

    public void setSell(boolean sell) {
        isSell = sell;
    }

    public List<String> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<String> categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getSuitableFor() {
        return suitableFor;
    }

    public void setSuitableFor(Integer suitableFor) {
        this.suitableFor = suitableFor;
    }

    /**
     * Named after the property rather than the field, and returns the boxed value, which may be
     * null.
     */
    public Boolean getNewArrival() {
        return isNewArrival;
    }

    public void setNewArrival(Boolean newArrival) {
        isNewArrival = newArrival;
    }

    public List<MaterialAge> getMaterialAge() {
        return materialAge;
    }

    public void setMaterialAge(List<MaterialAge> materialAge) {
        this.materialAge = materialAge;
    }

    public String getMaterialOffset() {
        return materialOffset;
    }

    public void setMaterialOffset(String materialOffset) {
        this.materialOffset = materialOffset;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<Discount> getDiscount() {
        return discount;
    }

    public void setDiscount(List<Discount> discount) {
        this.discount = discount;
    }

    public List<PriceRange> getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(List<PriceRange> priceRange) {
        this.priceRange = priceRange;
    }

    // Inner classes for JSON structure
    public static class Discount {
        private int startDiscount;
        private int endDiscount;
        public Discount(int startDiscount, int endDiscount) {
            this.startDiscount = startDiscount;
            this.endDiscount = endDiscount;
        }

        public int getEndDiscount() {
            return endDiscount;
        }

        public int getStartDiscount() {
            return startDiscount;
        }

        public void setEndDiscount(int endDiscount) {
            this.endDiscount = endDiscount;
        }

        public void setStartDiscount(int startDiscount) {
            this.startDiscount = startDiscount;
        }
    }


    /**
     * Same start-end shape as Discount, used for material age; for example, new MaterialAge(1, 3)
     * holds start 1 and end 3.
     */
    public static class MaterialAge {
        private int startMaterialAge;
        private int endMaterialAge;
        public MaterialAge(int startMaterialAge, int endMaterialAge) {
            this.startMaterialAge = startMaterialAge;
            this.endMaterialAge = endMaterialAge;
        }

        public int getEndMaterialAge() {
            return endMaterialAge;
        }

        public int getStartMaterialAge() {
            return startMaterialAge;
        }

        public void setEndMaterialAge(int endMaterialAge) {
            this.endMaterialAge = endMaterialAge;
        }

        public void setStartMaterialAge(int startMaterialAge) {
            this.startMaterialAge = startMaterialAge;
        }
    }

    /**
     * Price bounds as ints; for example, new PriceRange(500, 2000) holds start 500 and end 2000.
     */
    public static class PriceRange {
        private int startPrice;
        private int endPrice;
        public PriceRange(int startPrice, int endPrice) {
            this.startPrice = startPrice;
            this.endPrice = endPrice;
        }


        public int getEndPrice() {
            return endPrice;
        }

        public int getStartPrice() {
            return startPrice;
        }

        public void setEndPrice(int endPrice) {
            this.endPrice = endPrice;
        }

        public void setStartPrice(int startPrice) {
            this.startPrice = startPrice;
        }
    }

    /**
     * The constructor takes state before city, so swapping the arguments stores them in the wrong
     * fields without any error.
     */
    public static class Location {
        private String state;
        private String city;
        public Location(String state, String city) {
            this.state = state;
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            // Quotes each value; a null state or city prints as null within the quotes.
            return "Location{" +
                    "state='" + state + '\'' +
                    ", city='" + city + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Location is rendered only when set, so a missing one prints as "location=" with nothing
        // after it rather than null.
        String Location1 = "";
        if (location != null){
            Location1 = location.toString();
        }

        // Other nullable fields print as null through string concatenation, and lists print
        // through their own toString.
        return "ProductFilterRequest{" +
                "isActive=" + isActive +
                ", isSell=" + isSell +
                ", categoryId=" + categoryId +
                ", price=" + price +
                ", suitableFor=" + suitableFor +
                ", isNewArrival=" + isNewArrival +
                ", materialAge=" + materialAge +
                ", materialOffset='" + materialOffset + '\'' +
                ", location=" + Location1 +
                ", discount=" + discount +
                ", priceRange=" + priceRange +
                '}';
    }
}
