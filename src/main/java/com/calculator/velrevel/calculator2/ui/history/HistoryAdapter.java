/*
 * Feeds a RecyclerView of calculator history rows, loading each row lazily from CalculatorHistory
 * the first time its position is asked for. The item list may hold null placeholders; getItem
 * turns a position into a history index, builds the HistoryItem and caches it in place. The flags
 * empty and includeCurrent decide the index offset, and clearEnabled controls the result view on
 * the current-expression row. Rows whose item is empty use a bare layout with view type 0, and
 * date headers appear only on the last row of each calendar day.
 */
package com.calculator.velrevel.calculator2.ui.history;

import galbetor.DateFormatter;
import galbetor.HistoryItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.utils.CalculatorHistory;
import com.calculator.velrevel.calculator2.view.AlignedTextView;
import com.calculator.velrevel.calculator2.view.CalculatorResult;
import com.calculator.velrevel.databinding.CalEmptyHistoryBinding;
import com.calculator.velrevel.databinding.CalItemHistoryBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private List<HistoryItem> items;
    /**
     * Reused by isDayEnd for every comparison rather than allocating a calendar per bind.
     */
    private final Calendar calendar;
    private CalculatorHistory calculatorHistory;
    private boolean empty;
    private boolean clearEnabled;
    private boolean includeCurrent;

    public HistoryAdapter(ArrayList<HistoryItem> items) {
        calendar = Calendar.getInstance();
        this.items = items;
        // Row ids come from HistoryItem ids, so the id -1 row and each history index keep their
        // identity across updates.
        setHasStableIds(true);
    }

    /**
     * setCalculatorHistory must have been called before any null placeholder is reached. The cache
     * writes into the list passed in, so the fragment's list sees the filled items too.
     */
    private HistoryItem getItem(int position) {
        HistoryItem item = items.get(position);
        if (item == null) {
            int idx = toHistoryIndex(position);
            item = new HistoryItem(idx,
                    calculatorHistory.getTimestamp(idx),
                    calculatorHistory.getExpressionText(idx));
            items.set(position, item);
        }
        return item;
    }

    /**
     * Positions count up from the top while history indices count down. When a current-expression
     * row sits at position 0 (neither empty nor includeCurrent), one is added to skip it: with a
     * count of 3, positions 1, 2 and 3 give 3, 2 and 1; otherwise positions 0, 1 and 2 give 3, 2
     * and 1.
     */
    private int toHistoryIndex(int position) {
        if (empty || includeCurrent) {
            return (int) (calculatorHistory.getCount() - position);
        } else {
            return (int) (calculatorHistory.getCount() - position + 1);
        }
    }

    /**
     * True when this is the last row or the next row falls on a different year or day of year;
     * checking both fields keeps equal day numbers in different years apart. May force the next
     * row to load.
     */
    private boolean isDayEnd(int position, HistoryItem item) {
        if (position == getItemCount() - 1) {
            return true;
        }
        HistoryItem next = getItem(position + 1);
        calendar.setTimeInMillis(item.getTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(next.getTimeMillis());
        return year != calendar.get(Calendar.YEAR)
               || day != calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItem item = getItem(position);
        // Empty rows use the bare layout, whose holder fields are null, so nothing can be bound.
        if (item.isEmpty()) {
            return;
        }
        holder.expressionText.setText(item.getExpression());
        holder.resultView.bind(calculatorHistory, item.getId());

        // The current-expression row gets a fixed header instead of a date and hides its result
        // when clearing is enabled.
        if (item.getId() == -1) {
            holder.timeText.setText(R.string.calculator_header_eq);
            holder.resultView.setVisibility(clearEnabled ? View.GONE : View.VISIBLE);
            holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        } else if (isDayEnd(position, item)) {
            holder.timeText.setText(DateFormatter.INSTANCE.formatRelativeDate(holder.timeText.getContext(), item.getTimeMillis(), "MMM dd, yyyy"));
            holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        } else {
            // Mid-day rows hide the header; onViewRecycled restores visibility because a recycled
            // holder may be rebound to a day-end row.
            holder.timeText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = CalItemHistoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        } else {
            itemView = CalEmptyHistoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        }
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onViewRecycled(HistoryAdapter.ViewHolder holder) {
        // Type-0 holders have no child views to reset and no history entry to release.
        if (holder.getItemViewType() == 0) {
            return;
        }
        // Releases the history entry by the holder's stable id before the views are cleared.
        calculatorHistory.releaseItem(holder.getItemId(), true);
        holder.timeText.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
        holder.resultView.setVisibility(View.VISIBLE);
        holder.timeText.setText(null);
        holder.expressionText.setText(null);
        holder.resultView.setText(null);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects the empty layout in onCreateViewHolder, 1 the full history row.
        return getItem(position).isEmpty() ? 0 : 1 ;
    }

    public void setCalculatorHistory(CalculatorHistory calculatorHistory) {
        this.calculatorHistory = calculatorHistory;
    }

    public void setItems(ArrayList<HistoryItem> items) {
        this.items = items;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setClearEnabled(boolean clearEnabled) {
        this.clearEnabled = clearEnabled;
    }

    public void setIncludeCurrent(boolean includeCurrent) {
        this.includeCurrent = includeCurrent;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private AlignedTextView expressionText;
        private CalculatorResult resultView;
        private View divider;

        /**
         * For type 0 the fields stay null, so callers of the getters must allow for that.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if(viewType == 0) {
                return;
            }
            CalItemHistoryBinding b = CalItemHistoryBinding.bind(itemView);
            timeText = b.historyDate;
            expressionText = b.historyFormula;
            resultView = b.historyResult;
            divider = b.historyDivider;
        }

        public AlignedTextView getExpressionText() {
            return expressionText;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public View getDivider() {
            return divider;
        }

        public CalculatorResult getResultView() {
            return resultView;
        }

    }
}
