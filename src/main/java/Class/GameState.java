/*
 * Switches the display between the menu canvas and the game canvas and keeps running and paused
 * flags in static fields. Each switch builds a new GameWorld from GameData.world. loadLevelFile
 * must fill GameData.world first. The constructor must run before startGame or resetLevel, because
 * both reach the game canvas through the stored midlet.
 */
package Class;

import unnamed.LevelFileReader;
import unnamed.World;

/**
 * Switches between the menu and the game screens and holds the running and
 * paused state.
 */
public final class GameState {

    public static int lastLevel = 10;
    static GameMidlet midlet;

    static boolean paused = false;

    static boolean running = false;

    /**
     * @param midlet
     */
    GameState(GameMidlet midlet) {
	GameState.midlet = midlet;
    }

    /**
     * @param filename
     */
    public final static void loadLevelFile(String filename) {

	// This World with five iterations is replaced two lines later by the GameWorld that wraps the
	// loaded level.
	GameData.world = new World();
	GameData.world.setIterations(5);
	LevelFileReader d = new LevelFileReader(filename);
	World level = World.load(d);
	GameData.world = new GameWorld(level);
	GameData.refreshBodies();
	System.out.print("loding down");
    }

    public final static void startGame() {
	GameScreen.running = true;
	MainCanvas.running = false;
	// A fresh GameWorld is built on each start, so the helicopter, enemy and powerup drawers and
	// the crash counter begin anew every time.
	GameWorld level = new GameWorld(GameData.world);
	midlet.gameCanvas.setWorld(level);
	GameMidlet.display.setCurrent(midlet.gameCanvas);
	running = true;
    }

    public final static void returnToMenu() {
	MainCanvas.running = true;
	MainCanvas.updateEnabled = true;
	GameScreen.running = false;
	// startGame does not clear paused, so it is cleared here. Otherwise a game paused when it was
	// left would start paused the next time.
	running = false;
	paused = false;
	GameWorld level = new GameWorld(GameData.world);
	GameMidlet.menuCanvas.setLevel(level);
	GameMidlet.display.setCurrent(GameMidlet.menuCanvas);
    }

    /**
     * Gives the game canvas the world of the level just loaded.
     */
    public final static void resetLevel() {
	GameWorld level = new GameWorld(GameData.world);
	midlet.gameCanvas.setWorld(level);
    }

    public final static void pause() {
	paused = true;
    }

    public final static void resume() {
	paused = false;
    }

    public final static boolean isPaused() {
	return paused;
    }

    public final static boolean isRunning() {
	return running;
    }

}
