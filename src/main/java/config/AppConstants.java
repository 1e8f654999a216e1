/*
 * Mutable static holder for the device id. It is set at startup and read by the user lookup.
 */
package config;

public final class AppConstants {

    public static final class UserPrefs {
        public static String username;
    }
}
