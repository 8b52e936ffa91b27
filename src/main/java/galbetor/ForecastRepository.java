package galbetor;

/**
 * Adds nothing to BaseDao; it fixes the row type to IconEntity2.
 */
public interface ForecastRepository extends BaseDao<IconEntity2> {}
