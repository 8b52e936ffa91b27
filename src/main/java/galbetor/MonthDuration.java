/*
 * A time unit named Month whose span is set once, in the constructor.
 */
package galbetor;

public class MonthDuration extends TimeSpanUnit {
    public MonthDuration() {
        super();
        setMillis(2629743830L);  // 一个月的平均毫秒数
    }

    @Override
    protected String getUnitName() {
        return "Month";
    }
}
