// Stand-in for emoji2's DefaultEmojiCompatConfig.create (finds the system emoji font provider): the served
// emoji2 1.3.0 has it, but it returns the real FontRequestEmojiCompatConfig, whose loader ResponseTask
// kind 4 reaches through package-private/private fields (see EmojiConfig), so it hands out EmojiConfig.
package emoji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds the emoji config from the installed system font provider, or null when there is none. */
public final class EmojiConfigFactory {
    private EmojiConfigFactory() {
    }

    public static EmojiConfig create(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> providers =
                pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                continue;
            }
            try {
                Signature[] signatures =
                        pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                List<byte[]> certs = new ArrayList<>();
                for (Signature signature : signatures) {
                    certs.add(signature.toByteArray());
                }
                FontRequest request = new FontRequest(provider.authority, provider.packageName,
                        "emojicompat-emoji-font", Collections.singletonList(certs));
                return new EmojiConfig(new x_2(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
