// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (private in Glide 4.12),
// under the invented name the decompiled code uses: the image stream ended before the header did.
package y1;

import java.io.IOException;

public final class m_2 extends IOException {
    public m_2() {
        super("Unexpectedly reached end of a file");
    }
}
