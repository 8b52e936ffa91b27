/*
 * Subclass of BaseHolder that adds nothing and overrides nothing.
 */
package galbetor;

class LegacyBaseHolder extends BaseHolder {
}
