package Class;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.z;

/**
 * Helicopter drawn at the player ship's position.
 */
public final class Helicopter {

   private static Image helicopterImage;
   private static Sprite helicopterSprite;
   private int frameIndex = 4;
   public static int helicopterX;
   
   // Player ship body
   public static unnamed.g playerShip;
   
   public Helicopter() {
	   selectShips();
      try {
    	  helicopterImage = Image.createImage( "/res/game/Heli-Sprite.png" );
      }
      catch (IOException ex) {
    	  IOException e1 = ex;
          ex.printStackTrace();
      }
      helicopterSprite = new Sprite( helicopterImage, 50, 30);
   }
   // Select Player Ship 
   private static void selectShips() {
       for (int i = 0; i < GameData.bodyCount; ++i) {
           if (GameData.bodies[i].a_5().c_2() == 1) {
        	   GameData.bodies[i].a_3();
           }
           else if (GameData.bodies[i].a_5().c_2() == 0) {
               playerShip = GameData.bodies[i];
           }
           else if (GameData.bodies[i].a_5().c_2() == 0) {
               playerShip = GameData.bodies[i];
           }
           else if (GameData.bodies[i].a_5().c_2() == 3) {
           }
      }
}
   // Helicopter Paint tha Helicopter Accordind to playership bodyposition
   public final void paintHelicopter( Graphics g, unnamed.g playerShip ) {
      final unnamed.g s = playerShip;
      final Graphics g2 = g;
      Helicopter helicopter = this;
      z[] pc = s.a_6();
      final int helicopterXpostion = pc[2].e();
      final int helicopterYpostion = pc[2].f();
      Helicopter.helicopterX = helicopterXpostion;
      helicopterSprite.setFrame( helicopter.frameIndex );
      ++helicopter.frameIndex;
      if (helicopter.frameIndex == 6) {
    	  helicopter.frameIndex = 4;
      }
      helicopterSprite.setRefPixelPosition( helicopterXpostion, helicopterYpostion - 5 );
      if (helicopterYpostion > 20 + GameScreen.screenHeight || helicopterYpostion < -20) {
          GameScreen.levelStarted = true;
      }
      helicopterSprite.paint(g2);
	}

   public static void moveUp()
   {
	   playerShip.a(z.a(0, -400), GameData.world.a());
   }
   
   public static void moveDown()
   {
	   playerShip.a(z.a(0, 200), GameData.world.a());
   }
   
   public static void moveLeft()
   {
	   playerShip.a(z.a(-200, 0), GameData.world.a());
   }
   
   public static void moveRight()
   {
	   playerShip.a(z.a(200, 0), GameData.world.a());
   }
   
}
