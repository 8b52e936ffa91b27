/*
 * Immutable wrapper whose toString encloses the value in angle brackets, so "abc" prints as <abc>
 * and null prints as <null>.
 */
package galbetor;

public final class BracketedString {

    public final String value;

    public BracketedString(String ref) {
        this.value = ref;
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append('<');
        append.append(this.value);
        return append.append('>').toString();
    }

}
