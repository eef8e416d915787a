/*
 * Stand-in for the applet host (a browser or an applet viewer), which today's JDK no longer has.
 * It does the host's part and no more: run as `AppletViewer mean.Mean`, it creates the applet
 * named by its argument, starts it and shows it in a window; closing the window ends the program.
 */
import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer {

    public static void main(String[] args) throws Exception {
	// Unlike a real host, sets no AppletStub, so getParameter throws NullPointerException.
	Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
	// All on the event thread, so that nothing paints between init and start.
	EventQueue.invokeAndWait(() -> {
	    Frame frame = new Frame(args[0]);
	    // The frame is displayable before init, which calls getGraphics; the applet stays
	    // hidden until it is started.
	    frame.addNotify();
	    applet.setVisible(false);
	    frame.add(applet);
	    applet.init();
	    applet.start();
	    applet.setPreferredSize(applet.getSize());
	    applet.setVisible(true);
	    frame.pack();
	    frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    System.exit(0);
		}
	    });
	    frame.setVisible(true);
	});
    }
}
