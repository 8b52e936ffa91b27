/*
 * Shows the calculator history as a draggable page inside a DragLayout owned by the activity,
 * backed by HistoryAdapter and the shared CalculatorHistory. Setup follows the lifecycle: onCreate
 * builds the adapter over an empty list, onCreateView inflates the page and registers as a drag
 * listener, and onActivityCreated reads the host page's flags, builds the row list and hands it to
 * the adapter. HistoryViewState is prepared with the host's views there, started in onStart, and
 * fed drag offsets. onDestroy unregisters from the drag layout and releases the history.
 */
package com.calculator.velrevel.calculator2.ui.history;

import galbetor.CalculatorPage;
import galbetor.ConfirmDialog;
import galbetor.HistoryItem;
import galbetor.CalculatorEventTracker;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.SplashActivity;
import com.calculator.velrevel.calculator2.utils.CalculatorExpr;
import com.calculator.velrevel.calculator2.utils.CalculatorHistory;
import com.calculator.velrevel.calculator2.view.DragLayout;
import com.calculator.velrevel.databinding.CalFragmentHistoryBinding;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements DragLayout.DragListener {
    private RecyclerView recyclerView;
    private View heightDummyView;
    private View headerView;
    private HistoryAdapter adapter;
    private CalculatorHistory calculatorHistory;
    private DragLayout dragLayout;
    private final HistoryViewState viewState = new HistoryViewState();

    private boolean showCurrent;
    private boolean showClear = true;
    private boolean historyEmpty;
    private ArrayList<HistoryItem> entries = new ArrayList<>();

    @Override
    public int getReservedHeight() {
        return 0;
    }

    @Override
    public void onOpening() {
    }

    @Override
    public void onStateRestored(boolean canScrollDown) {
        // This only reveals the list; nothing here hides it again.
        if (canScrollDown) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDrag(float offset) {
        // Offsets are applied only while the page is visible or being removed, so a drag that
        // closes the page still moves the views.
        if (isVisible() || isRemoving()) {
            viewState.applyDragOffset(offset, recyclerView);
        }
    }

    /**
     * Scans only the rows currently attached to the list, so rows scrolled out of view are never
     * counted. Returns false before onCreateView has created the list. Empty-layout rows have a
     * null result view and are skipped.
     */
    public boolean hasExpandedEntry() {
        if (recyclerView == null) {
            return false;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            HistoryAdapter.ViewHolder vh = (HistoryAdapter.ViewHolder) recyclerView.getChildViewHolder(child);
            if (vh != null && vh.getResultView() != null && vh.getResultView().isExpanded()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns null unless the activity is SplashActivity and its current fragment implements
     * CalculatorPage; every caller here checks for null.
     */
    public CalculatorPage getHostFragment() {
        // The calculator page hosts this page in its child fragment manager.
        if (getParentFragment() instanceof CalculatorPage) {
            return (CalculatorPage) getParentFragment();
        }
        FragmentActivity a = getActivity();
        if (a instanceof SplashActivity) {
            Fragment f = ((SplashActivity) a).getCurrentFragment();
            if (f instanceof CalculatorPage) {
                return (CalculatorPage) f;
            }
        }
        return null;
    }

    @Override
    public boolean hitTest(View v, int x, int y) {
        // Direction 1 asks whether the list can still scroll down, so a downward drag is allowed
        // only once the list is at its bottom.
        return !recyclerView.canScrollVertically(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before the entries are built, because the adapter resolves null placeholders
        // through this history.
        calculatorHistory = CalculatorHistory.getInstance(getActivity());
        adapter.setCalculatorHistory(calculatorHistory);

        CalculatorPage host = getHostFragment();
        if (host != null) {
            // Without a host the defaults stay: showCurrent false and showClear true.
            this.showCurrent = host.isShowCurrent();
            this.showClear = host.isShowClear();
        }

        CalculatorExpr expr = calculatorHistory.getExpr(0);
        // Index 0 holds the expression being edited; history counts as empty when that expression
        // is missing or blank.
        historyEmpty = expr == null || expr.isEmpty();
        updateHistoryState(showCurrent, showClear, historyEmpty);

        long count = calculatorHistory.getCount();
        ArrayList<HistoryItem> entries = new ArrayList<>();
        // The edited expression gets its own row, with id -1, only when it has content and the
        // host isn't already showing it. The adapter's index offset depends on this same condition
        // through setIncludeCurrent and setEmpty.
        if (!historyEmpty && !showCurrent) {
            calculatorHistory.refreshCurrent();
            entries.add(new HistoryItem(-1, System.currentTimeMillis(), calculatorHistory.getExpressionText(0)));
        }
        // Adds one null per stored entry; the adapter fills each one the first time its position
        // is asked for.
        for (long i = 0; i < count; i++) {
            entries.add(null);
        }

        boolean empty = entries.isEmpty();
        recyclerView.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white));
        // With no rows at all, one default item is added so the list still has a row, and the
        // clear trigger is hidden since there is nothing to clear.
        if (empty) {
            entries.add(new HistoryItem());
            heightDummyView.setVisibility(View.GONE);
        } else {
            heightDummyView.setVisibility(View.VISIBLE);
        }
        this.entries = entries;
        adapter.setItems(entries);
        adapter.setIncludeCurrent(showCurrent);
        adapter.setClearEnabled(showClear);
        adapter.setEmpty(historyEmpty);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new HistoryAdapter(entries);
        new CalculatorEventTracker().trackHistoryView();
    }

    @Override
    public Animator onCreateAnimator(int transit, final boolean enter, int nextAnim) {
        // Relies on onCreateView having found dragLayout, which builds the enter and exit
        // animation.
        return dragLayout.createToggleAnimator(enter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        CalFragmentHistoryBinding binding = CalFragmentHistoryBinding.inflate(inflater, container, false);
        final View rootView = binding.getRoot();
        // The drag layout is the calculator page's root, an ancestor of the history frame that
        // holds this page.
        dragLayout = (DragLayout) container.getParent();
        dragLayout.addDragListener(this);
        recyclerView = binding.historyRecyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasExpandedEntry();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        headerView = binding.ivArrow;
        headerView.setOnClickListener(this::onBackClicked);
        heightDummyView = binding.ivDelete;
        heightDummyView.setOnClickListener(this::showClearDialog);
        binding.backBar.setOnBackClickListener(this::onBackClicked);
        return rootView;
    }

    private void showClearDialog(View v) {
        final ConfirmDialog dialog = new ConfirmDialog(requireContext(),
                getString(R.string.calculator_clear_dialog_title),
                getString(R.string.calculator_clear_dialog_content),
                getString(android.R.string.cancel),
                getString(R.string.calculator_clear));
        CalculatorPage host = getHostFragment();
        if (host != null) {
            // Without a host the dialog still opens, but it has no confirm listener.
            dialog.setConfirmListener(host.getClearHistoryListener());
        }
        dialog.show();
    }

    /**
     * Back or a touch while the page is open: an expanded entry keeps the page (true), otherwise
     * the calculator closes it.
     */
    public boolean handleBack() {
        return hasExpandedEntry();
    }

    private void onBackClicked(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Host views are passed only when a host exists. calculatorHistory must already be set, which
     * is why this runs after it is assigned.
     */
    private void updateHistoryState(boolean showCurrent, boolean showClear, boolean historyEmpty) {
        CalculatorPage host = getHostFragment();
        if (host != null) {
            viewState.setFormulaView(host.getFormulaView());
            viewState.setResultView(host.getResult());
            viewState.setDisplayView(host.getDisplayView());
        }
        viewState.setCalculatorHistory(calculatorHistory);
        viewState.setHeaderView(headerView);
        viewState.prepare(showCurrent, showClear, historyEmpty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These null checks cover a fragment destroyed before onCreateView or onActivityCreated
        // ran.
        if (dragLayout != null) {
            dragLayout.removeDragListener(this);
        }
        if (calculatorHistory != null) {
            calculatorHistory.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the flags read in onActivityCreated, which runs before onStart.
        viewState.start(showCurrent, showClear, historyEmpty);
    }
}
