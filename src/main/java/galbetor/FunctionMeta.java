/*
 * Function flags over PropertyBase and FunctionType; isSuspend is inherited, redeclared here.
 */
package galbetor;

public interface FunctionMeta<R> extends PropertyBase<R>, FunctionType<R> {

    @Override
    boolean isSuspend();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();
}
