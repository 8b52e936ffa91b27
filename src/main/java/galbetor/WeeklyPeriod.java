/*
 * Time period of 604800000 ms, named "Week" through getPeriodName.
 */
package galbetor;

public class WeeklyPeriod extends TimePeriod {
	public WeeklyPeriod() {
		// One week in milliseconds.
		setPeriodMillis(604800000L);
	}

	@Override
	protected String getPeriodName() {
		return "Week";
	}
}
