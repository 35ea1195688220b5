// Stand-in for the anonymous loader callback of emoji2's EmojiCompatInitializer.BackgroundDefaultLoader
// (R8 name r_2; an anonymous class of the served emoji2 1.3.0): passes the outcome on, then shuts the
// loading executor down.
package androidx.emoji2.text

import java.util.concurrent.ThreadPoolExecutor

/** Passes the outcome on to callback, then shuts down the loading executor. */
class r_2(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }

    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }
}
