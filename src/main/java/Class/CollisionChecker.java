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
	   				if (obj1.shape().typeId() == 0) collisionPair = obj2;
	   				else collisionPair = obj1;
		
		
	   				if (collisionPair != null) {
	   					if(collisionPair.shape().typeId() >0 && collisionPair.shape().typeId() < 5) {
	   						System.out.println("collide with enymy");
	   						GameScreen.levelStarted = true;
	   						GameScreen.instance.showEffect(collisionPair.position().getX(), collisionPair.position().getY());
	   						GameData.entityList.remove(collisionPair);
	   						GameData.compact();
	   						return ;
	   					} else if (collisionPair.shape().typeId() == 5) { 
	   						GameScreen.instance.addScorePopup("10", collisionPair.position().getX(), collisionPair.position().getY(),0XFFFFFF);
	   						GameData.entityList.remove(collisionPair);
	   						GameData.compact();
	   						return ;
	   					} else if (collisionPair.shape().typeId() > 5) { 
	   						GameScreen.instance.addScorePopup("50", collisionPair.position().getX(), collisionPair.position().getY(),0XFFFFFF);
	   						GameData.entityList.remove(collisionPair);
	   						GameData.compact();
	   						return ;
	   					}
	   					return ;
					}
				}
			}
		}	
	}
	

}
