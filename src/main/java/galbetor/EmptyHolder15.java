/*
 * An empty package-private class that declares no fields, methods or constructors.
 */
package galbetor;

class EmptyHolder15 {
}
