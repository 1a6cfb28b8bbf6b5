package Class;

import java.util.Vector;

import unnamed.z;

public final class ShotLauncher {

    private Vector shots;

    public ShotLauncher() {
        try {
        	//Shot shapes from the physics world
            this.shots = GameData.world.a_3().a();
        }
        catch (Exception ex) {}
    }

    final void fire( final int playerSpeed, final int index) {
        if (this.shots != null) {
            unnamed.t currentShot = (unnamed.t) this.shots.elementAt(index);
            //Create Player Shot
            unnamed.g bullet = new unnamed.g(  Helicopter.helicopterX+GameScreen.screenWidth, playerSpeed, currentShot, true );
            // add force accrding to multiplier
            bullet.a(z.a(-200 * (5 * GameScreen.multiplier), 0), GameData.world.a());
            bullet.a( false );
            GameData.world.a( bullet );
            GameData.refreshBodies();	
        }
    }

}
