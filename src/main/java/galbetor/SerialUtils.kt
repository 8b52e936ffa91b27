package galbetor

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

fun throwMissingFields(i: Int, i2: Int, serialDescriptor: SerialDescriptor) {
    val arrayList = ArrayList<String>()
    // Bits required by i2 but not present in i mark the missing fields
    var missing = i.inv() and i2
    // Bit position i4 maps to descriptor element index i4, so all 32 possible fields are checked.
    for (i4 in 0..31) {
        if (missing and 1 != 0) {
            arrayList.add(serialDescriptor.OooO0o(i4))
        }
        missing = missing ushr 1
    }
    throw MissingFieldException(arrayList, serialDescriptor.OooO0oo())
}
