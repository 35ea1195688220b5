// Stands in for emoji2's EmojiProcessor.EmojiProcessCallback (R8 name u_2).
package androidx.emoji2.text;

/** Visits one emoji found in input[start, end); returns false to stop the scan. */
public interface u_2 {

    boolean c(CharSequence input, int start, int end, C_2 emoji);
}
