/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package galbetor;

class ActivityHelper {
}
