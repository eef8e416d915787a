/*
 * Panel with five colored dots, each joined by a vertical segment to a horizontal line. Dragging a
 * dot or the line moves it vertically, held between rows 22 and height-63. Each move repaints
 * through an offscreen image and calls the owner's valueChanged with those two bounds, the line
 * row and the y array itself, so the owner reads live positions. setOwner must be called once the
 * panel is sized and displayable: it reads the size, places the dots and line through getXY, runs
 * the addButtons hook and sends the first notification.
 */
package mean;

import RVLS.LT;
import RVLS.Sort;
import RVLS.Utility;
import RVLS.Yaxis;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Draw a graph to show five sample data. User may adjust them graphically
 * by dragging the dots or the horizontal line.
 */
public class medainGraph extends Panel {

    Label      label1;
    Button     button1;
    Button     button2;

    int        width, height, currentY;
    
    // Default setting: one can override the value by setSize.
    public medainGraph() {
        setLayout(null);
	setSize(200,150);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	// delegate mouse listener event
	SymMouse aSymMouse = new SymMouse(this);
	addMouseListener(aSymMouse);
	SymMouseMotion aSymMouseMotion = new SymMouseMotion(this);
	addMouseMotionListener(aSymMouseMotion);
    }
      
    /**
     * Runs this() first so the listeners, font and layout are set, then replaces the default 200
     * by 150 size.
     */
    public medainGraph(int _width, int _height) {
        this();
        width = _width;
	height = _height;
	setSize(width,height);
    }

    /**
     * Set anew on each press and read by every drag until the next press.
     */
    boolean[] ondot =  {false, false, false, false, false};
    boolean online =   false;
    int      Yline; 
    // default data and setting
    public int[] x =   new int[5];
    public int[] y =   new int[5];
    public Color[] color =  {Color.red, Color.blue, Color.green, Color.orange, Color.magenta};
    medainGraphOwner owner = null;
    /**
     * adjWidth is the right margin kept free for the line's value label, measured from the text
     * "4.99".
     */
    public int     adjWidth = 0;
    public int     adjAcent;
    public int     labelMin;
    double    scale = 5.0;
    Color   backgroundColor = new Color(0xF9FFF3);
        
    public LT lt; 

    public void setOwner(medainGraphOwner o) {
        owner = o;
	width = getSize().width;
	height = getSize().height;
	label1 = new Label("Drag the line or the dots below to change the data.", Label.LEFT);
	label1.setBounds(30, 0, width - 30, 16);
	label1.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(label1);
	// getGraphics supplies the font metrics that getXY measures text with, so the panel must
	// already be displayable here.
	Graphics mg = getGraphics(); // to invoke getXY()
	getXY(mg); // Set y[] and Yline
	mg.dispose();
	 // add aditional button(s)
	addButtons();
	// Sends the starting positions so the owner can draw before any drag.
	o.valueChanged(22, height - 60 - 3, Yline, y);
    }
    
    public void addButtons() { /* Override */ };

    public void setScale(double scale) {
    		this.scale = scale;
    }
 
    public void setColor(Color[] color) {
    		this.color = color;
    }
    
    public void getXY(Graphics mg) {
		FontMetrics fm = mg.getFontMetrics();
		adjWidth = fm.stringWidth("4.99") + 2; // +2, for a little gap
		labelMin = fm.stringWidth("Minimize sum of absolute deviations") + 2;
		// The span from x 30 to the right margin is cut into six steps, and the dots sit at steps
		// one to five. With width 295 and adjWidth 25, step is 40 and x runs 70, 110, 150, 190,
		// 230.
		int step = (int) Math.rint((width - adjWidth - 30)/6.0); // from 30 on
		for (int i = 0; i < 5; i++) {
		    x[i] = 30 + step * (i+1);
		}
		// height-85 is the span of the drag range, so the dots start at 20, 40, 60, 80 and 100
		// percent of it above the bottom row. With height 400 that gives rows 274, 211, 148, 85
		// and 22.
		y[0] = height - 3 - 60 - (int) Math.round(0.2 * (height - 5 - 80));
		y[1] = height - 3 - 60 - (int) Math.round(0.4 * (height - 5 - 80));
		y[2] = height - 3 - 60 - (int) Math.round(0.6 * (height - 5 - 80));
		y[3] = height - 3 - 60 - (int) Math.round(0.8 * (height - 5 - 80));
		y[4] = 22;		
		// Y-axis definition
		if (lt == null) {
    	    	    // Built only while still null, so a second getXY or a later setScale keeps the
    	    	    // first one.
    	    	    lt = new LT(0, scale, height - 3 - 60, 22.0);
        	}

        Yline = (int) lt.Itransform(0.25);
    }
    
