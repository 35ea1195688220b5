// Stands in for emoji2's EmojiCompatInitializer loader callback that shuts its executor down afterwards.
package androidx.emoji2.text

import java.util.concurrent.ThreadPoolExecutor

/** Passes the outcome on to callback, then shuts down the loading executor. */
class r_2(private val callback: o_2, private val executor: ThreadPoolExecutor) : o_2() {
    override fun a(throwable: Throwable?) {
        try {
            callback.a(throwable)
        } finally {
            executor.shutdown()
        }
    }

    override fun b(font: Any?) {
        try {
            callback.b(font)
        } finally {
            executor.shutdown()
        }
    }
}
