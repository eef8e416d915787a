package RVLS;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utility {

    /**
     * The value rounded to the given decimals, written with exactly that many digits after the
     * point.
     */
    public static String format(double value, int decimals) {
	// Rounds half up on the decimal form: 4.986 gives "4.99", and -0.001 gives "0.00" with no
	// minus sign.
	return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
