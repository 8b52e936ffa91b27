package galbetor;

/**
 * Base of LazyFactory; adds no members. (kotlin.LazyKt, which it once extended, is a final facade.)
 */
class DelegatingBase {
}
