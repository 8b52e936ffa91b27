/*
 * Specializes BaseDao to LinkEntity2 without adding any members.
 */
package galbetor;

public interface HistoryRepository2 extends BaseDao<LinkEntity2> {
}
