/*
 * Runs the game on MicroEmulator's file record store, so scores outlive a restart. addScoreForm
 * flies to game over and opens the Add Score form, and command fills in its name and sends one of
 * the menu canvas's commands. The tests check that a named save lasts across a restart, while an
 * empty name or Cancel changes nothing.
 */
package Class;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game on MicroEmulator's file record store, in a folder of its own. */
public class ScoreTest {

    @BeforeClass
    public static void start() throws IOException {
	// user.home moves to a new temporary folder, so the file store starts empty and touches no
	// other store.
	System.setProperty("user.home", Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "scores").toString());
	Game.startToMenu("--rms", "file");
    }

    @Before
    public void menu() {
	// Borrows GameTest's return to a still menu.
	new GameTest().menu();
    }

    static Form addScoreForm() {
	GameTest.fly();
	Game.waitFor("game over", () -> GameScreen.gameState == GameScreen.STATE_GAME_OVER);
	Game.key(Game.FIRE);
	Game.waitFor("the Add Score form", () -> Game.current() instanceof Form && "Add Score".equals(Game.current().getTitle()));
	return (Form) Game.current();
    }

    static void command(String command, Form form, String name) {
	((TextField) form.get(0)).setString(name);
	// Sends the command object that the menu canvas keeps in a private field, as a press on it
	// would.
	Game.display().commandAction((Command) Game.field(GameMidlet.menuCanvas, command), form);
    }

    static String best() {
	// After sorting ascending, place 4 holds the best score and its name.
	GameMidlet.menuCanvas.sortHighScores();
	return GameMidlet.menuCanvas.highScores[4] + " " + GameMidlet.menuCanvas.highScoreNames[4];
    }

    @Test
    public void saveWithANameKeepsTheScoreAcrossARestart() {
	Form form = addScoreForm();
	String saved = GameScreen.lastScore + " ace";
	command("saveCommand", form, "ace");
	Game.waitFor("the menu", () -> Game.current() == GameMidlet.menuCanvas);
	assertEquals(saved, best());

	// Exit, then a fresh start on the same file store: the saved score must be read back from it.
	MenuTest.choose(5);
	Game.key(Game.FIRE);
	Game.waitFor("the end", () -> MIDletBridge.getCurrentMIDlet() != GameMidlet.midlet);
	Game.startToMenu("--rms", "file");
	MenuTest.fireOn(1, 2);
	assertEquals(saved, GameMidlet.menuCanvas.highScores[4] + " " + GameMidlet.menuCanvas.highScoreNames[4]);
    }

    @Test
    public void anEmptyNameOrBackStoresNothing() {
	String before = best();
	Form form = addScoreForm();
	// An empty name brings up the alert and leaves the best score as it was.
	command("saveCommand", form, "");
	Game.waitFor("the alert", () -> Game.current() instanceof Alert);
	assertEquals("Enter Valid Name", ((Alert) Game.current()).getString());
	assertEquals(before, best());

	// Cancel with a valid name also stores nothing.
	command("cancelCommand", form, "bob");
	Game.waitFor("the menu", () -> Game.current() == GameMidlet.menuCanvas);
	assertEquals(before, best());
    }
}
