package RVLS;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class Yaxis {

    /**
     * Draw a vertical axis at x from bottom to top, with one tick per label spaced evenly:
     * labels[0] at the bottom, the last at the top, each written right-aligned left of its tick.
     */
    public static void drawYaxis(int top, int bottom, int x, double[] labels, int decimals, Graphics g) {
	FontMetrics fm = g.getFontMetrics();
	g.drawLine(x, bottom, x, top);
	for (int i = 0; i < labels.length; i++) {
	    // With a single label this is 0 / 0.0 = NaN, which Math.round makes 0, so the label sits
	    // at the bottom.
	    int y = bottom - (int) Math.round(i * (bottom - top) / (labels.length - 1.0));
	    String label = Utility.format(labels[i], decimals);
	    g.drawLine(x - 3, y, x, y);
	    // Half the ascent roughly centres the text on the tick. 5 pixels clear the 3-pixel tick.
	    g.drawString(label, x - 5 - fm.stringWidth(label), y + fm.getAscent() / 2);
	}
    }
}
