/*
 * Declares package-private StubChild extending StubBase, adding no members of its own.
 */
package galbetor;

class StubChild extends StubBase{}
