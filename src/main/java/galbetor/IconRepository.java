/*
 * Implements ForecastRepository by passing each icon call and its continuation straight to the
 * injected IconDao2 and returning whatever that DAO returns.
 */
package galbetor;

public final class IconRepository implements ForecastRepository {

    private final IconDao2 iconDao;

    /**
     * A null DAO fails the Kotlin parameter check at construction.
     */
    public IconRepository(IconDao2 iconDao) {
        Intrinsics.checkNotNullParameter(iconDao, "iconDao");
        this.iconDao = iconDao;
    }

    @Override
    public Object updateIcon(IconEntity2 icon, Continuation<? super Integer> continuation) {
        return this.iconDao.update(icon, continuation);
    }

    @Override
    public Object findByDomain(String domain, Continuation<? super IconEntity2> continuation) {
        return this.iconDao.getIconByDomain(domain, continuation);
    }

    @Override
    public Object insertIcon(IconEntity2 icon, Continuation<? super Long> continuation) {
        return this.iconDao.insert(icon, continuation);
    }
}
