package checks;

public final class NullChecks {

    public static void k(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void e(Object value) {
        k(value, null);
    }

    public static void g(Object value, String name) {
        k(value, name);
    }

    public static void v(String name) {
        throw new IllegalStateException(name);
    }
}
