/*
 * Value type naming a wire protocol with its major and minor version. Equality and hashing use all
 * three fields, and the text form is "name/major.minor".
 */
package galbetor

class ProtocolVersion(
    val protocolName: String,
    val major: Int,
    val minor: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProtocolVersion) return false
        if (this.protocolName != other.protocolName) return false
        if (this.major != other.major) return false
        if (this.minor != other.minor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = protocolName.hashCode()
        result = 31 * result + major
        result = 31 * result + minor
        return result
    }


    override fun toString(): String {
        // The minor number is always printed, so HTTP_1_1 gives "HTTP/1.1" and HTTP_2 gives
        // "HTTP/2.0".
        return "$protocolName/$major.$minor"
    }


    companion object {
        val HTTP_2 = ProtocolVersion("HTTP", 2, 0)

        val HTTP_1_1 = ProtocolVersion("HTTP", 1, 1)

        val HTTP_1_0 = ProtocolVersion("HTTP", 1, 0)

        val SPDY_3 = ProtocolVersion("SPDY", 3, 0)

        val QUIC_1 = ProtocolVersion("QUIC", 1, 0)

    }
}
