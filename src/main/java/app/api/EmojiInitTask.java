/*
 * Runnable whose taskId picks the action: ids 0, 3 and 4 call ErrorReporter.hide, id 1 loads
 * EmojiCompat inside a trace section, and id 2 or any other id does nothing.
 */
package app.api;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import util.ErrorReporter;
import app.tracing.LogTags;

public final class EmojiInitTask implements Runnable {
    public final int taskId;

    public EmojiInitTask(int i) {
        this.taskId = i;
    }

    private void release() {
    }

    private void doNothing() {
    }

    @Override
    public final void run() {
         switch (this.taskId) {
             case 0:
             case 3:
             case 4:
                 ErrorReporter.hide();
                 return;
             case 1:
                 try {
                     int traceState = LogTags.marker;
                     // endSection sits in finally, so beginSection and endSection stay paired even
                     // if load throws.
                     Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                     // Loads only once EmojiCompat is configured, because EmojiCompat.get throws
                     // IllegalStateException before that; the int comparison just tests
                     // isConfigured.
                     if ((EmojiCompat.isConfigured() ? 1 : 0) != 0) {
                         EmojiCompat.get().load();
                     }
                 } finally {
                     Trace.endSection();
                 }
                 return;
             case 2:
                 break;
         }
    }
}
