package Class;

/**
 * Keeps the five best scores, with their names, in the record store.
 */
public final class ScoreStore {

    private static int places = 5;
    private MainCanvas canvas;

    /**
     * @param canvas
     *            the canvas whose high scores are filled
     */
    public ScoreStore(MainCanvas canvas) {
	this.canvas = canvas;
    }

    /**
     * Fills the canvas's high scores from the record store; a place with no
     * score keeps what the canvas has.
     */
    public final void loadScores() {
	// A stored score that is not a number makes parseInt throw.
	for (int i = 0; i < places; i++) {
	    String score = RecordStoreHelper.loadValue("highScore" + i);
	    if (score.length() > 0) {
		canvas.highScores[i] = Integer.parseInt(score);
		canvas.highScoreNames[i] = RecordStoreHelper.loadValue("highScoreName" + i);
		canvas.highScoreTexts[i] = RecordStoreHelper.loadValue("highScoreText" + i);
	    }
	}
    }

    /**
     * Stores the score in an empty place, or else in the place of the lowest
     * score when it is higher.
     */
    public final void saveScore(int score, String name, String text) {
	int place = -1;
	int lowest = 0;
	for (int i = 0; i < places; i++) {
	    String saved = RecordStoreHelper.loadValue("highScore" + i);
	    if (saved.length() == 0) {
		place = i;
		// An empty place takes any score of 0 or more.
		lowest = -1;
		break;
	    }
	    int savedScore = Integer.parseInt(saved);
	    // Only a strictly lower score moves the place, so of equal lowest scores the first place
	    // is taken.
	    if (place < 0 || savedScore < lowest) {
		place = i;
		lowest = savedScore;
	    }
	}
	// A score equal to the lowest is not stored. With 300, 900, 500, 100 and 700 stored, 800
	// replaces the 100.
	if (score > lowest) {
	    RecordStoreHelper.saveValue("highScore" + place, score + "");
	    RecordStoreHelper.saveValue("highScoreName" + place, name);
	    RecordStoreHelper.saveValue("highScoreText" + place, text);
	}
    }
}
