// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (R8 name u_2): package-private in the
// served emoji2 1.3.0, so app.ui.Dispatcher (the copy of its MarkExclusionCallback) can't implement it.
package androidx.emoji2.text;

/** Visits one emoji found in input[start, end); returns false to stop the scan. */
public interface u_2 {

    boolean c(CharSequence input, int start, int end, TypefaceEmojiRasterizer emoji);
}
