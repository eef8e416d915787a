/*
 * Stand-in for Symantec's symantec.itools.lang.Context, which no registry serves: it keeps the
 * applet that the Symantec components work for.
 */
package symantec.itools.lang;

import java.applet.Applet;

public class Context {

    static Applet applet;

    public static void setApplet(Applet a) {
	applet = a;
    }
}
