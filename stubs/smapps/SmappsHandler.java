package smapps;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad kit (package smapps): no ad or statistics are fetched;
 * start and stop hand straight on to the MIDlet.
 */
public class SmappsHandler {

    private final SmappsListener listener;

    public SmappsHandler(MIDlet midlet, int smId, String stats, SmappsListener listener) {
	this.listener = listener;
    }

    public void start() {
	listener.startMainApp();
    }

    public void stop() {
	listener.ExisMainApp();
    }
}
