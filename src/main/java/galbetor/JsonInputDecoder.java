/*
 * Extends Decoder with access to a JsonElement and a JsonFormat context.
 */
package galbetor;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

public interface JsonInputDecoder extends Decoder, Decoder2 {

    JsonElement getJsonElement();
    
    JsonFormat getJsonContext();
}
