package settings;

// The start example (mvn -q test -Dtest='AppStart#start*'): the panel stand-in, then the app; prints the list
public class AppStart extends SettingsTest {
}
