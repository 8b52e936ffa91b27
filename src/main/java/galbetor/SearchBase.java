/*
 * Package-private abstract class that extends SequenceBuilder without adding members.
 */
package galbetor;

abstract class SearchBase extends SequenceBuilder {}
