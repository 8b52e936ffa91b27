package galbetor

/**
 * Posted on EventBus when the gallery's selection is changed from outside the grid; selected says
 * whether items were selected or cleared.
 */
class SelectionChangedEvent(val selected: Boolean)
