/*
 * Chooses Exit, item 5, and waits until the host has left the game's MIDlet and no thread still
 * runs MainCanvas.run.
 */
package Class;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
	Game.startToMenu();
	MenuTest.choose(5);
	Game.key(Game.FIRE);
	Game.waitFor("the host's launcher in place of the game",
		() -> MIDletBridge.getCurrentMIDlet() != GameMidlet.midlet);
	Game.waitFor("the menu's loop ended with it", () -> Game.loops("MainCanvas.run(") == 0);
    }
}
