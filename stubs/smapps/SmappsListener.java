package smapps;

/**
 * Stand-in for the ad kit (package smapps): the MIDlet that the kit starts
 * and ends.
 */
public interface SmappsListener {

    void startMainApp();

    void ExisMainApp();
}
