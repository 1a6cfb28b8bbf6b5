package unnamed;

/**
 * Stand-in for the game's physics engine (package unnamed): the base of the
 * game's collision checker; the engine calls nothing of it.
 */
public class ContactHandler {
}
