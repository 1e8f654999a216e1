/*
 * Base URL of the panel server. It is mutable so tests can point it at a server on a local port.
 */
package unnamed;

public final class SHADEEDSettings {

    public static String PanelKey = "http://localhost:8080/";
}
