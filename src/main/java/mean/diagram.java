/*
 * Panel that shows how far five dots sit from a line, as stacked bars or, for type "SqrDeviation",
 * as stacked squares, one per dot in its color. valueChange stores the dot rows, computes each
 * absolute pixel distance, their sum and each distance's rank in sorted order, then repaints.
 * paint turns the ranks into piece heights, stacks them upward from row height-60 on an offscreen
 * image and writes the totals into the labels. setType and a valueChange must both come before the
 * first paint, because they create the labels and arrays that paint uses.
 */
package mean;

import RVLS.LT;
import RVLS.Sort;
import RVLS.Utility;
import RVLS.Yaxis;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyVetoException;
import java.util.Arrays;

import symantec.itools.awt.WrappingLabel;

public class diagram extends Panel {

    public Color[] color =    {Color.red, Color.blue, Color.green, Color.orange, Color.magenta};
    public int     start =    2;
    public int     end =      67;
    public int     Yline =    35;

    public int     median =   0;
    public int     sum =      0;
    double  mean =     0.0;
    double  scale =    5.0;
    int[]   y =        null;
    int[]   yDist =    null;
    int[]   order =    null;
    double[]yOrderDist = null;
    
    // "distance" or "SqrDeviation"
    String type = "distance"; 
    
    int width, height, labelMin;
    Label label1;
    Label label2;
    Label label3;
    LT lt, ltData;

    public diagram() {
         setLayout(null);
	 setSize(80,310);
	 setFont(new Font("Dialog", Font.PLAIN, 10));
    }

    public void valueChange(int start, int end, int Yaxis,  int[] y) {
		this.Yline = Yaxis;
		// A flat line is the same pixel row at every point, so this case reuses the per-point
		// version.
		int[] Yreg = new int[y.length];
		Arrays.fill(Yreg, Yaxis);
		valueChange(start, end, Yreg, y);
    }

    /**
     * Type of draw figures. "distance" or "SqrDeviation" for absolute or Squared deviation.     
     */
     public void setType(String type) {
     		this.type = type;
		width = getSize().width;
		height = getSize().height;
		Graphics g = getGraphics(); // get my graphics context
    		FontMetrics fm = g.getFontMetrics();
    		// width needed by the label text
    		labelMin = fm.stringWidth("Absolute deviation ");
    		g.dispose();
		// The drawing column right of labelMin/2 gets (height-80)/5 pixels. With height 400 and
		// labelMin 100, the width becomes 50 + 64 + 1 = 115.
		width = labelMin/2 + (height - 80)/5 + 1;
		setSize(width, height); // adhust width
    		WrappingLabel wrappingLabel1 = new WrappingLabel();
		try{
    			wrappingLabel1.setText("Absolute deviation");
    		} catch(PropertyVetoException pve) {}; 
    		wrappingLabel1.setBounds(0, 0, labelMin, 16);
    		add(wrappingLabel1);
		label2 = new Label("Total Area = ", Label.RIGHT);
		label2.setBounds(0,height - 60 + 4, width, 16);
		label2.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(label2);
	
		if (type.equals("SqrDeviation")) {
    			label3 = new Label("Sum Dev. = ", Label.RIGHT);
			label3.setBounds(0, height - 40, width, 16);
			label3.setFont(new Font("Dialog", Font.PLAIN, 10));
			add(label3);
    		}		
    }
    
    /**
     * Set the scale of the data values.
     */
    public void setScale(double scale) {
    		this.scale = scale;
    }
 
    public void setColor(Color[] color) {
    		this.color = color;
    } 
    
    /**
     * Deviations from a line that stands at its own pixel Yreg[i] at each point i.
     */
    public void valueChange(int start, int end, int[] Yreg, int[] y) {
		this.start   = start;
		this.end     = end;
		this.y       = y;
		
		yDist = new int[y.length];
		order = new int[y.length];
		yOrderDist = new double[y.length];
		sum = 0;
		for (int i = 0; i < y.length; i++) {
	 	    yDist[i] = Math.abs(y[i] - Yreg[i]);
	 	    yOrderDist[i] = yDist[i];
	 	    sum += yDist[i];
		}

		 		 // Compare orginal, sorted data
		Sort.sort(yOrderDist); // increasing oder
		// set which y value this orginal point match to.
		for (int i = 0; i < 5; i++) {
	 	    for (int j = 0; j < 5; j++) {
		 	// Finds each distance's rank in the sorted copy. Equal distances both take the first
		 	// matching rank, so they share that rank's piece height.
		 	if (Math.abs(yDist[i] - yOrderDist[j]) < 0.0001) {
		 	    order[i] = j; // this point will be drawn at this position.
		 	    break;
		 	}
	 	    }
		}

		repaint();
    }

