/*
 * Draws a looping coin animation for a physics body, cycling through eight 10×10 frames at the
 * body's position.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Body;

public final class CoinAnimation {
	private Sprite coinSprite;
	private Image coinImage;
	
	private int radius;
	private int frameIndex = 0;	 
		
	public CoinAnimation() {
		try {
			coinImage = Image.createImage("/res/game/coins.png");
		
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		coinSprite = new Sprite(coinImage, 10, 10);
	}
	
	
	public final void draw (Graphics g, Body entity) {
		radius = entity.getShape().getRadiusSquared();
		// The shape supplies the squared radius, so its root is taken: 25 gives 5, which moves the
		// sprite 5 pixels up and left of the body's position.
		radius = (int)Math.sqrt(radius);
		coinSprite.setRefPixelPosition(entity.getPosition().xAsInt() - radius, entity.getPosition().yAsInt() - radius);
		
		if (frameIndex == 8) {
			frameIndex = 0;
		}
		coinSprite.setFrame(frameIndex);
		coinSprite.paint(g);
		frameIndex += 1;
		
		
	}


}
