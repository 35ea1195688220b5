package app.api;

import com.google.gson.reflect.TypeToken;

/**
 * An empty subclass of Gson's TypeToken that gives no type argument of its own.
 */
public final class BannerTypeToken extends TypeToken {
}
