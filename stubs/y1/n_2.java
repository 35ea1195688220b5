// Stand-in for Glide's DefaultImageHeaderParser.Reader (private in Glide 4.12), under the invented
// name the decompiled code uses: reads the header bytes of an image stream.
package y1;

import java.io.IOException;

public interface n_2 {
    /** Skips up to count bytes; returns how many were skipped. */
    long a(long count) throws IOException;

    /** Reads one unsigned byte; throws m_2 at end of stream. */
    short b() throws IOException;

    /** Reads a big-endian unsigned 16-bit value. */
    int c() throws IOException;

    /** Reads up to count bytes into buffer; returns how many were read. */
    int d(int count, byte[] buffer) throws IOException;
}
