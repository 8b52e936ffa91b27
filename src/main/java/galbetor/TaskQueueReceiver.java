package galbetor;

/**
 * A load strategy of an AdManager request that takes the bidding queue its controllers report to
 * (DelegateAdLoader hands it a BiddingManager or a ControllerListAdapter).
 */
public interface TaskQueueReceiver {
    void onEvent(TaskQueue2 queue);
}
