package app.api;

import com.google.gson.reflect.TypeToken;
import com.syrania.choli.buy.rent.Model.New.GetBannerResponse;

import java.util.List;

/**
 * Gson's TypeToken for a list of banners.
 */
public final class BannerTypeToken extends TypeToken<List<GetBannerResponse.GetBannerItem>> {
}
