// Stands in for firebase-components' Qualified<T> (a type, optionally with a qualifier annotation).
package components;

/** Key of a component: its type plus an optional qualifier annotation. */
public final class QualifiedKey {
    public final Class<?> qualifier;
    public final Class<?> type;

    private QualifiedKey(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static QualifiedKey forClass(Class<?> type) {
        return new QualifiedKey(Unqualified.class, type);
    }

    public static QualifiedKey qualified(Class<?> qualifier, Class<?> type) {
        return new QualifiedKey(qualifier, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedKey && ((QualifiedKey) o).type == type && ((QualifiedKey) o).qualifier == qualifier;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + qualifier.hashCode();
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }

    /** Marker for keys without a qualifier. */
    private @interface Unqualified {
    }
}
