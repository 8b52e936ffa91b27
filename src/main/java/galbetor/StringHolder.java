/*
 * A MediaType subtype that stores one string given at construction.
 */
package galbetor;

public final class StringHolder extends ResponseBody2.MediaType {
    private final String value;

    public StringHolder(String str) {
        this.value = str;
    }
}
