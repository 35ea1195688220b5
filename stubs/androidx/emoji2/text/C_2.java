// Stands in for emoji2's TypefaceEmojiRasterizer (R8 name C_2): the metadata of one emoji.
package androidx.emoji2.text;

/** c holds the cached glyph flags: bits 0-1 the "has glyph" answer, bit 2 "excluded from replacement". */
public final class C_2 {
    public int c;
}
