package unnamed;

/**
 * Stand-in for the game's physics engine (package unnamed): a box of the
 * level file, with the type id that the file gives it.
 */
public class Shape {

    private final int id;
    final int width;
    final int height;

    Shape(int id, int width, int height) {
	this.id = id;
	this.width = width;
	this.height = height;
    }

    public int getId() {
	return id;
    }

    /**
     * @return the square of the half-diagonal
     */
    public int getRadiusSquared() {
	return (width * width + height * height) / 4;
    }
}
