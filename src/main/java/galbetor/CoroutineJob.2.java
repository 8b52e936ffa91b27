package galbetor;

/**
 * Interface that only joins CoroutineScopeHolder and JobCancellation, declaring nothing new.
 */
public interface CoroutineJob extends CoroutineScopeHolder, JobCancellation {

}
