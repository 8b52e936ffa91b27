/*
 * CompletableState for a CoroutineJob3 whose isRecoverable answers false for every throwable.
 */
package galbetor;

final class ErrorPolicy extends CompletableState {
    public ErrorPolicy(CoroutineJob3 coroutineJob3) {
        super(coroutineJob3);
    }

    @Override
    public boolean isRecoverable(Throwable th) {
        return false;
    }
}
