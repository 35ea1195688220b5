// Stands in for the measurement SDK's bundled protobuf CodedOutputStream (R8 name k2_2;
// play-services-measurement is not served).
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;

/**
 * Protobuf wire encoder into a byte buffer. a is the field writer bound to this stream (schemas
 * write message fields through it).
 */
public final class k2_2 {
    public Object a;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Raw byte. */
    public void a(byte value) {
        out.write(value);
    }

    /** Unsigned 32-bit varint, no tag. */
    public void j(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    /** 64-bit varint, no tag. */
    public void l(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Tag: field number and wire type. */
    public void i(int fieldNumber, int wireType) {
        j((fieldNumber << 3) | wireType);
    }

    /** Length-delimited bytes field. */
    public void c(int fieldNumber, i2_2 value) {
        i(fieldNumber, 2);
        byte[] bytes = value.toByteArray();
        j(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** Fixed 32-bit field, little-endian. */
    public void d(int fieldNumber, int value) {
        i(fieldNumber, 5);
        for (int shift = 0; shift < 32; shift += 8) {
            out.write((value >> shift) & 0xFF);
        }
    }

    /** Fixed 64-bit field, little-endian. */
    public void f(int fieldNumber, long value) {
        i(fieldNumber, 1);
        for (int shift = 0; shift < 64; shift += 8) {
            out.write((int) ((value >> shift) & 0xFF));
        }
    }

    /** Varint field. */
    public void k(int fieldNumber, long value) {
        i(fieldNumber, 0);
        l(value);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
