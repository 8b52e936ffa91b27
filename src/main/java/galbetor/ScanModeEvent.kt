package galbetor

/**
 * Posted on EventBus when a single-album gallery page switches between grid (isGrid true) and
 * list, so the all-files page of the same media type follows it.
 */
class ScanModeEvent(val isGrid: Boolean)
