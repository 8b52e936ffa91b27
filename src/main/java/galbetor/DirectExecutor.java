package galbetor;

import java.util.concurrent.Executor;

/** A simple {@link Executor} that runs tasks inline on the invoking thread. */
final class DirectExecutor implements Executor {

  public static final DirectExecutor INSTANCE = new DirectExecutor();

  private DirectExecutor() {
  }

  @Override
  public void execute(Runnable command) {
    // Runs synchronously, so an exception from the task reaches the caller of execute.
    command.run();
  }
}
