/*
 * Tests drive the Mean applet through AWT events run on the event thread. start launches it with
 * AppletViewer.main and takes the showing frame's applet, whose first two components are the
 * diagram and the graph. Each test presses, drags and releases on the graph, or fires its OK
 * button, then checks the dot pixels in graph.y, the line in diagram.Yline, and the label texts,
 * which are read only after render has painted the component. close disposes every frame so the
 * next test finds only its own.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import RVLS.LT;
import RVLS.Utility;
import mean.Mean;
import mean.diagram;
import mean.medainGraph;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of Mean, with the applet started as AppletViewer starts it and driven by AWT events.
 */
public class MeanTest {

    Mean applet;
    diagram diagram;
    medainGraph graph;

    @Before
    public void start() throws Exception {
	// AppletViewer.main does its work inside invokeAndWait, so the applet is already started and
	// shown when this returns.
	AppletViewer.main(new String[] {"mean.Mean"});
	// Frames disposed by earlier tests can still be listed but are not showing, so only this
	// test's frame is picked.
	for (Frame frame : Frame.getFrames()) {
	    if (frame.isShowing()) {
		applet = (Mean) frame.getComponent(0);
	    }
	}
	// The casts rely on the applet adding the diagram first and the graph second.
	diagram = (diagram) applet.getComponent(0);
	graph = (medainGraph) applet.getComponent(1);
    }

    @After
    public void close() {
	for (Frame frame : Frame.getFrames()) {
	    frame.dispose();
	}
    }

