/*
 * Wraps a shared DatabaseRepository behind CallbackContract, forwarding inserts, full reads and
 * snapshot fetches to it along with the caller's continuation. One lazily created instance is kept
 * in the static instance field and handed out by Companion.getInstance, which guards creation with
 * LOCK.
 */
package galbetor;

import java.util.List;

/**
 * Repository module for handling data operations.
 */
public final class ItemRepository implements CallbackContract {


    /**
     * Binds the data source once from DatabaseRepository.companion.getInstance(); every call below
     * delegates to it.
     */
    private ItemRepository() {
        dataSource = DatabaseRepository.companion.getInstance();

    }

    /**
     * The marker is ignored; Companion passes null here to reach the private constructor.
     */
    public ItemRepository(n80 marker) {
        this();
    }




    public Object insertItem(HistoryEntity item, a30<? super Long> continuation) {
        return dataSource.insertItem(item, continuation);
    }

    @Override
    public Object getAll(a30<? super List<HistoryEntity>> continuation) {
        return dataSource.getAll(continuation);
    }

    @Override
    public Object fetchSnapshot(a30<? super p14> continuation) {
        // The delegate's result is returned unchanged when it equals
        // kotlin.coroutines.intrinsics.OooO00o.OooO0Oo(); any other result is replaced by
        // p14.OooO00o.
        Object result = dataSource.fetchSnapshot(continuation);
        if (result == kotlin.coroutines.intrinsics.OooO00o.OooO0Oo()) {
            return result;
        }
        return p14.OooO00o;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(n80 marker) {
            this();
        }

        public final ItemRepository getInstance() {
            // The unlocked check skips locking once an instance exists.
            if (getInstanceOrNull() == null) {
                synchronized (getLock()) {
                    // Checking again under LOCK stops a thread that waited for the lock from
                    // building a second repository.
                    if (getInstanceOrNull() == null) {
                        setInstance(new ItemRepository(null));
                    }
                    p14 unit = p14.OooO00o;
                }
            }
            ItemRepository repository = getInstanceOrNull();
            yl1.OooO0OO(repository);
            return repository;
        }

    }

    private final DatabaseRepository dataSource;

    private static ItemRepository instance;

    private static final Object LOCK = new Object();

    public static final ItemRepository getInstanceOrNull() {
        return instance;
    }

    public static final Object getLock() {
        return LOCK;
    }

    public static final void setInstance(ItemRepository itemRepository) {
        instance = itemRepository;
    }

    public static final Companion Companion = new Companion(null);

}
