package unnamed;

/**
 * Stand-in for the game's physics engine (package unnamed): two bodies whose
 * boxes overlapped at the last tick.
 */
public class Contact {

    private final Body body1;
    private final Body body2;

    Contact(Body body1, Body body2) {
	this.body1 = body1;
	this.body2 = body2;
    }

    public Body body1() {
	return body1;
    }

    public Body body2() {
	return body2;
    }

    boolean involves(Body body) {
	return body1 == body || body2 == body;
    }
}
