package galbetor;

public class SecondTimerTask extends TimeUnitBase {
  public SecondTimerTask() {
    // The interval is 1000 ms, one second, which matches the "Second" title.
    this.setIntervalMillis(1000L);
  }

  @Override
  protected String getTitle() {
    return "Second";
  }
}
