package galbetor;

/** Singleton class for null request data. */
public final class NullRequestData {

  /** The single instance of null request data. */
  public static final NullRequestData INSTANCE = new NullRequestData();

  /**
   * The private constructor keeps INSTANCE the only instance of this class.
   */
  private NullRequestData() {}

  @Override
  public String toString() {
    return "coil.request.NullRequestData";
  }
}
