/*
 * Job node that attaches itself to a parent job at construction and records, once, whether any
 * ancestor reports isNested. The ancestor walk only passes through parent handles that are
 * ExceptionCallbackHandler instances, so a chain broken by another handle type counts as not
 * nested. isScopedChild always reports true.
 */
package galbetor;


import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
public class NestedNode extends JobSupport implements Flow2 {
    private final boolean nested;

    // Walks up the parent chain looking for an ancestor that reports isNested()
    private final boolean hasNestedAncestor() {
        ExceptionCallback exceptionCallbackHandler;
        ChildJobHandle parentHandle = this.getParentHandle();
        JobSupport parent = null;
        if (parentHandle instanceof ExceptionCallbackHandler) {
            exceptionCallbackHandler = (ExceptionCallbackHandler) parentHandle;
        } else {
            exceptionCallbackHandler = null;
        }
        if (exceptionCallbackHandler == null ||
                (parent = exceptionCallbackHandler.getParent()) == null) {
            return false;
        }

        while (true) {
            if (parent.isNested()) {
                return true;
            }
            ExceptionCallback nextExceptionCallbackHandler;
            ChildJobHandle nextParentHandle = parent.getParentHandle();
            if (nextParentHandle instanceof ExceptionCallbackHandler) {
                nextExceptionCallbackHandler = (ExceptionCallbackHandler) nextParentHandle;
            } else {
                nextExceptionCallbackHandler = null;
            }
            if (nextExceptionCallbackHandler == null) {
                return false;
            }
            parent = nextExceptionCallbackHandler.getParent();
            if (parent == null) {
                return false;
            }
        }
    }

    @Override
    public boolean isNested() {
        return this.nested;
    }

    @Override
    public boolean isScopedChild() {
        return true;
    }

    public NestedNode(Job job) {
        // The constructor flag is JobSupport's active state, so the node starts active.
        super(true);
        this.initParentJob(job);
        // Must run after initParentJob, because the walk starts from the parent handle that call
        // sets.
        this.nested = this.hasNestedAncestor();
    }
}
