package unnamed;

import java.util.Vector;

/**
 * Stand-in for the game's physics engine (package unnamed): the bodies of a
 * level under gravity. A tick moves the dynamic bodies and finds the boxes
 * that overlap; bodies pass through each other. The game's thread ticks and
 * adds bodies while the paint thread reads and removes them, so every change
 * of the body list holds the world's lock.
 */
public class World {

    private Vector bodies = new Vector();
    private Vector shapes = new Vector();
    private int gravityX;
    private int gravityY;
    private int timestep = 1;
    private int iterations = 1;
    private int nextId;

    public World() {
    }

    /**
     * @param world
     *            the world whose bodies and shapes this one holds too
     */
    public World(World world) {
	synchronized (world) {
	    for (int i = 0; i < world.bodies.size(); i++) {
		bodies.addElement(world.bodies.elementAt(i));
	    }
	    shapes = world.shapes;
	    gravityX = world.gravityX;
	    gravityY = world.gravityY;
	    timestep = world.timestep;
	    iterations = world.iterations;
	    nextId = world.nextId;
	}
    }

    /**
     * Reads the level: "gravity x y", "timestep t", "shape id width height"
     * and "body shapeId x y static|dynamic", in pixels.
     */
    public static World load(LevelFileReader reader) {
	World world = new World();
	String word;
	while ((word = reader.next()) != null) {
	    if (word.equals("gravity")) {
		world.gravityX = reader.nextInt();
		world.gravityY = reader.nextInt();
	    } else if (word.equals("timestep")) {
		world.timestep = reader.nextInt();
	    } else if (word.equals("shape")) {
		Shape shape = new Shape(reader.nextInt(), reader.nextInt(), reader.nextInt());
		if (world.shapes.size() <= shape.getId()) {
		    world.shapes.setSize(shape.getId() + 1);
		}
		world.shapes.setElementAt(shape, shape.getId());
	    } else if (word.equals("body")) {
		Shape shape = (Shape) world.shapes.elementAt(reader.nextInt());
		int x = reader.nextInt();
		int y = reader.nextInt();
		world.addBody(new Body(x, y, shape, reader.next().equals("dynamic")));
	    } else {
		throw new IllegalArgumentException("Unknown level entry " + word);
	    }
	}
	return world;
    }

    /**
     * @param iterations
     *            sub-steps of a tick
     */
    public void setIterations(int iterations) {
	this.iterations = iterations;
    }

    public int getTimestep() {
	return timestep;
    }

    /**
     * @return the level's shapes, each at the index of its id
     */
    public Vector getShapes() {
	return shapes;
    }

    public synchronized void addBody(Body body) {
	body.id = nextId++;
	bodies.addElement(body);
    }

    public synchronized void removeBody(Body body) {
	bodies.removeElement(body);
	body.contacts = new Contact[0];
	for (int i = 0; i < bodies.size(); i++) {
	    Body other = (Body) bodies.elementAt(i);
	    Vector kept = new Vector();
	    for (int j = 0; j < other.contacts.length; j++) {
		if (!other.contacts[j].involves(body)) {
		    kept.addElement(other.contacts[j]);
		}
	    }
	    other.contacts = toContacts(kept);
	}
    }

    public synchronized Body findBodyById(int id) {
	for (int i = 0; i < bodies.size(); i++) {
	    Body body = (Body) bodies.elementAt(i);
	    if (body.id == id) {
		return body;
	    }
	}
	return null;
    }

    public synchronized Body[] getBodies() {
	Body[] all = new Body[bodies.size()];
	bodies.copyInto(all);
	return all;
    }

    /**
     * One step: gravity on the dynamic bodies that feel it, then their
     * positions, then the contacts.
     */
    public synchronized void tick() {
	Body[] all = getBodies();
	for (int step = 0; step < iterations; step++) {
	    for (int i = 0; i < all.length; i++) {
		Body body = all[i];
		if (body.dynamic) {
		    if (body.affectedByGravity) {
			body.velocityX += gravityX * timestep / iterations;
			body.velocityY += gravityY * timestep / iterations;
		    }
		    body.x += body.velocityX / iterations;
		    body.y += body.velocityY / iterations;
		}
	    }
	}
	Vector[] touching = new Vector[all.length];
	for (int i = 0; i < all.length; i++) {
	    touching[i] = new Vector();
	}
	for (int i = 0; i < all.length; i++) {
	    for (int j = i + 1; j < all.length; j++) {
		if (all[i].overlaps(all[j])) {
		    Contact contact = new Contact(all[i], all[j]);
		    touching[i].addElement(contact);
		    touching[j].addElement(contact);
		}
	    }
	}
	for (int i = 0; i < all.length; i++) {
	    all[i].contacts = toContacts(touching[i]);
	}
    }

    private static Contact[] toContacts(Vector contacts) {
	Contact[] array = new Contact[contacts.size()];
	contacts.copyInto(array);
	return array;
    }
}
