/*
 * Draws an enemy body with one of four sprites, chosen by a 1-based type and held in a static
 * array. Sprites for types 3 and 4 are sheets of 45×20 frames that alternate between frames 0 and
 * 1. Types 1 and 2 use a whole image as their only frame. After drawing, the enemy is removed from
 * the world once the helicopter's x is more than 400 pixels past it.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Body;
import unnamed.Vector2;

public final class EnemyAnimation {

	private static Image animImage;

	/**
	 * Static, so each new instance reloads all four images and replaces the sprites that every
	 * instance shares.
	 */
	private static Sprite[] animSprites = new Sprite[4];
	private int spriteCount = 0;
	private String[] animPaths = new String[] {
			"/res/game/animi1.png","/res/game/animi2.png","/res/game/animi3.png","/res/game/animi4.png"
	};
	private int frameIndex = 0;
	
	public EnemyAnimation (int type) {

			// Any value above 1 sends draw down the animated branch for every type.
			spriteCount = 3;
		
		updateSprites();
		try {
			for(int i = 0 ; i < animPaths.length ; i++)	{
				animImage = Image.createImage(animPaths[i]);
				if(i == 2){
					animSprites[i] = new Sprite(animImage, 45, 20);
				}
				else if(i == 3){
					animSprites[i] = new Sprite(animImage, 45, 20);
				}
				else{
					animSprites[i] = new Sprite(animImage);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void updateSprites(){
	    for (int i = 0; i < GameData.bodyCount; i++)
	    {
	    	if(GameData.bodies[i].getShape().getId() == 1){
	    		GameData.bodies[i].getUserData();
	    	}
	    	else if(GameData.bodies[i].getShape().getId() == 0){
	    		
	    	}
	    	else if(GameData.bodies[i].getShape().getId() == 0){
	    		
	    	}
	    	else if(GameData.bodies[i].getShape().getId() == 3){
	    		
	    	}
	    }
	}	

	public final void draw(Graphics g, Body entity, int type) {
			// Converts the 1-based type to an array index: type 1 selects animSprites[0].
			type -=1;
		// The sprite is placed at the body's third vertex, drawn 5 pixels above it.
		Vector2 anchor = entity.vertices()[2];
			int x = anchor.xAsInt();
			int y = anchor.yAsInt();
		
			if (spriteCount > 1){
				// An index past the sheet's length falls back to frame 0, so single-image sprites
				// always show frame 0.
				if(frameIndex < animSprites[type].getRawFrameCount()){
					animSprites[type].setFrame(frameIndex);	
				}else{
					animSprites[type].setFrame(0);
				}
				frameIndex +=1;
				// frameIndex runs 0, 1, 0, 1… and is shared by every type drawn through this
				// instance.
				if(frameIndex == 2)
				{
					frameIndex = 0;
				}
			}else{
				animSprites[type].setFrame(0);
			}
			
			animSprites[type].setRefPixelPosition(x, y-5);
			animSprites[type].paint(g);
			// remove the entity once it is far behind the helicopter
			 if(Helicopter.helicopterX > x+400)	{
				 GameData.world.removeBody(entity);
				 GameData.refreshBodies();
			 }
			
	
	}
	
}
