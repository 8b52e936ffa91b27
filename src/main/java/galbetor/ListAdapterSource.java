/*
 * Narrows GenericDao to IconEntity without adding any members.
 */
package galbetor;

public interface ListAdapterSource extends GenericDao<IconEntity> {
}
