/*
 * Repository that forwards each link operation unchanged to the injected LinkDaoContract and
 * returns the DAO's suspend result object as is.
 */
package galbetor;

import java.util.List;

public final class LinkRepository implements HistoryRepository2 {
    private final LinkDaoContract linkDao;

    public LinkRepository(LinkDaoContract linkDao) {
        // Rejects a null DAO at construction, so later calls can use linkDao directly.
        Intrinsics.checkNotNullParameter(linkDao, "linkDao");
        this.linkDao = linkDao;
    }

    @Override
    public Object insert(LinkEntity linkEntity, CoroutineContinuation<? super Long> continuation) {
        return linkDao.insertLink(linkEntity, continuation);
    }

    @Override
    public Object getAll(CoroutineContinuation<? super List<LinkEntity>> continuation) {
        return linkDao.getAllLinks(continuation);
    }

    @Override
    public Object findByDomain(String domain, CoroutineContinuation<? super LinkEntity> continuation) {
        // The domain string is passed as the URL key of the DAO lookup.
        return linkDao.getLinkByUrl(domain, continuation);
    }

    @Override
    public Object delete(LinkEntity linkEntity, CoroutineContinuation<? super Integer> continuation) {
        return linkDao.deleteLink(linkEntity, continuation);
    }

    @Override
    public Object update(LinkEntity linkEntity, CoroutineContinuation<? super Integer> continuation) {
        return linkDao.updateLink(linkEntity, continuation);
    }

    @Override
    public Object updateLink(String oldUrl, LinkEntity linkEntity, CoroutineContinuation<? super Integer> continuation) {
        // Matches the stored row by oldUrl and writes the entity's new URL, title and timestamp;
        // no other entity field is passed.
        return linkDao.updateLinkUrl(oldUrl, linkEntity.getUrl(), linkEntity.getTitle(), linkEntity.getTimeStamp(), continuation);
    }
}
