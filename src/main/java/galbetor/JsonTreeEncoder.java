/*
 * Encoder that can also write a prebuilt JsonElement directly and expose its JsonFormat.
 */
package galbetor;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

/**
 * JSON tree equivalent of [Encoder].
 **/
public interface JsonTreeEncoder extends Encoder, Encoder2 {
    JsonFormat getEncoderContext();

    void encodeJson(JsonElement element);
}
