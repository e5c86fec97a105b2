package uibk.mtk.math;

/**
 * Small numeric helpers.
 */
public class MathUtil {
    private MathUtil() {
    }

    /**
     * -1, 0 or 1 by the sign of d; NaN gives 0.
     */
    public static int sign(double d) {
        return d > 0 ? 1 : d < 0 ? -1 : 0;
    }
}
