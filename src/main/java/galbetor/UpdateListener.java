/*
 * BaseDao specialised to HistoryEntity2, adding no methods of its own.
 */
package galbetor;

public interface UpdateListener extends BaseDao<HistoryEntity2> {
}
