package galbetor;

/**
 *  空标记对象2
 */
public final class EmptyMarkerB5 {
}