    void mouse(int id, int x, int y) throws Exception {
	// Dispatching on the event thread and waiting means every assertion after a call sees the
	// handler's result.
	EventQueue.invokeAndWait(() -> graph.dispatchEvent(
	    new MouseEvent(graph, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    /**
     * Press, drag and release share one x, so a drag only moves vertically.
     */
    void drag(int x, int y, int toY) throws Exception {
	mouse(MouseEvent.MOUSE_PRESSED, x, y);
	mouse(MouseEvent.MOUSE_DRAGGED, x, toY);
	mouse(MouseEvent.MOUSE_RELEASED, x, toY);
    }

    /** Paints the component as AWT would, so its labels follow, and returns what it drew. */
    static BufferedImage render(Component c) throws Exception {
	BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
	EventQueue.invokeAndWait(() -> c.paint(image.getGraphics()));
	return image;
    }

    static List<String> texts(Container c) {
	List<String> texts = new ArrayList<>();
	for (Component k : c.getComponents()) {
	    if (k instanceof Label) {
		texts.add(((Label) k).getText());
	    }
	    if (k instanceof Button) {
		texts.add(((Button) k).getLabel());
	    }
	}
	return texts;
    }

    @Test
    public void startShowsTheDotsTheLineAndTheSquares() throws Exception {
	assertEquals(new Dimension(480, 460), applet.getSize());
	// The dots start 63 pixels apart, one per value unit under LT(0, 5, 337, 22): 274 is value 1
	// and 22 is value 5.
	assertArrayEquals(new int[] {274, 211, 148, 85, 22}, graph.y);
	assertEquals(321, diagram.Yline);
	BufferedImage plot = render(graph);
	assertEquals(Color.black.getRGB(), plot.getRGB(100, 321));
	assertEquals(Color.red.getRGB(), plot.getRGB(graph.x[0], 274));
	assertEquals(List.of("Drag the line or the dots below to change the data.",
	    "Minimize sum of squared deviations", "OK"), texts(graph));
	render(diagram);
	assertEquals(List.of("Total Dev. = 13.73", "Total Area = 47.70"), texts(diagram));
    }

    @Test
    public void draggingADotMovesItWithinThePlot() throws Exception {
	// A press 4 pixels off the dot in both directions still picks it up.
	drag(graph.x[0] + 4, 274 - 4, 200);
	assertArrayEquals(new int[] {200, 211, 148, 85, 22}, graph.y);
	// Each term is the line's row minus a dot's row, for example 321 - 200 = 121.
	assertEquals(121 + 110 + 173 + 236 + 299, diagram.sum);
	render(diagram);
	assertEquals(List.of("Total Dev. = 14.90", "Total Area = 50.84"), texts(diagram));
	// Drags past the plot stop at its bottom row 337 and its top row 22.
	drag(graph.x[0], 200, 1000);
	assertEquals(337, graph.y[0]);
	drag(graph.x[0], 337, -50);
	assertEquals(22, graph.y[0]);
    }

    @Test
    public void draggingTheLineMovesIt() throws Exception {
	// A press 4 pixels above the line picks up the line, and the dots stay where they were.
	drag(150, 321 - 4, 250);
	assertEquals(250, diagram.Yline);
	assertArrayEquals(new int[] {274, 211, 148, 85, 22}, graph.y);
	render(diagram);
	assertEquals(List.of("Total Dev. = 8.86", "Total Area = 23.11"), texts(diagram));
    }

    @Test
    public void aPressThatMissesMovesNothing() throws Exception {
	// The first drag moves the line to 250, so the second press at row 274 cannot reach it.
	drag(150, 321, 250);
	drag(graph.x[0] + 5, 274, 100); // 5 pixels off the dot, far from the line
	assertEquals(250, diagram.Yline);
	assertArrayEquals(new int[] {274, 211, 148, 85, 22}, graph.y);
    }

    @Test
    public void okMovesTheLineToTheMean() throws Exception {
	drag(graph.x[0], 274, 200);
	Button ok = (Button) graph.getComponent(2);
	EventQueue.invokeAndWait(() -> ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")));
	assertEquals(133, diagram.Yline); // (200 + 211 + 148 + 85 + 22) / 5 = 133.2
	render(diagram);
	assertEquals("Total Area = 6.41", texts(diagram).get(1));
    }

    @Test
    public void distanceDiagramStacksABarPerPointInItsColour() throws Exception {
	diagram bars = new diagram();
	EventQueue.invokeAndWait(() -> {
	    applet.add(bars);
	    bars.setBounds(350, 40, 103, 400);
	    bars.setType("distance");
	    // The arguments are the top row, the bottom row, the line's row and the dot rows.
	    bars.valueChange(22, 337, 321, graph.y);
	});
	BufferedImage image = render(bars);
	List<Integer> colours = new ArrayList<>();
	// Scanning up one column from row 339 and keeping only colour changes yields the bars' order,
	// bottom to top.
	for (int row = 400 - 61; row > 20; row--) {
	    int rgb = image.getRGB(bars.getWidth() - 2, row);
	    if (colours.isEmpty() || colours.get(colours.size() - 1) != rgb) {
		colours.add(rgb);
	    }
	}
	assertEquals(List.of(Color.red.getRGB(), Color.blue.getRGB(), Color.green.getRGB(),
	    Color.orange.getRGB(), Color.magenta.getRGB()), colours.subList(0, 5));
	assertEquals(List.of("Total Dev. = 13.73"), texts(bars));
    }

    @Test
    public void diagramForALineWithItsOwnPositionAtEachPoint() throws Exception {
	diagram bars = new diagram();
	// With one line row per point, each term is |line - dot|, for example |300 - 274| = 26.
	bars.valueChange(22, 337, new int[] {300, 250, 148, 100, 50}, graph.y);
	assertEquals(26 + 39 + 0 + 15 + 28, bars.sum);
    }

    @Test
    public void setXYAndASizedGraph() throws Exception {
	List<int[]> seen = new ArrayList<>();
	medainGraph sized = new medainGraph(295, 400);
	EventQueue.invokeAndWait(() -> {
	    applet.add(sized);
	    // The owner gets the dot rows after each change; they are cloned so later drags cannot
	    // alter what was seen.
	    sized.setOwner((start, end, Yaxis, y) -> seen.add(y.clone()));
	    applet.validate();
	});
	assertEquals(30, sized.getComponent(0).getX());
	graph = sized;
	drag(sized.x[0], 274, 200);
	assertArrayEquals(new int[] {200, 211, 148, 85, 22}, seen.get(seen.size() - 1));

	int[] x = {70, 110, 150, 190, 230};
	// Neither this two-point call nor the next one, with a row of 400, changes the dots; a row of
	// 399 does.
	sized.setXY(new int[] {70, 110}, new int[] {100, 100});
	sized.setXY(x, new int[] {100, 100, 100, 100, 400});
	assertArrayEquals(new int[] {200, 211, 148, 85, 22}, sized.y);
	sized.setXY(x, new int[] {100, 100, 100, 100, 399});
	assertArrayEquals(new int[] {100, 100, 100, 100, 399}, sized.y);
    }

    @Test
    public void calculations() {
	int[] y = {5, 1, 4, 2, 0};
	// The mean of 5, 1, 4, 2 and 0 is 12 / 5 = 2.4, and the middle of the sorted values 0, 1, 2,
	// 4, 5 is 2.
	assertEquals(2.4, graph.mean(y), 1e-9);
	assertEquals(2.0, diagram.mean(y), 1e-9); // the diagram rounds to a whole pixel
	assertEquals(2, graph.median(y));
	assertEquals(2, diagram.median(y));
	LT lt = new LT(0, 5, 337, 22);
	// 337 + 0.25 * (22 - 337) / 5 = 321.25, so the starting line sits near value 0.25.
	assertEquals(321.25, lt.Itransform(0.25), 1e-9);
	assertEquals(1.0, lt.transformToValue(274), 1e-9);
	assertEquals("4.99", Utility.format(4.986, 2));
	assertEquals("13.73", Utility.format(13.7302, 2));
	assertEquals("0.25", Utility.format(0.25, 2));
	assertEquals("5", Utility.format(5, 0));
	// HALF_UP at two places rounds -0.001 to zero, and BigDecimal keeps no negative zero, so no
	// minus sign is written.
	assertEquals("0.00", Utility.format(-0.001, 2));
    }
}
