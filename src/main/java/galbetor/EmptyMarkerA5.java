package galbetor;

/**
 * 空标记对象1
 *
 */
public final class EmptyMarkerA5 {
}
