package galbetor;

/**Time unit of one millisecond. */
public class MillisecondTimeUnit extends TimeUnitBase {
  /**
   * A factor of 1 is the scale for one millisecond.
   */
  public MillisecondTimeUnit() {
    /**One millisecond. */
    setMillisPerUnit(1L);
  }

  @Override protected String getName() {
    return "Millisecond";
  }
}
