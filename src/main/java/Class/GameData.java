package Class;

import unnamed.Body;
import unnamed.World;

/**
 * The current world and its bodies, as the screens draw them.
 */
public final class GameData {

    public static World world;

    public static Body[] bodies;

    public static int bodyCount;

    /**
     * Reads the bodies from the world. The array is filled in place, with null
     * after the last body, so that a loop over the old count meets no missing
     * index when a body is removed while it draws.
     */
    public final static void refreshBodies() {
	// world must be set before the first call. The array only grows, so after a body goes it is
	// longer than bodyCount, and loops must stop at bodyCount.
	Body[] found = world.getBodies();
	Body[] all = bodies;
	if (all == null || all.length < found.length) {
	    all = new Body[found.length];
	}
	for (int i = 0; i < all.length; i++) {
	    all[i] = i < found.length ? found[i] : null;
	}
	bodies = all;
	bodyCount = found.length;
    }
}
