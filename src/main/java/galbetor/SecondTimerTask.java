/*
 * Time unit of 1000 milliseconds, reported under the name Second.
 */
package galbetor;

public class SecondTimerTask extends TimeUnitBase {
  public SecondTimerTask() {
    this.setMillisPerUnit(1000L);
  }

  @Override
  protected String getName() {
    return "Second";
  }
}
