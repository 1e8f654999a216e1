package checks;

import java.util.Objects;

public final class NullChecks {

    public static void k(Object value, String name) {
        Objects.requireNonNull(value, name);
    }

    public static void e(Object value) {
        Objects.requireNonNull(value);
    }

    public static void g(Object value, String name) {
        Objects.requireNonNull(value, name);
    }

    public static void v(String name) {
        throw new IllegalStateException(name);
    }
}
