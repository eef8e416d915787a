/*
 * Applet that puts a medainGraphMean graph on the left and a diagram on the right. As the graph's
 * owner, it passes each change of the dots or the line on to the diagram.
 */
package mean;

import java.applet.Applet;
import java.awt.Font;

import symantec.itools.lang.Context;

/**
 * Mean: shows the deviations of five data points from a movable line.
 */
public class Mean extends Applet implements medainGraphOwner {

	diagram diagram1;
	medainGraphMean medainGraphMean1;

	public void init() {
		Context.setApplet(this);
		setLayout(null);
		setSize(480, 460);
		diagram1 = new diagram();
		diagram1.setLayout(null);
		diagram1.setBounds(350, 40, 103, 400);
		diagram1.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(diagram1);

		medainGraphMean1 = new medainGraphMean();
		medainGraphMean1.setLayout(null);
		medainGraphMean1.setBounds(20, 40, 295, 400);
		medainGraphMean1.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(medainGraphMean1);
		// setOwner reads the panel bounds set above and sends the first valueChanged, which
		// reaches diagram1 through this applet.
		medainGraphMean1.setOwner(this);

		diagram1.setColor(medainGraphMean1.color);
		diagram1.setType("SqrDeviation");
	}

	public void valueChanged(int start, int end, int Yaxis, int[] y) {
		diagram1.valueChange(start, end, Yaxis, y);
	}
}
