package Class;

/**
 * Text that scrolls up and down, with its place on the screen.
 */
public final class ScrollText {

    private static int step = 10;
    private int x;
    private int y;
    private int width;
    private String text = "";
    private int offset = 0;

    /**
     * @param x
     * @param y
     */
    public final void setPosition(int x, int y) {
	this.x = x;
	this.y = y;
    }

    /**
     * @param scroller
     *            the scroller that takes the text
     * @param width
     * @param y
     * @param text
     */
    public final void setText(ScrollText scroller, int width, int y, String text) {
	scroller.width = width;
	scroller.y = y;
	scroller.text = text;
	scroller.offset = 0;
    }

    public final void scrollUp() {
	// The offset moves in steps of 10 from 0, so it never goes below 0. Scrolling down has no
	// limit.
	if (offset > 0) {
	    offset -= step;
	}
    }

    public final void scrollDown() {
	offset += step;
    }
}
