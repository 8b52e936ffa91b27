/*
 * Holds a descriptor string that getName returns and setTitle replaces. It starts as "*", and a
 * null value is rejected with IllegalArgumentException.
 */
package galbetor;

public class ResourceDescriptorHolder extends HeaderStore implements TitledSink {
    private String descriptor = "*";

    @Override
    public String getName() {
        return this.descriptor;
    }

    @Override
    public void setTitle(final String descriptor) {
        if (descriptor == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        this.descriptor = descriptor;
    }
}
