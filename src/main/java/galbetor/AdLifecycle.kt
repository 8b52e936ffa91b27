package galbetor

/**
 * A bidding stage of the request chain whose price is known only from its bid results: the
 * reporters and the bidding manager read this price instead of the configured eCPM.
 */
interface AdLifecycle {
    /**
     * The price worked out from the bid's win and loss prices, or -1.0 while it is unknown.
     */
    val virtualPrice: Double
}
