/*
 * Plays a one-shot explosion at a fixed point. The constructor loads a sheet of 44×49 frames. Each
 * drawBlast call paints the next frame until five have been shown, then clears animating. The
 * class also holds app-wide descriptor values that the midlet fills in at startup.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BlastEffect {

	private Sprite blastSprite;
	private int frameIndex = 0, frameCount = 5, posX = 0, posY = 0;
	public boolean animating = true;
	
	public static String iofProperty;
	public static String appName;
	public static String appVersion;
	public static String smId;
	public static String statsProperty;
	public static int smIdNumber;
	
	public BlastEffect(int x, int y) {
		try {
			posX = x;
			posY = y;
			Image img = Image.createImage("/res/game/blast.png");
			blastSprite = new Sprite(img,44,49);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public final void drawBlast( Graphics g)	{
		if(animating)	{
			System.out.println("show blast animation x "+posX+" y "+posY);
			blastSprite.setRefPixelPosition(posX, posY);
			blastSprite.setFrame(frameIndex);
			blastSprite.paint(g);
			// After the fifth paint, frameIndex equals frameCount, so later calls draw nothing.
			frameIndex++;
			if(frameIndex == frameCount) {
				animating = false;
			}
		}
	}
	
}
