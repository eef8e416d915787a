package RVLS;

import java.util.Arrays;

public class Sort {

    /**
     * Sort in place, increasing.
     */
    public static void sort(double[] data) {
	// NaN sorts last and -0.0 before 0.0. A null array throws NullPointerException.
	Arrays.sort(data);
    }
}
