/*
 * Drives level 1 as a player would: fly goes from the menu into a flight, and each test then
 * pushes the helicopter by key or touch, drops bodies beside it with put, or waits for launches,
 * scoring and game over. Game state is read from the game classes' static fields, directly or
 * through Game.field. Every test shares the one host that start opens, so menu first brings each
 * test back to a still menu.
 */
package Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Body;
import unnamed.Shape;

/** Level 1 on the 176x220 screen: the helicopter starts at 60, 80 and is drawn 25 to 75 across. */
public class GameTest {

    @BeforeClass
    public static void start() {
	Game.startToMenu();
	// A known score that the game-over test expects to find in place 4, the best place, with its
	// name.
	new ScoreStore(GameMidlet.menuCanvas).saveScore(40, "ann", "ann");
    }

    @Before
    public void menu() {
	// A test that ends in flight leaves the game screen showing; back returns from it.
	if (Game.current() != GameMidlet.menuCanvas) {
	    back();
	}
	new MenuTest().freshMenu();
    }

    static int tick() {
	// Reads the private tick counter of the running game screen.
	return (Integer) Game.field(GameScreen.instance, "tickCount");
    }

    /** Back just after the tick that comes before a launch, while the game's loop sleeps. */
    static void back() {
	// The first wait makes sure the count has moved off a value with remainder 4. The second then
	// catches the start of the next such tick: from tick 14, it waits for 15 and then for 19.
	Game.waitFor("a tick", () -> tick() % 5 != 4);
	Game.waitFor("the tick before a launch", () -> tick() % 5 == 4);
	// Back is pressed while the next tick is the launch tick, so the count below shows whether a
	// launch still got into the menu world.
	Game.key(Game.RIGHT_SOFT);
	Game.waitFor("the menu", () -> Game.current() == GameMidlet.menuCanvas && MainCanvas.screenState == 1);
	Game.pause(300);
	// Seven bodies is the menu world, as StartTest also checks.
	assertEquals("the menu world alone, with no launch after Back", 7, GameData.bodyCount);
    }

    static void fly() {
	MenuTest.choose(0);
	Game.key(Game.FIRE);
	Game.waitFor("the game screen", () -> Game.current() == GameMidlet.midlet.gameCanvas);
	Game.key(Game.LEFT_SOFT);
	// Flight is taken as gameState 1 with isPaused() true; the pause test takes isPaused() false
	// as paused.
	Game.waitFor("the flight", () -> GameScreen.gameState == 1 && GameState.isPaused());
    }

    static int velocity(String axis) {
	// Reads velocityX or velocityY from the helicopter's Body, which holds it in thousandths of a
	// pixel.
	return (Integer) Game.field(Helicopter.playerShip, "velocity" + axis);
    }

    /** A body of the shape, the given pixels ahead of the helicopter. */
    static Body put(int shape, int ahead) {
	Body ship = Helicopter.playerShip;
	// The body is not dynamic and sits on the helicopter's row, ahead pixels to its right; its
	// shape is taken by index from the world's shape list.
	Body body = new Body(ship.getPosition().xAsInt() + ahead, ship.getPosition().yAsInt(),
		(Shape) GameData.world.getShapes().elementAt(shape), false);
	GameData.world.addBody(body);
	// Refreshing puts the new body into GameData.bodies, which the screen draws from.
	GameData.refreshBodies();
	return body;
    }

    static int ahead(int fromShape, int toShape) {
	int count = 0;
	Body[] bodies = GameData.world.getBodies();
	for (int i = 0; i < bodies.length; i++) {
	    int shape = bodies[i].getShape().getId();
	    // Both shape bounds are inclusive, and only bodies to the right of the helicopter's x
	    // count.
	    if (shape >= fromShape && shape <= toShape && bodies[i].getPosition().xAsInt() > Helicopter.helicopterX) {
		count++;
	    }
	}
	return count;
    }

    @Test
    public void theArrowsPushTheHelicopterAndTheCameraFollowsIt() {
	fly();
	int up = velocity("Y");
	Game.key(Game.UP);
	Game.waitFor("a push up", () -> velocity("Y") < up - 2000);
	int down = velocity("Y");
	Game.key(Game.DOWN);
	Game.waitFor("a push down", () -> velocity("Y") >= down + 1600);

	Game.display().keyPressed(Game.RIGHT);
	Game.waitFor("pushes while held", () -> velocity("X") > 3 * 800);
	Game.display().keyReleased(Game.RIGHT);
	Game.pause(200);
	int held = velocity("X");
	Game.pause(300);
	assertEquals("no push once released", held, velocity("X"));
	// The helicopter's x passes 100 while the screen shows it at x 50 on its own row, so the
	// camera has moved with it.
	Game.waitFor("the helicopter far right, drawn where it was",
		() -> Helicopter.playerShip.getPosition().xAsInt() > 100 && Game.pixel(50, Helicopter.playerShip.getPosition().yAsInt()) == 0x305030);
    }

    @Test
    public void theTouchArrowsPushAsTheKeysDo() {
	fly();
	Game.display().pointerPressed(20, 110);
	Game.waitFor("a push left", () -> (Boolean) Game.field(GameScreen.class, "movingLeft"));
	// The release lands on another spot, yet it must still end the push.
	Game.display().pointerReleased(88, 110);
	Game.waitFor("no push once the finger lifts elsewhere", () -> !(Boolean) Game.field(GameScreen.class, "movingLeft"));
	Game.display().pointerPressed(20, 110);
	Game.waitFor("pushes left while touched", () -> velocity("X") < -3 * 800);
	Game.display().pointerReleased(20, 110);
	int up = velocity("Y");
	// A touch near the bottom left pushes up, as the UP key does.
	Game.touch(60, 210);
	Game.waitFor("a push up", () -> velocity("Y") < up - 2000);
    }

