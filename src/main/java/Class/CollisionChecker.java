/*
 * Resolves the player ship's contacts. Only the first non-null contact is handled, after which the
 * method returns. From that contact it picks one body and acts on that body's shape id: ids 1 to 4
 * set the shared crash flag and show a blast, and id 5 or above shows a score popup. In each of
 * those cases the body is then removed from the world and the shared body list is refreshed.
 */
package Class;

import unnamed.Body;
import unnamed.Contact;
import unnamed.ContactHandler;

public final class CollisionChecker extends ContactHandler {
	
	
	public static void checkCollisions() {
		Contact[] hits = null;
		if((hits = Helicopter.playerShip.getContacts()) != null) {
			for(int i = 0 ; i < hits.length ; i++) {
				Contact info = hits[i];
				if(info != null) {
					Body obj1 = info.body1();
					Body obj2 = info.body2();
					
	   				Body collisionPair = null;
	   				// When body1 has shape id 0 the partner is body2; in every other case body1 is
	   				// used, whatever body2's id.
	   				if (obj1.getShape().getId() == 0) collisionPair = obj2;
	   				else collisionPair = obj1;
		
		
	   				if (collisionPair != null) {
	   					if(collisionPair.getShape().getId() >0 && collisionPair.getShape().getId() < 5) {
	   						System.out.println("collide with enymy");
	   						// The crash flag and blast effect are set before removal, while the
	   						// body's position can still be read.
	   						GameScreen.crashed = true;
	   						GameScreen.instance.showEffect(collisionPair.getPosition().xAsInt(), collisionPair.getPosition().yAsInt());
	   						GameData.world.removeBody(collisionPair);
	   						GameData.refreshBodies();
	   						return ;
	   					} else if (collisionPair.getShape().getId() == 5) { 
	   						// Id 5 gives a white "10" popup; any id above 5 gives "50".
	   						GameScreen.instance.addScorePopup("10", collisionPair.getPosition().xAsInt(), collisionPair.getPosition().yAsInt(),0XFFFFFF);
	   						GameData.world.removeBody(collisionPair);
	   						GameData.refreshBodies();
	   						return ;
	   					} else if (collisionPair.getShape().getId() > 5) { 
	   						GameScreen.instance.addScorePopup("50", collisionPair.getPosition().xAsInt(), collisionPair.getPosition().yAsInt(),0XFFFFFF);
	   						GameData.world.removeBody(collisionPair);
	   						GameData.refreshBodies();
	   						return ;
	   					}
	   					// Reached for ids of 0 or below, which are left in the world; the loop
	   					// still ends here.
	   					return ;
					}
				}
			}
		}	
	}
	

}
