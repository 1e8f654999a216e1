package checks;

public final class NullChecks {

    public static void k(Object value, String name) {
        g(value, name);
    }

    public static void e(Object value) {
        g(value, "value");
    }

    public static void g(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void v(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