    /**
     * Set x, y position
     */
    public void setXY(int[] x, int[] y) { // dynamic change
	// Both arrays need exactly five entries.
	if (x.length != 5 || y.length != 5) return;
	// One coordinate outside the panel rejects the whole update. Accepted arrays are stored by
	// reference, so the caller's later edits show up here.
	for (int i = 0; i < 5; i++) { 
	    if (x[i] < 0 || x[i] > (width-1) || y[i] < 0 || y[i] > (height-1)) return;
	}
	this.x = x; 
	this.y = y;
    } 

    /**
     * Draw axes and line
     */
    public void paint(Graphics g) {
	Image offscreenImg  = createImage(getSize().width, getSize().height);
	Graphics offscreenG = offscreenImg.getGraphics();
	FontMetrics fm = offscreenG.getFontMetrics();
	adjAcent = (int) Math.round(fm.getAscent()/2.0);
	offscreenG.setColor(backgroundColor);
	offscreenG.fillRect(30, 20, width - adjWidth - 30, height - 80);
	offscreenG.setColor(Color.black);
	offscreenG.fillRect(30, Yline - 1, width - adjWidth - 30, 3);

	double[] YL1 = new double[(int) scale + 1];
        for (int i = 0; i < (int) scale + 1; i++) {
	    YL1[i] = i;
	}
	
	// The axis spans rows 22 to height-63, the same limits that drags are held to.
	Yaxis.drawYaxis(22, height - 60 - 3, 28, YL1, 0, offscreenG); // -3, bottom line small up

	drawYaxisPosition(offscreenG, Yline);

	for (int i = 0; i < 5; i++) {
	    offscreenG.setColor(color[i]);
	    offscreenG.drawLine(x[i], Yline, x[i], y[i]);
	    offscreenG.fillOval(x[i] - 2, y[i] - 2, 5, 5);
	}
	
	// Labels
	paintData(offscreenG);
	g.drawImage(offscreenImg,0,0,this);
        offscreenG.dispose();
    }
    
     /**
     * Paint data
     */
    public void paintData(Graphics g) {
	String currentHeight="";
	int Yheight;
	int[] xx = new int[5];
	FontMetrics fm = g.getFontMetrics();
	adjAcent = (int) Math.round(fm.getAscent()/2.0);
	
	double distance;
	for (int i = 0; i < y.length; i++) {
	    distance = lt.transformToValue(y[i]);
	    currentHeight = Utility.format(distance, 2);	    
	    // Near the top the text sits at row 32, and near the bottom at row height-64, both shifted
	    // so their left edge is x+4. Elsewhere it is centered on the dot: above it when the dot is
	    // on or above the line, below it otherwise, away from its segment.
	    if (y[i] < 30) {
		Yheight = 32; // near top
		xx[i] = x[i] + fm.stringWidth(currentHeight)/2 + 4;
	    }
	    else if (y[i] > height - 60 - 10) {
		Yheight = height - 60 - 2 - 2;
		xx[i] = x[i] + fm.stringWidth(currentHeight)/2 + 4;
	    }
	    else {
		if (Yline >= y[i]) {
		    Yheight = y[i] - adjAcent; // label above the dot
		    xx[i] = x[i]; // centered on the line
		}
		else {
		    Yheight = y[i] + 2 * adjAcent + 3; // label below the dot
		    xx[i] = x[i]; // centered on the line
		}
	    }
	    g.setColor(color[i]);
	    g.drawString(currentHeight, xx[i] - fm.stringWidth(currentHeight)/2, Yheight);
	}
    }

    /**
     * Skips the background clearing of AWT's default update, so the offscreen image replaces the
     * panel in one draw.
     */
    public void update(Graphics g){ 
		paint(g);    
    }

    
    /**
     * Forwards only events whose source is the graph itself.
     */
    static class SymMouse extends MouseAdapter {
	private final medainGraph graph;
	SymMouse(medainGraph graph) {
	    this.graph = graph;
	}
	public void mouseReleased(MouseEvent event) {
	    Object object = event.getSource();
	    if (object == graph) {
		graph.medainGraph_MouseReleased(event);
	    }
	}

