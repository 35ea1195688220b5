// Stand-in for com.google.android.datatransport.Encoding (datatransport is not served): the name of
// a payload encoding, e.g. "json" or "proto".
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }
}
