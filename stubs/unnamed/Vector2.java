package unnamed;

/**
 * Stand-in for the game's physics engine (package unnamed): a point or a
 * force in whole pixels.
 */
public class Vector2 {

    final int x;
    final int y;

    public Vector2(int x, int y) {
	this.x = x;
	this.y = y;
    }

    public int xAsInt() {
	return x;
    }

    public int yAsInt() {
	return y;
    }
}
