/*
 * Keeps the highest unlocked level in the record store and moves a cursor over ten levels laid out
 * five per row, using keys or touches. Choosing a level below levelCount sets GameScreen.level and
 * has the menu canvas load that level's physics file. levelCount starts at 1 and changes only
 * through saveLevel.
 */
package Class;

import javax.microedition.lcdui.Image;

/**
 * This class is for Selecting level to Play
 * 
 */
public final class LevelSelect {

    private static String levelKey = "levelun";
    private static int levelCount = 1;
    public static int selectedLevel = 0;
    private static String[] levels = {"/res/level/level_1.txt",
	    "/res/level/level_2.txt", "/res/level/level_3.txt",
	    "/res/level/level_4.txt", "/res/level/level_5.txt",
	    "/res/level/level_6.txt", "/res/level/level_7.txt",
	    "/res/level/level_8.txt", "/res/level/level_9.txt",
	    "/res/level/level_10.txt" };

    /**
     * @param i
     */
    public static void saveLevel(int i) {
	RecordStoreHelper.saveValue(levelKey, i + "");
	// The count is read back from the store so that levelCount matches what was just written.
	levelCount = loadLevel();
    }

    public static int loadLevel() {
	String i = RecordStoreHelper.loadValue(levelKey);
	int level = 1;
	// An empty stored value gives level 1. Text that is not a number makes parseInt throw
	// NumberFormatException.
	if (i.length() > 0) {
	    level = Integer.parseInt(i);
	}
	return level;
    }

    /**
     * @param keyCode
     */
    public static void handleKey(int keyCode) {
	// The cursor runs from 0 to 9. Left and right step by one across row ends, so 4 right gives 5.
	// Up and down jump a row of five, so 7 up gives 2.
	if (keyCode == -3) {
	    // left

	    if (selectedLevel > 0) {

		selectedLevel--;

	    }
	} else if (keyCode == -4) {
	    // right

	    if (selectedLevel < 9) {

		selectedLevel++;
	    }

	} else if (keyCode == -1) {
	    // up
	    if (selectedLevel > 4) {

		selectedLevel -= 5;
	    }
	} else if (keyCode == -2) {
	    // down
	    if (selectedLevel < 5) {

		selectedLevel += 5;
	    }
	} else if (keyCode == -5) {
	    // pressed
	    for (int i = 0; i < levelCount; i++) {
		// Only a cursor below levelCount matches, so locked levels do nothing. With levelCount 3,
		// cursor 3 is ignored. The path uses the one-based number, so cursor 2 loads
		// "/Lavel/3.phy".
		if (selectedLevel == i) {
		    GameScreen.level = selectedLevel + 1;

		    MainCanvas.updateEnabled = false;
		    GameMidlet.menuCanvas.loadLevel("/Lavel/"
			+ (selectedLevel + 1) + ".phy");
		}
	    }

	}

    }

    /**
     * @param x
     * @param y
     */
    public static void handlePointer(int x, int y) {
	System.out.println("pointerPressed selection");

	int startX = 0;
	int startY = 0;
	Image levelImage = null;
	// Cells are tested in the same five-per-row order as the keys. A hit selects that index and
	// then acts like the select key.
	for (int i = 0; i < levelCount; i++) {
	    if (y > startY && y < startY + levelImage.getHeight() && x > startX
		&& x < startX + levelImage.getWidth()) {
		selectedLevel = i;
		System.out.println("click on " + i);
		handleKey(-5);
	    }
	    startX += levelImage.getWidth();

	    if ((i + 1) % 5 == 0) {
		startX = 0;
		startY += levelImage.getHeight();
	    }
	}

    }
}
