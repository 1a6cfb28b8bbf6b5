/*
 * Launches shots into the physics world. It takes the world's shape list once, at construction.
 * Each fire builds a body from the shape at the given index and places it at helicopterX plus the
 * screen width, at height y. The shot is pushed left with a force scaled by GameScreen.multiplier,
 * is made immune to gravity, is added to the world, and GameData's body list is refreshed.
 */
package Class;

import java.util.Vector;

import unnamed.Body;
import unnamed.Shape;
import unnamed.Vector2;

public final class ShotLauncher {

    private Vector shots;

    public ShotLauncher() {
        try {
        	//Shot shapes from the physics world
            this.shots = GameData.world.getShapes();
        }
        catch (Exception ex) {}
    }

    final void fire( final int y, final int index) {
        // If getShapes threw during construction, shots stays null and fire does nothing.
        if (this.shots != null) {
            // The index must lie within the shape list; with a multiplier of 2, the x force below
            // is -200 × (5 × 2) = -2000.
            Shape currentShot = (Shape) this.shots.elementAt(index);
            //Create Player Shot
            Body bullet = new Body(  Helicopter.helicopterX+GameScreen.screenWidth, y, currentShot, true );
            // add force accrding to multiplier
            bullet.applyForce(new Vector2(-200 * (5 * GameScreen.multiplier), 0), GameData.world.getTimestep());
            bullet.setAffectedByGravity( false );
            GameData.world.addBody( bullet );
            // The refresh comes after addBody, so the new shot appears in GameData.bodies.
            GameData.refreshBodies();	
        }
    }

}
