package unnamed;

public final class SHADEEDSettings {

    // The panel's address
    public static String PanelKey = "http://localhost:8080/";
}
