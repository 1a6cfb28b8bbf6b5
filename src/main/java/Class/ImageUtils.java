/*
 * Static helpers for nearest-neighbour image scaling, integer percentages, random integers that
 * differ from the previous result, and an info alert on the midlet's display.
 */
package Class;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

public final class ImageUtils {
	
    public static Image scaleImage(Image source, int targetWidth, int targetHeight) {
        try {
            //declare needed variables
            int w = source.getWidth(); 
            int h = source.getHeight();
            int[] in = new int[w*h]; 
            int[] out = new int[targetWidth*targetHeight]; 
            //put the rgb information into the array.
            source.getRGB(in, 0, w, 0, 0, w, h);

                  for(int y = 0; y < targetHeight;y++){
                    int off = y * targetWidth; 
                          // The source row is y*h/targetHeight, multiplied by w to get its offset.
                          // For example, h=100, targetHeight=50 and y=10 give row 20.
                          int iy = y* h; 
                          int oy = iy/targetHeight*w; 
                          for(int x = 0;x<targetWidth;x++){
                              // The source column is x*w/targetWidth, so enlarging repeats pixels
                              // and shrinking skips them.
                              out[off+x]= in[oy + x*w/targetWidth]; 
		    } 
		  } 

               //finally
               return Image.createRGBImage(out,targetWidth,targetHeight,true); 

	} catch (Exception e) {
			// Any exception or error, including a failed allocation of the pixel arrays, returns
			// the unscaled source.
			return source;
		} 
		catch (Error e) {
		   return source;
		}          

  }
    
	public static int percent(int value, int percentage) {
		// Multiplies before dividing, so percent(50, 30) is 1500/100 = 15.
		return ((value * percentage) / 100);
	} 
	
	private	static int lastRandom = -1; 
	
	public static int randomInt(int min, int max) {
		int term = Math.abs(new Random().nextInt());
		// The result falls in [min, max-1], and max must exceed min: min 2, max 5 gives 2, 3 or 4.
		int randomInt = min + term % (max - min);
		if (randomInt == max)
			randomInt--;
		// A repeat of the previous value is moved by one, up from min and down otherwise, so
		// consecutive results differ.
		if(lastRandom == randomInt) {
			if(randomInt == min) {
				randomInt += 1;
			}else {
				randomInt -= 1;
			}
				
		}
		lastRandom = randomInt;
		return randomInt;
	}

	public static void showInfo(String message) {
		Alert alert = new Alert("Info");
		alert.setString(message);
		GameMidlet.display.setCurrent(alert);
	}

}
