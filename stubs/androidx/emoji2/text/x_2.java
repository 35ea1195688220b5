// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (R8 name x_2): a private
// class of the served emoji2 1.3.0, whose private mLock (d) and mExecutor (f) ResponseTask kind 4 sets.
package androidx.emoji2.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** Fetches the emoji font from a font provider on executor f; d is the lock guarding f. */
public final class x_2 {
    public final Object d = new Object();
    public Executor f;
    private final Context context;
    private final FontRequest request;

    public x_2(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** Starts loading; callback hears the emoji metadata or the reason it could not be fetched. */
    public void d(EmojiCompat.MetadataRepoLoaderCallback callback) {
        Executor executor;
        synchronized (d) {
            executor = f;
        }
        if (executor == null) {
            callback.onFailed(new IllegalStateException("No executor set for loading the emoji font"));
            return;
        }
        executor.execute(() -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                if (fonts == null || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (empty result)");
                }
                if (fonts[0].getResultCode() != 0) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + fonts[0].getResultCode() + ")");
                }
                Typeface typeface = FontsContractCompat.buildTypeface(context, null,
                        new FontsContractCompat.FontInfo[]{fonts[0]});
                ByteBuffer buffer = TypefaceCompatUtil.mmap(context, null, fonts[0].getUri());
                if (typeface == null || buffer == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                callback.onLoaded(MetadataRepo.create(typeface, buffer));
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        });
    }
}
