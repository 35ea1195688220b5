package cardslider;

public abstract class CardSliderAttrs {
    /**
     * Attributes read through this array are indexed by their position here, so the order must not
     * change.
     */
    public static final int[] attributeIds = {2130968615, 2130968747, 2130968748, 2130970059};
}
