package galbetor;

/**
 * Adds nothing to LazyKt.
 */
class DelegatingBase extends LazyKt {
}
