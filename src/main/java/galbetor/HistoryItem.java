package galbetor;

/**
 * One row of the calculator history: its history index (-1 for the expression being typed), when
 * it was computed and its expression. The no-argument item is the empty placeholder row.
 */
public class HistoryItem {
    private final long id;
    private final long timeMillis;
    private final String expression;
    private final boolean empty;

    public HistoryItem(long id, long timeMillis, String expression) {
        this.id = id;
        this.timeMillis = timeMillis;
        this.expression = expression;
        this.empty = false;
    }

    public HistoryItem() {
        this.id = -2;
        this.timeMillis = 0;
        this.expression = "";
        this.empty = true;
    }

    public long getId() {
        return id;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getExpression() {
        return expression;
    }

    public boolean isEmpty() {
        return empty;
    }
}