    @Test
    public void launchesComeInFromTheRightAndFlyLeft() {
	fly();
	Body[] launched = new Body[1];
	Game.waitFor("a launch", () -> {
	    Body[] bodies = GameData.world.getBodies();
	    // The newest launch is taken to be the world's last body; more than one body means
	    // something besides the helicopter is there.
	    launched[0] = bodies[bodies.length - 1];
	    return bodies.length > 1;
	});
	int shape = launched[0].getShape().getId();
	assertTrue(shape >= 1 && shape <= 10);
	assertTrue(launched[0].getPosition().xAsInt() > Helicopter.helicopterX + 150);
	int y = launched[0].getPosition().yAsInt();
	assertTrue(y >= 0 && y < 220);
	int x = launched[0].getPosition().xAsInt();
	Game.waitFor("it flies left", () -> launched[0].getPosition().xAsInt() < x - 10);
    }

    @Test
    public void launchedShapesStayInTheirRange() {
	for (int i = 0; i < 1000; i++) {
	    // Over 1000 draws, randomInt(1, 6) must stay within 1 to 5, so its upper bound is
	    // exclusive.
	    int shape = ImageUtils.randomInt(1, 6);
	    assertTrue("shape " + shape, shape >= 1 && shape < 6);
	}
    }

    @Test
    public void launchesStopAtTheCountsAheadOfTheHelicopter() {
	fly();
	Game.waitFor("game over", () -> GameScreen.gameState == GameScreen.STATE_GAME_OVER);
	// After game over, the test waits for 11 coins (shape 5) and 2 power-ups (shapes 6 to 10)
	// ahead of the helicopter, with at most one enemy (shapes 1 to 4).
	Game.waitFor("eleven coins and two power-ups ahead", () -> ahead(5, 5) == 11 && ahead(6, 10) == 2);
	assertTrue(ahead(1, 4) <= 1);
	Game.pause(1500);
	// The counts are the same 1.5 seconds later, so launches have stopped.
	assertEquals(11, ahead(5, 5));
	assertEquals(2, ahead(6, 10));
    }

    @Test
    public void aCoinScoresTenAPowerUpFiftyAndAnEnemyEndsTheGame() {
	fly();
	// The popup object is read once; its text field holds the last score shown.
	Object popups = Game.field(GameScreen.instance, "popups");
	// With an offset of 0 the body sits on the helicopter, so the collision comes on the next
	// ticks.
	Body coin = put(5, 0);
	Game.waitFor("the coin taken", () -> "10".equals(Game.field(popups, "text")) && !Arrays.asList(GameData.world.getBodies()).contains(coin));
	put(6, 0);
	Game.waitFor("the power-up taken", () -> "50".equals(Game.field(popups, "text")));
	put(1, 0);
	Game.waitFor("the blast", () -> Game.field(GameScreen.instance, "effect") != null);
	Game.waitFor("game over", () -> GameScreen.gameState == GameScreen.STATE_GAME_OVER);
    }

    @Test
    public void aShapeNinePowerUpShowsItsOwnFrames() {
	fly();
	// Pausing first keeps the shape-9 body 60 pixels ahead while the repaint draws it.
	Game.key(Game.LEFT_SOFT);
	put(9, 60);
	GameScreen.instance.repaint();
	Sprite sprite = ((PowerSprites) Game.field(Game.field(GameScreen.instance, "world"), "powerup")).sprite;
	Game.waitFor("frame 6 or 7", () -> sprite.getFrame() >= 6);
    }

    @Test
    public void theLeftSoftKeyPausesAndResumes() {
	fly();
	Game.key(Game.LEFT_SOFT);
	Game.waitFor("the pause", () -> !GameState.isPaused());
	assertTrue(PlayTest.sound().getState() != Player.STARTED);
	int y = Helicopter.playerShip.getPosition().yAsInt();
	Game.pause(300);
	assertEquals(y, Helicopter.playerShip.getPosition().yAsInt());
	Game.key(Game.LEFT_SOFT);
	Game.waitFor("the flight again", () -> Helicopter.playerShip.getPosition().yAsInt() > y);
	assertEquals(Player.STARTED, PlayTest.sound().getState());
    }

    @Test
    public void gameOverShowsTheScoresAndReplaysOrGoesBack() {
	fly();
	// No key is pressed, so the helicopter falls off the screen and the game ends.
	Game.waitFor("the helicopter off the screen, and game over", () -> GameScreen.gameState == GameScreen.STATE_GAME_OVER);
	Game.waitFor("the last score", () -> GameScreen.lastScore > 0);
	assertEquals(40, GameMidlet.menuCanvas.highScores[4]);
	assertEquals("ann", GameMidlet.menuCanvas.highScoreNames[4]);

	Body crashed = Helicopter.playerShip;
	Game.key(Game.LEFT_SOFT);
	// A replay makes a new helicopter body, so a changed reference shows that the replay happened.
	Game.waitFor("the replay", () -> GameScreen.gameState == 1 && Helicopter.playerShip != crashed);
	Game.waitFor("a new helicopter that flies", () -> Helicopter.playerShip.getPosition().yAsInt() > 90);

	back();
	MenuTest.choose(1);
    }
}
