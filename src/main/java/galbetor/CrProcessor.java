/*
 * An abstract single-argument operation on CR values. The static constants, such as SQRT, LN and
 * TAN, each hold one shared instance created when the class loads. Callers pick a constant and
 * call process on it.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

public abstract class CrProcessor {
    public static final CrProcessor ABS = new AbsFunction();
    public static final CrProcessor ACOS = new AcosOperation();
    public static final CrProcessor ASIN = new AsinOperation();
    public static final CrProcessor ASIN_OPERATOR = new AsinOperator();
    public static final CrProcessor COS = new CosFunction();
    public static final CrProcessor EXP = new ExpFunction();
    public static final CrProcessor IDENTITY = new IdentityCrFunction();
    public static final CrProcessor INVERSE = new InverseFunction();
    public static final CrProcessor LN = new LnFunction();
    public static final CrProcessor LOG = new LogFunction();
    public static final CrProcessor SIN = new SinFunction();
    public static final CrProcessor SQRT = new SqrtOperator();
    public static final CrProcessor TAN = new TanFunction();

    /**
     * Applies this operation to one CR and returns the CR result.
     */
    public abstract CR process(CR cr);
}
