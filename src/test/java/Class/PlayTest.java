/*
 * Goes from the menu's Play item to the help picture, and then by the left soft key into level 1.
 * It checks that the music has started, that the helicopter falls, and that the score rises by at
 * least 30 and is drawn at the top right.
 */
package Class;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class PlayTest {

    static int score() {
	return (Integer) Game.field(GameScreen.class, "score");
    }

    static Player sound() {
	// Reads the Player that the game screen's SoundPlayer holds.
	return (Player) Game.field(Game.field(GameScreen.instance, "soundPlayer"), "player");
    }

    @Test
    public void playShowsTheHelpAndTheLeftSoftKeyStartsLevelOne() {
	Game.startToMenu();
	MenuTest.choose(0);
	Game.key(Game.FIRE);
	Game.waitFor("the game screen", () -> Game.current() == GameMidlet.midlet.gameCanvas);
	Game.waitFor("the help picture", () -> Game.pixel(88, 110) == 0x006060);

	Game.key(Game.LEFT_SOFT);
	Game.waitFor("level 1", () -> GameScreen.gameState == 1 && GameState.isPaused());
	assertEquals(Player.STARTED, sound().getState());
	int y = Helicopter.playerShip.getPosition().yAsInt();
	Game.waitFor("the world ticking", () -> Helicopter.playerShip.getPosition().yAsInt() > y + 10);
	int score = score();
	Game.waitFor("the score counting", () -> score() >= score + 30);
	// Black somewhere in the box from x 120 to 176 and y 0 to 16 shows the score text.
	Game.waitFor("the score at the top right", () -> Game.shows(0, 120, 0, 176, 16));
    }
}
