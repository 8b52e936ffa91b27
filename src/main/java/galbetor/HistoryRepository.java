/*
 * Interface for LinkEntity data access that adds nothing beyond GenericDao.
 */
package galbetor;

public interface HistoryRepository extends GenericDao<LinkEntity> {
    
}
