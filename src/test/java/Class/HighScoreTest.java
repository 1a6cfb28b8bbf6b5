package Class;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HighScoreTest {

    @Test
    public void onlyTheFiveBestStayAndSortBestLast() {
	// Relies on a record store that starts empty, so the five places fill first.
	Game.startToMenu();
	ScoreStore store = new ScoreStore(GameMidlet.menuCanvas);
	String[] names = { "ann", "bob", "cy", "dan", "eve", "fay", "gil" };
	int[] scores = { 300, 900, 500, 100, 700, 50, 800 };
	for (int i = 0; i < names.length; i++) {
	    // The first five fill the places. Fay's 50 is below the lowest, 100, and is dropped. Gil's
	    // 800 replaces the 100.
	    store.saveScore(scores[i], names[i], names[i]);
	}
	MainCanvas menu = GameMidlet.menuCanvas;
	// Sorts ascending, so the best score is last.
	menu.sortHighScores();
	assertArrayEquals("fay's 50 is dropped, gil's 800 pushes dan's 100 out", new int[] { 300, 500, 700, 800, 900 },
		menu.highScores);
	assertArrayEquals(new String[] { "ann", "cy", "eve", "gil", "bob" }, menu.highScoreNames);
    }
}
