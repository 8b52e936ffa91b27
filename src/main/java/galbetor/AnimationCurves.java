package galbetor;

/**
 * Static accessors for shared curve singletons. Each call returns the same instance. The spring
 * curve has a different type from the others.
 */
public final class AnimationCurves {
    private AnimationCurves() {
    }

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final AnimationCurves INSTANCE = new AnimationCurves();

    public static final CoroutineDispatcher getLinearCurve() {
        return LINEAR_CURVE;
    }

    public static final CoroutineDispatcher getAccelerateCurve() {
        return AccelerateCurve.INSTANCE;
    }

    public static final RegexPatternLifi getSpringCurve() {
        return FastServiceLoader.instance;
    }

    public static final CoroutineDispatcher getDecelerateCurve() {
        return DECELERATE_CURVE;
    }

    private static final CoroutineDispatcher LINEAR_CURVE = LinearCurve.INSTANCE;

    private static final CoroutineDispatcher DECELERATE_CURVE = DecelerateCurve.INSTANCE;


}
