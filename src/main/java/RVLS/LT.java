package RVLS;

/**
 * Linear transform between data values and pixels: value v1 stands at pixel p1 and value v2 at
 * pixel p2.
 */
public class LT {

    double v1, v2, p1, p2;

    public LT(double v1, double v2, double p1, double p2) {
	this.v1 = v1;
	this.v2 = v2;
	this.p1 = p1;
	this.p2 = p2;
    }

    /**
     * The value at a pixel.
     */
    public double transformToValue(double pixel) {
	// The pixel span p2 - p1 must not be 0; for doubles that gives infinity or NaN, not an
	// exception.
	return v1 + (pixel - p1) * (v2 - v1) / (p2 - p1);
    }

    /**
     * The pixel of a value.
     */
    public double Itransform(double value) {
	// Example: LT(0, 5, 337, 22) puts 0.25 at 337 + 0.25 * -315 / 5 = 321.25. Pixels may run
	// downward.
	return p1 + (value - v1) * (p2 - p1) / (v2 - v1);
    }
}
