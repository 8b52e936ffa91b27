package galbetor;

/**
 * The base SetOperations extends, as kotlin.collections' SetsKt facade parts extend one another
 * (SetsKt___SetsKt over SetsKt__SetsKt); the set functions themselves are the standard library's.
 */
class BaseSetOperations {
}
