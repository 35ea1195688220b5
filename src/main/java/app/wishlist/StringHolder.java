package app.wishlist;

/**
 * Immutable wrapper that keeps only the first constructor argument.
 */
public final class StringHolder {
   public final String value;

   // The second argument is accepted but not stored
   public StringHolder(String value, String extra) {
      this.value = value;
   }
}
