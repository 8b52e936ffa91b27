/*
 * Builder that collects values through MultiValueMap2, constructed with true and a size, and wraps
 * them in Parameters on build.
 */
package galbetor;

public final class ContentBuilder extends MultiValueMap2 implements ParametersBuilder {
    public ContentBuilder(int size) {
        super(true, size);
    }

    @Override
    public ParametersResult build() {
        return new Parameters(getValues());
    }
}
