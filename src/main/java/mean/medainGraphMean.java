/*
 * Subclass that fills the addButtons hook with a caption and an OK button under the graph.
 * Pressing OK moves the line to the rounded mean of the dot rows, tells the owner and repaints.
 */
package mean;

import java.awt.Button;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class medainGraphMean extends medainGraph {

    Button button1;
    Label label1;
    
    public void addButtons() {
	label1 = new Label("Minimize sum of squared deviations", Label.CENTER);
	label1.setBounds((width - labelMin - 45)/2, height - 40 + 2, labelMin, 16);
	add(label1);

	button1 = new Button();
	button1.setLabel("OK");
	button1.setBounds((width - labelMin - 50)/2 + labelMin + 5, height - 40, 40, 18);
	add(button1);
	SymAction lSymAction = new SymAction();
	button1.addActionListener(lSymAction);
    }
    
    class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    Object object = event.getSource();
	    if (object == button1) {
			button1_ActionPerformed(event);
	    }
	}
    }

    void button1_ActionPerformed(ActionEvent event) {
		// Mean of pixel rows, not of values: rows 274, 211, 148, 85 and 22 sum to 740 and give
		// 148.
		Yline = (int) Math.rint(mean(y));
		owner.valueChanged(22, height - 60 - 3, Yline, y);
		repaint();
    }
}
