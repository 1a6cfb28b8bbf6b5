/*
 * Loads the power and shield images and wraps each one in a sprite. The power sprite uses 32×32
 * frames and the shield sprite uses 41×50 frames. The frameSet fields and radius are
 * package-visible values.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PowerSprites {
	public Sprite sprite;
	public Sprite extraSprite;
	int frameSet0 = 0;
	int frameSet1 = 2;
	int frameSet2 = 4;
	int frameSet3 = 6;
	private Image powerImage;
	private Image shieldImage;
	int radius;

    public PowerSprites() {
        try {
            this.shieldImage = Image.createImage( "/res/game/shild-power.png" );
            this.powerImage = Image.createImage( "/res/game/Power_sprit.png" );
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        // The Sprite constructor requires each image's size to be a whole multiple of its frame
        // size.
        sprite = new Sprite(this.powerImage, 32, 32 );
        extraSprite = new Sprite(this.shieldImage, 41, 50 );
    }

}