	public void mousePressed(MouseEvent event) {
	    Object object = event.getSource();
	    if (object == graph) {
		graph.medainGraph_MousePressed(event);
	    }
	}
    }

    void medainGraph_MousePressed(MouseEvent event) {
		int xp = event.getX();
		int yp = event.getY();
		boolean found = false;
		for (int i = 0; i < 5; i++) {
	    	    // A press within 4 pixels of a dot picks that dot.
	    	    if (Math.abs(xp - x[i]) < 5 && Math.abs(yp - y[i]) < 5) {
				// Several dots within range can all be marked, but a drag moves only the first of
				// them in index order.
				ondot[i] = true;
				found = true;
	    	    }
	    	    else {
				ondot[i] = false;
	    	    }
		}
		// The line is only picked when no dot was hit; each press decides anew.
		online = Math.abs(yp - Yline) < 5 && !found;
    }

    static class SymMouseMotion extends MouseMotionAdapter {
	private final medainGraph graph;
	SymMouseMotion(medainGraph graph) {
	    this.graph = graph;
	}
	public void mouseDragged(MouseEvent event) {
	    Object object = event.getSource();
	    if (object == graph) {
	    		graph.medainGraph_MouseDragged(event);
	    }
	}
    }

    void medainGraph_MouseDragged(MouseEvent event) {
		currentY = event.getY();
		// Clamps to the drag range; with height 400, rows run from 22 to 337.
		if(currentY >= height - 3 - 60) {
	    	    currentY = height - 3 - 60;
		}
		else if (currentY <= 22) {
	    	    currentY = 22;
		}
		for (int i = 0; i < 5; i++) {
	    		if (ondot[i]) {
	    			y[i] = currentY;
	    			repaint();
	    			owner.valueChanged(22, height - 60 - 3, Yline, y);
	    			return; // only one dot can be changed at one time.
	    	    	}
		}
		if (online) {
	    		Yline = currentY;
	    		repaint();
	    		owner.valueChanged(22, height - 60 - 3, Yline, y);
		}
    }

    void medainGraph_MouseReleased(MouseEvent event) {
		// Release only repaints; the marks from the press stay until the next press.
		repaint();
    }
    
    /**
     * Draw y-axis position labels. 
     */
    public void drawYaxisPosition(Graphics g, int Y) {
 		g.setFont(new Font("Dialog", Font.PLAIN, 10));
		FontMetrics fm = g.getFontMetrics();
		// Half the ascent centers the text on the line. The branches nudge it at the top and
		// bottom limits so it stays inside the panel.
		int adj = (int) Math.round(fm.getAscent()/2.0);
		double y = lt.transformToValue(Y);
		// y axis labels
		if (Y <= 22) 
			g.drawString(Utility.format(y, 2), width - adjWidth + 2, 20 + adj + 2);
	    else if (Y >= height - 3 - 60)
	    	g.drawString(Utility.format(y, 2), width - adjWidth + 2, Y + adj - 2);
		else 
	    	g.drawString(Utility.format(y, 2), width - adjWidth + 2, Y + adj - 1);
    }
    
    
    /**
     * Calculate median
     */
    public int median(int[] y) {
		int n = y.length;
		// Reads only y[0] to y[4]; five entries give the third smallest, e.g. {9, 3, 7, 1, 5}
		// gives 5.
		double[] dy = {y[0], y[1], y[2], y[3], y[4]};
		Sort.sort(dy); // increasing oder.
		if (n % 2 == 0) {
		    int n2 = n / 2;
		    return (int) Math.round((dy[n2] + dy[n2 - 1])/2);
		}
		else {
	    		return (int) Math.round(dy[n / 2]);
		}
    }

    /**
     * Calculate mean
     */
    public double mean(int[] y) {
		double sum = 0;
		for (int i = 0; i < y.length; i++) {
	    	sum += y[i];
		}
		if (y.length > 0) {
	    	// Not rounded: {1, 2, 3, 4, 6} gives 3.2.
	    	sum /= y.length;
		}
		return sum;
    }
}
