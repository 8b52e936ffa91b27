/*
 * An iterator contract: hasNext takes a continuation and returns an Object, while next takes no
 * argument.
 */
package galbetor;

public interface SuspendIterator {
   Object hasNext(oOooOO0 continuation);

   Object next();
}
