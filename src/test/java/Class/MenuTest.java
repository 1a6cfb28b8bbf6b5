/*
 * Checks the six-item menu by keys and touches: moving the highlight, the fall of the items before
 * an item acts, and the high score, about, help and sound items. freshMenu brings back a still
 * menu before each test, and choose is shared by the other tests.
 */
package Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

/** The menu of the 176x220 screen: items at x 88 and y 25, 59, 93, 127, 161 and 195. */
public class MenuTest {

    /**
     * Colours of the item marker 14 pixels left of centre, highlighted and not.
     */
    static final int SELECT = 0xffff00, UNSELECT = 0x808080;
    /**
     * A Vector, because host threads add to it while the test reads it.
     */
    static final List<String> messages = new Vector<String>();

    @BeforeClass
    public static void start() {
	// Each host message's text is kept, so a test can see which page the game asked to open.
	Message.addListener((level, title, text, thrown) -> messages.add(text));
	Game.startToMenu();
    }

    @Before
    public void freshMenu() {
	// The right soft key leaves whatever sub-screen a test left open.
	if (MainCanvas.screenState != 1) {
	    Game.key(Game.RIGHT_SOFT);
	}
	// The first item's body back at y 25 means the items are no longer falling.
	Game.waitFor("a still menu", () -> MainCanvas.screenState == 1 && GameData.bodies[0].getPosition().yAsInt() == 25);
    }

    static int itemY(int item) {
	// Item 3, for example, is at 25 + 34 × 3 = 127.
	return 25 + 34 * item;
    }

    static void choose(int item) {
	// Six UPs reach item 0 from any of the six items, since UP stops at the top.
	for (int i = 0; i < 6; i++) {
	    Game.key(Game.UP);
	}
	for (int i = 0; i < item; i++) {
	    Game.key(Game.DOWN);
	}
	// Waits for both the selected index and the drawn highlight, so the screen has been repainted.
	Game.waitFor("item " + item, () -> MainCanvas.selectedMenuItem == item && Game.pixel(88 - 14, itemY(item)) == SELECT);
    }

    static void fireOn(int item, int screenState) {
	choose(item);
	Game.key(Game.FIRE);
	Game.waitFor("screen " + screenState, () -> MainCanvas.screenState == screenState);
    }

    @Test
    public void upAndDownMoveTheHighlightOverTheSixItems() {
	choose(0);
	// UP on the top item keeps item 0; seven DOWNs end on item 5.
	Game.key(Game.UP);
	Game.pause(200);
	assertEquals(0, MainCanvas.selectedMenuItem);
	for (int i = 0; i < 7; i++) {
	    Game.key(Game.DOWN);
	}
	Game.waitFor("exit highlighted", () -> Game.pixel(88 - 14, itemY(5)) == SELECT);
	assertEquals(5, MainCanvas.selectedMenuItem);
	assertEquals(UNSELECT, Game.pixel(88 - 14, itemY(0)));
	assertEquals(UNSELECT, Game.pixel(88 - 14, itemY(4)));
    }

    @Test
    public void aTouchOnAnItemChoosesItAsFireDoes() {
	choose(0);
	// A touch on item 3 opens help, screen 2, as Fire would.
	Game.touch(88, itemY(3));
	Game.waitFor("the help screen", () -> MainCanvas.screenState == 2);
	assertEquals(3, MainCanvas.selectedMenuItem);
    }

    @Test
    public void fireLetsTheItemsFallAndActsOnceTheFirstIsAt240() {
	choose(2);
	Game.key(Game.FIRE);
	Game.waitFor("the fall", () -> GameData.bodies[0].getPosition().yAsInt() > 100);
	// The screen state is unchanged mid-fall; the item acts only once the first item is at 240,
	// below the 220-pixel screen.
	assertEquals("not acted on before 240", 1, MainCanvas.screenState);
	Game.waitFor("the about screen", () -> MainCanvas.screenState == 4);
	int fallen = GameData.bodies[0].getPosition().yAsInt();
	assertTrue(fallen >= 240);
	Game.pause(200);
	assertEquals("the items stop", fallen, GameData.bodies[0].getPosition().yAsInt());
    }

    @Test
    public void highScoreListsTheFiveBestBestFirst() {
	ScoreStore store = new ScoreStore(GameMidlet.menuCanvas);
	// In a store with no scores, three saves fill three places, and the two empty places show ***
	// and 0, best last.
	store.saveScore(300, "ann", "ann");
	store.saveScore(900, "bob", "bob");
	store.saveScore(500, "cy", "cy");
	fireOn(1, 2);
	MainCanvas menu = GameMidlet.menuCanvas;
	String[] names = { "***", "***", "ann", "cy", "bob" };
	int[] scores = { 0, 0, 300, 500, 900 };
	for (int i = 0; i < 5; i++) {
	    assertEquals(names[i], menu.highScoreNames[i]);
	    assertEquals(scores[i], menu.highScores[i]);
	}
    }

    @Test
    public void aboutShowsTheNameAndVersionAndOpensItsPages() {
	fireOn(2, 4);
	assertEquals("Helicopter", BlastEffect.appName);
	assertEquals("Version 1.0.0", BlastEffect.appVersion);
	// DOWN then Fire opens the page, which shows as a host message naming PageUrls.pageUrl.
	Game.key(Game.DOWN);
	Game.key(Game.FIRE);
	Game.waitFor("the page", () -> messages.toString().contains(PageUrls.pageUrl));

	// The privacy image is drawn 10 pixels below the about text's y; touching it opens the policy
	// page.
	int privacyY = (Integer) Game.field(GameMidlet.menuCanvas, "aboutTextY") + 10;
	assertEquals("the privacy image", 0x60a0ff, Game.pixel(88, privacyY));
	Game.touch(88, privacyY);
	Game.waitFor("the policy page", () -> messages.toString().contains("http://policy.example/pp/pp.html"));
    }

    @Test
    public void helpShowsTheHelpPicture() {
	fireOn(3, 2);
	Game.waitFor("the help picture", () -> Game.pixel(88, 110) == 0x006060);
    }

    @Test
    public void backGivesAFreshMenuThatWorksAgain() {
	fireOn(3, 2);
	// A touch in the bottom-right corner acts as Back from help.
	Game.touch(176 - 5, 220 - 5);
	Game.waitFor("the menu", () -> MainCanvas.screenState == 1);
	fireOn(2, 4);
	Game.key(Game.RIGHT_SOFT);
	Game.waitFor("the menu", () -> MainCanvas.screenState == 1);
	assertEquals("a fresh menu world", 25, GameData.bodies[0].getPosition().yAsInt());
	// After Back there is still just one thread in MainCanvas.run.
	assertEquals("one menu loop", 1, Game.loops("MainCanvas.run("));
	fireOn(1, 2);
    }

    @Test
    public void soundTogglesItsIconWithNoFall() {
	// Fire on Sound swaps its icon with no fall: the first item stays at 25 and the screen stays
	// at 1.
	boolean sound = MainCanvas.soundToggled;
	choose(4);
	Game.key(Game.FIRE);
	Game.waitFor("the other icon", () -> Game.pixel(88, itemY(4)) == (sound ? 0x404040 : 0xff00ff));
	assertFalse(sound == MainCanvas.soundToggled);
	Game.pause(300);
	assertEquals(25, GameData.bodies[0].getPosition().yAsInt());
	assertEquals(1, MainCanvas.screenState);
    }
}
