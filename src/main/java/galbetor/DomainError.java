/*
 * Abstract error that holds a category enum, a description and extra arguments, with the domain
 * name supplied by subclasses. getCode returns -1 unless it is overridden. getErrorArguments
 * returns the stored varargs array itself rather than a copy.
 */
package galbetor;

public abstract class DomainError implements Tagged {
    public abstract String getDomain();

    protected String _description;
    protected Object[] _errorArguments;
    private Enum _errorCategory;

    public DomainError(Enum errorCategory, String description, Object... errorArguments) {
        _errorCategory = errorCategory;
        _description = description;
        _errorArguments = errorArguments;
    }

    public int getCode() {
        return -1;
    }

    public String getDescription() {
        return _description;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }
}
