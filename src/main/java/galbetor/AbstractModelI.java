package galbetor;

/**
 * Adds nothing to AbstractModelIBase and only names a public subtype.
 */
public abstract class AbstractModelI extends AbstractModelIBase {
}
