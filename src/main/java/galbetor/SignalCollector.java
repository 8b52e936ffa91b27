/*
 * Collects signals into one shared ParamHolder and reports them once a PendingTaskCounter reaches
 * zero. Both overloads raise the counter by one before each phase or item starts, hand the same
 * counter and holder to the abstract collection step, and attach the reporter as the zero callback
 * after every increment. A step that cannot run calls onUnsupportedOperation, which records a
 * message and releases its count.
 */
package galbetor;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public abstract class SignalCollector implements SignalSource {

    @Override
    public void collectSignals(Context context, SignalsCallback callback) {

        PendingTaskCounter counter = new PendingTaskCounter();
        ParamHolder result = new ParamHolder();

        counter.increment(); // Hold
        // The true argument matches how the overload below passes true for first-priority items
        // and false for second-priority ones.
        collectPhase(context, true, counter, result);

        counter.increment(); // Hold
        collectPhase(context, false, counter, result);

        counter.setOnZeroCallback(new SignalResultReporter(callback, result));
    }

    @Override
    public void collectSignals(Context context, String[] firstPriority, String[] secondPriority, SignalsCallback callback) {
        PendingTaskCounter counter = new PendingTaskCounter();
        ParamHolder result = new ParamHolder();

        // 1. Collect high-priority data items
        for (String dbSignal : firstPriority) {
            counter.increment(); // hold

            collectItem(context, dbSignal, true, counter, result);
        }

        // 2. Collect low-priority data items
        for (String countStr : secondPriority) {
            counter.increment(); // 占住

            collectItem(context, countStr, false, counter, result);
        }

        // 3. Report the result once all pending items are done
        counter.setOnZeroCallback(new SignalResultReporter(callback, result));
    }


    /**
     * Records an unsupported operation as the error and releases one pending item.
     */
    public void onUnsupportedOperation(String operationName,
                                       PendingTaskCounter counter,
                                       ParamHolder result) {
        // Pairs with the increment made before the item: with three items counted the count is 3,
        // and this call leaves 2.
        result.setToken(String.format("Operation Not supported: %s.", operationName));
        counter.decrement();
    }

    /**
     * Final result output.
     */
    private class SignalResultReporter implements Runnable {
        private SignalsCallback callback;
        private ParamHolder signals;

        public SignalResultReporter(SignalsCallback callback, ParamHolder signals) {
            this.callback = callback;
            this.signals = signals;
        }

        @Override
        public void run() {
            Map<String, String> data = signals.getParams();
            // Collected pairs win over any error: one successful signal yields JSON even if
            // another item set a token. With no pairs and no token, an empty string is reported as
            // success.
            if (data.size() > 0) {
                JSONObject json = new JSONObject(data);
                callback.onSignalsCollected(json.toString());
            } else if (signals.getToken() == null) {
                callback.onSignalsCollected("");
            } else {
                callback.onSignalsCollectionFailed(signals.getToken());
            }
        }
    }
}
