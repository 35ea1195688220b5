// Stands in for datatransport's Priority enum.
package app.priority;

/** Delivery priority of a transport context, lowest ordinal first as in datatransport. */
public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
