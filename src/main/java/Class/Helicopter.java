/*
 * Loads the helicopter sprite sheet and picks the player body from the shared GameData body list
 * when constructed. Each paint call animates the sprite at the third vertex of the given body and
 * stores that x in helicopterX, which ShotLauncher reads. It sets GameScreen.crashed when that
 * vertex leaves the band from 20 px above the screen to 20 px below it. The static move methods
 * push playerShip with fixed forces, so a Helicopter must be built before they are called.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Body;
import unnamed.Vector2;

/**
 * Helicopter drawn at the player ship's position.
 */
public final class Helicopter {

   /**
    * Static, so each new Helicopter replaces the image and sprite for every instance.
    */
   private static Image helicopterImage;
   private static Sprite helicopterSprite;
   /**
    * Cycles between frames 4 and 5 only.
    */
   private int frameIndex = 4;
   /**
    * Rewritten on every paint and read by ShotLauncher.fire as the shot's x origin.
    */
   public static int helicopterX;
   
   // Player ship body
   public static Body playerShip;
   
   public Helicopter() {
	   selectShips();
      try {
    	  helicopterImage = Image.createImage( "/res/game/Heli-Sprite.png" );
      }
      catch (IOException ex) {
          ex.printStackTrace();
      }
      helicopterSprite = new Sprite( helicopterImage, 50, 30);
   }
   // Select Player Ship 
   private static void selectShips() {
       // Only bodies whose shape id is 0 set playerShip; if several match, the last one in the
       // list wins, and other ids change nothing.
       for (int i = 0; i < GameData.bodyCount; ++i) {
           if (GameData.bodies[i].getShape().getId() == 1) {
        	   GameData.bodies[i].getId();
           }
           else if (GameData.bodies[i].getShape().getId() == 0) {
               playerShip = GameData.bodies[i];
           }
           else if (GameData.bodies[i].getShape().getId() == 0) {
               playerShip = GameData.bodies[i];
           }
           else if (GameData.bodies[i].getShape().getId() == 3) {
           }
      }
}
   // Helicopter Paint tha Helicopter Accordind to playership bodyposition
   public final void paintHelicopter( Graphics g, Body playerShip ) {
      // The body needs at least three vertices, because index 2 is read.
      Vector2[] pc = playerShip.vertices();
      final int helicopterXpostion = pc[2].xAsInt();
      final int helicopterYpostion = pc[2].yAsInt();
      Helicopter.helicopterX = helicopterXpostion;
      // Frames alternate: frame 4 is shown, the index rises to 5, then frame 5 is shown and the
      // index reaches 6, which resets it to 4.
      helicopterSprite.setFrame( frameIndex );
      ++frameIndex;
      if (frameIndex == 6) {
    	  frameIndex = 4;
      }
      helicopterSprite.setRefPixelPosition( helicopterXpostion, helicopterYpostion - 5 );
      // With screenHeight 320, a vertex y above 340 or below -20 marks the crash.
      if (helicopterYpostion > 20 + GameScreen.screenHeight || helicopterYpostion < -20) {
          GameScreen.crashed = true;
      }
      helicopterSprite.paint(g);
	}

   public static void moveUp()
   {
	   // Screen y grows downward, so the negative y pushes up, and its 400 outweighs moveDown's
	   // 200.
	   playerShip.applyForce(new Vector2(0, -400), GameData.world.getTimestep());
   }
   
   public static void moveDown()
   {
	   playerShip.applyForce(new Vector2(0, 200), GameData.world.getTimestep());
   }
   
   public static void moveLeft()
   {
	   playerShip.applyForce(new Vector2(-200, 0), GameData.world.getTimestep());
   }
   
   public static void moveRight()
   {
	   playerShip.applyForce(new Vector2(200, 0), GameData.world.getTimestep());
   }
   
}
