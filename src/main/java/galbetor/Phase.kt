/*
 * Names a phase; equality is by identity, and toString shows the name.
 */
package galbetor

class Phase(val name: String) {

    override fun toString(): String {
        return "Phase('$name')"
    }
}
