package galbetor;

import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation that receives a result of the type in its bound.
 */
public interface GenericDao<T> {

    Object getAll(Continuation<? super List<? extends T>> p0);

    Object getByKey(String p0, Continuation<? super T> p1);

    Object fetchSnapshot(Continuation<? super Unit> p0);

    Object update(T p0, Continuation<? super Integer> p1);

    Object insert(T p0, Continuation<? super Long> p1);

    Object updateFor(String p0, T p1, Continuation<? super Integer> p2);

    Object delete(T p0, Continuation<? super Integer> p1);
}
