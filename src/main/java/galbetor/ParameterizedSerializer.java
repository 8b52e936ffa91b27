/*
 * Extends KSerializer with child and type-parameter serializer arrays; SerializerHelper's static
 * default for the latter ignores its argument.
 */
package galbetor;

import kotlinx.serialization.KSerializer;

public interface ParameterizedSerializer extends KSerializer {

    abstract class SerializerHelper {

        public static KSerializer[] typeParametersSerializers(ParameterizedSerializer parameterizedSerializer) {
            return DJ.OooO00o;
        }
    }

    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();
}
