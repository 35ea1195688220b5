package app.text;

/**
 * Builds the share / message texts: plain concatenation of the fixed text and the values
 * (a value that is null shows as "null", as with string concatenation).
 */
public final class ShareTextBuilder {
    private ShareTextBuilder() {}

    public static String concat(String text, String value) {
        return text + value;
    }

    public static String concatWithSuffix(String text, String value, String suffix) {
        return text + value + suffix;
    }

    public static String build(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
