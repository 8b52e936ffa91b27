package galbetor;

/**
 * Adds nothing to SequenceBuilder; package-private, so only visible within galbetor.
 */
class ConcreteStub extends SequenceBuilder {
}
