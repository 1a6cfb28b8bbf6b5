package Class;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text that floats upwards on the game scene.
 */
public final class FloatingText {
    private int x = 0;
    private int y = -10;
    private String text = "";
    private Font font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM );
    private int color;
    
    // Set Value of Text position
    public final void setTextAndPosition( String text, int x, int y, int txtColor ) {
    	System.out.println( " setValue x " + x + " y " + y   );
    	this.text = text;
        this.x = x;
        this.y = y;
        color = txtColor;
    }

    // Display Floating Text on Game Scene
    public final void draw( Graphics g ) {
      
    	g.setFont( font );
        g.setColor( color );
        g.drawString( text, x, y, 0 );
        // Moves up 5 px per draw until y reaches -10, its starting value; from y 20 it stops after
        // six draws. Anchor 0 means TOP|LEFT.
        if (y > -10) {
            y -= 5;
        }
    }
}
