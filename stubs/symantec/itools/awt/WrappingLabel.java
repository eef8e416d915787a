/*
 * Stand-in for Symantec's symantec.itools.awt.WrappingLabel, which no registry serves: a
 * component that draws its text, wrapped at word breaks to its width.
 */
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

public class WrappingLabel extends Canvas {

    String text = "";

    public void setText(String text) throws PropertyVetoException {
	this.text = text;
	repaint();
    }

    public void paint(Graphics g) {
	FontMetrics fm = g.getFontMetrics();
	int y = fm.getAscent();
	String line = "";
	for (String word : text.split(" ")) {
	    if (!line.isEmpty() && fm.stringWidth(line + " " + word) > getSize().width) {
		g.drawString(line, 0, y);
		y += fm.getHeight();
		line = word;
	    }
	    else {
		line = line.isEmpty() ? word : line + " " + word;
	    }
	}
	g.drawString(line, 0, y);
    }
}
