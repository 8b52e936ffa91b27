package galbetor;

/**
 * A {@link Runnable} that releases the handle of a {@link JobHolder} on run.
 */
public final class JobRunnable implements Runnable {

    public final JobHolder job;

    public JobRunnable(JobHolder job) {
        this.job = job;
    }

    @Override
    public final void run() {
        // job.handle is read at run time, not at construction.
        job.handle.release();
    }
}
