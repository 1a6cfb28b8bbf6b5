package Class;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PowerSprites {
	public Sprite powerSprite;
	public Sprite shieldSprite;
	int powerFrame = 0;
	int frameStep = 2;
	int frameLimit = 4;
	int frameMax = 6;
	private Image powerImage;
	private Image shieldImage;
	int shieldX;

    public PowerSprites() {
        try {
            this.shieldImage = Image.createImage( "/res/game/shild-power.png" );
            this.powerImage = Image.createImage( "/res/game/Power_sprit.png" );
        }
        catch (IOException ex) {
            IOException e = ex;
            ex.printStackTrace();
        }
        powerSprite = new Sprite(this.powerImage, 32, 32 );
        shieldSprite = new Sprite(this.shieldImage, 41, 50 );
    }

}
