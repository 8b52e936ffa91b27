/*
 * Interface that ties GenericDao to HistoryEntity and adds no methods.
 */
package galbetor;

public interface CallbackContract extends GenericDao<HistoryEntity> {
}
