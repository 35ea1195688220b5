// Stand-in for com.google.android.datatransport.TransportFactory (datatransport is not served).
package transport;

public interface TransportFactory {
}
