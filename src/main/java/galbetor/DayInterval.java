/*
 * A PeriodBase named Day whose interval is 86,400,000 ms, one day.
 */
package galbetor;

public class DayInterval extends PeriodBase
{
  public DayInterval()
  {
    setInterval(86400000L);
  }

  @Override
  protected String getPeriodName()
  {
    return "Day";
  }
}
