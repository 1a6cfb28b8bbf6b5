package Class;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a line of text in the system font, placed by its anchor.
 */
public final class TextRenderer {

    /**
     * @param anchor
     *            LEFT, HCENTER or RIGHT with TOP, VCENTER or BOTTOM; TOP
     *            where no vertical bit is given
     * @param style
     *            the font's style
     */
    public final void drawText(Graphics g, String text, int x, int y, int anchor, int style) {
	// The font is fetched again on every call.
	Font font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_MEDIUM);
	g.setFont(font);
	// HCENTER is checked before RIGHT, so centre wins when both are set. For example, a text 60
	// wide centred on x 88 starts at 58.
	if ((anchor & Graphics.HCENTER) != 0) {
	    x -= font.stringWidth(text) / 2;
	} else if ((anchor & Graphics.RIGHT) != 0) {
	    x -= font.stringWidth(text);
	}
	if ((anchor & Graphics.VCENTER) != 0) {
	    y -= font.getHeight() / 2;
	} else if ((anchor & Graphics.BOTTOM) != 0) {
	    y -= font.getHeight();
	}
	// The anchor has already been applied to x and y, so the text is drawn from its top left.
	g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
