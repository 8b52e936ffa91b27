/*
 * Holds a single ActiveTask reference, fixed once the constructor assigns it.
 */
package galbetor;

final class ActiveTaskHolder {

    public final ActiveTask task;

    public ActiveTaskHolder(ActiveTask task) {
        this.task = task;
    }
}
