/*
 * Starts the game with the descriptor as given, which approves the ad check. It then waits for the
 * splash picture and its key prompt, and checks that a key shows the menu world of seven bodies,
 * led by shape 0, on menu screen 1.
 */
package Class;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void theSplashAsksForAKeyAfterTenTicksAndTheKeyShowsTheMenu() {
	Game.start();
	assertEquals("IOF: No approves the ad check", "Yes", RecordStoreHelper.loadValue("CheckADD"));
	// The row three pixels above the bottom falls in the prompt's bar.
	int bottom = Game.current().getHeight() - 3;
	Game.waitFor("the splash picture with the black bar of \"Press any key\"",
		() -> Game.pixel(2, 2) == 0x204080 && Game.pixel(2, bottom) == 0);

	Game.key(Game.FIRE);
	Game.waitFor("the menu", () -> Game.current() == GameMidlet.menuCanvas);
	assertEquals(7, GameData.bodyCount);
	assertEquals(0, GameData.bodies[0].getShape().getId());
	assertEquals(1, MainCanvas.screenState);
    }
}