    /**
     * Paint the diagram
     */
    public void paint(Graphics g) {
	int[] Height = new int[y.length];
	
	int    Yold = 0;
	double totalHeight = 0;
	double prevSum = 0;
	double totalArea = 0;

	// Made only once, so later changes to start, end, height or scale don't reach them.
	if (lt == null) {
    	    lt = new LT(0, (height - 80) * 0.2, 0, end - start);
        }
        if (ltData == null) {
    	    ltData = new LT(0, scale, 0, end - start);
        }
	
	Image offscreenImg  = createImage(getSize().width, getSize().height);		
	Graphics offscreenG = offscreenImg.getGraphics();
	
	Yold = height - 60;
	totalHeight = lt.transformToValue(sum);
	// Cumulative rounding: each rank gets round(running share) minus the pieces below it, so the
	// pieces add up to round(totalHeight). Sorted distances 10, 20, 30 with totalHeight 30 give 5,
	// 10, 15. If every dot lies on the line, sum is 0, 0.0/0 is NaN and the int cast yields 0, so
	// every piece is empty.
	for (int i = 0; i < 5; i++) {
	    prevSum += yOrderDist[i];
	    Height[i] = (int) Math.rint(prevSum/sum * totalHeight);
	    for (int k = 0; k < i; k++) {
	    	Height[i] -= Height[k];    	    
	    }
	}
	
	if (type.equals("distance")) {	
		for (int i = 0; i < y.length; i++) {
			offscreenG.setColor(color[i]);
	    	// Pieces stack in data order, each with the height of its distance's rank. Each starts
	    	// at labelMin/2 and spans width pixels, and the part past the right edge is clipped.
	    	offscreenG.fillRect(labelMin/2, Yold - Height[order[i]], width, Height[order[i]]);
	    	// start x, start y, width, height
	    	Yold -= Height[order[i]];
		}
		totalHeight = ltData.transformToValue(sum);
		label2.setText("Total Dev. = " + Utility.format(totalHeight, 2));
	}

	else if (type.equals("SqrDeviation")) {	
		for (int i = 0; i < y.length; i++) {
			offscreenG.setColor(color[i]);
	    	// Each square's side is its piece height, centered between labelMin/2 and the right
	    	// edge. With width 115, labelMin/2 = 50 and side 20, x = 50 + 45/2 = 72.
	    	offscreenG.fillRect(labelMin/2 + (width - Height[order[i]] - labelMin/2)/2, Yold - Height[order[i]], Height[order[i]], Height[order[i]]);
	    	// start x, start y, width, height
	    	
	    	Yold -= Height[order[i]]; 
	    	// The area total squares each point's distance after ltData.transformToValue, not the
	    	// drawn pixel side.
	    	totalArea += Math.pow(ltData.transformToValue(yDist[i]), 2);
		}
		totalHeight = ltData.transformToValue(sum);
		label2.setText("Total Dev. = " + Utility.format(totalHeight, 2));
		label3.setText("Total Area = " + Utility.format(totalArea, 2));
	}

	double[] YL1 = new double[(int)scale + 1];
	for (int i = 0; i < (int)scale + 1; i++) {
	    YL1[i] = i * scale;
	}
	// Draw the y axis
	offscreenG.setColor(Color.black);
	g.setFont(new Font("Dialog", Font.PLAIN, 10));
	Yaxis.drawYaxis(20, height - 60 - 1, labelMin/2 - 2, YL1, 0, offscreenG);
	g.drawImage(offscreenImg,0,0,this);
        offscreenG.dispose();
    }

    public void update(Graphics g){ 
		paint(g);    
    }
    public int median(int[] y) {
		int n = y.length;
		// Reads only y[0] to y[4], so y needs at least five entries. With five, n is odd and {9,
		// 3, 7, 1, 5} gives 5.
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

    public double mean(int[] y) {
		double sum = 0;
		for (int i = 0; i < y.length; i++) {
	    	sum += y[i];
		}
		if (y.length > 0) {
	    	// Rounds to the nearest whole number, ties to even: {1, 2, 3, 4, 6} gives 16/5 = 3.2
	    	// and returns 3.0. An empty array returns 0.
	    	sum = Math.rint(sum/y.length);
		}
		return sum;
    }
}
