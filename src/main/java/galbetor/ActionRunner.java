/*
 * Runnable that hands one image outcome to a target: an ImageResult's drawable goes to onResult,
 * an ImageErrorResult's drawable goes to onError, and any other outcome is ignored. The nested
 * factory builds one runner per target and outcome pair.
 */
package galbetor;

public final class ActionRunner implements Runnable2 {

  public static final class Factory implements Runnable2.Factory {
    @Override
    public Runnable2 create(DrawableAwareTarget drawableAwareTarget, ImageOutcome imageOutcome) {
      return new ActionRunner(drawableAwareTarget, imageOutcome);
    }

    /**
     * All factories compare equal and share a class-based hash, which keeps equals and hashCode
     * consistent.
     */
    @Override
    public boolean equals(Object other) {
      return other instanceof Factory;
    }

    @Override
    public int hashCode() {
      return Factory.class.hashCode();
    }
  }

  private final DrawableAwareTarget target;
  private final ImageOutcome result;

  public ActionRunner(DrawableAwareTarget target, ImageOutcome result) {
    this.target = target;
    this.result = result;
  }

  @Override
  public void run() {
    if (result instanceof ImageResult) {
      target.onResult(((ImageResult) result).getDrawable());

    } else if (result instanceof ImageErrorResult) {
      target.onError(result.getDrawable());

    }
  }
}
