package unnamed;

/**
 * Stand-in for the game's physics engine (package unnamed): a box with a
 * position and a velocity, kept in thousandths of a pixel.
 */
public class Body {

    static final int SCALE = 1000;

    int id;
    private final Shape shape;
    int x;
    int y;
    int velocityX;
    int velocityY;
    boolean dynamic;
    boolean affectedByGravity = true;
    Contact[] contacts = new Contact[0];
    private Object userData;

    public Body(int x, int y, Shape shape, boolean dynamic) {
	this.x = x * SCALE;
	this.y = y * SCALE;
	this.shape = shape;
	this.dynamic = dynamic;
    }

    public int getId() {
	return id;
    }

    public Shape getShape() {
	return shape;
    }

    /**
     * @return the centre of the box
     */
    public Vector2 getPosition() {
	return new Vector2(x / SCALE, y / SCALE);
    }

    /**
     * @return the corners of the box: bottom-right, bottom-left, top-left,
     *         top-right
     */
    public Vector2[] vertices() {
	int left = (x - shape.width * SCALE / 2) / SCALE;
	int top = (y - shape.height * SCALE / 2) / SCALE;
	return new Vector2[] { new Vector2(left + shape.width, top + shape.height),
		new Vector2(left, top + shape.height), new Vector2(left, top),
		new Vector2(left + shape.width, top) };
    }

    public Contact[] getContacts() {
	return contacts;
    }

    public Object getUserData() {
	return userData;
    }

    /**
     * A static body stays where it is.
     */
    public void setDynamic(boolean dynamic) {
	this.dynamic = dynamic;
	if (!dynamic) {
	    velocityX = 0;
	    velocityY = 0;
	}
    }

    public void setAffectedByGravity(boolean affectedByGravity) {
	this.affectedByGravity = affectedByGravity;
    }

    /**
     * Changes the velocity by force times timestep.
     */
    public void applyForce(Vector2 force, int timestep) {
	velocityX += force.x * timestep;
	velocityY += force.y * timestep;
    }

    boolean overlaps(Body other) {
	return Math.abs(x - other.x) * 2 < (shape.width + other.shape.width) * SCALE
		&& Math.abs(y - other.y) * 2 < (shape.height + other.shape.height) * SCALE;
    }
}
