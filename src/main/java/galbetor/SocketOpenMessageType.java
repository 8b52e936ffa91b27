/*
 * Captures the generic type SocketMessage<ContentSocketOpen> for Gson, which a plain class literal
 * cannot express.
 */
package galbetor;

import com.calculator.velrevel.transfer.socket.message.SocketMessage;
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketOpen;
import com.google.gson.reflect.TypeToken;

public final class SocketOpenMessageType extends TypeToken<SocketMessage<ContentSocketOpen>> {
    SocketOpenMessageType() {}
}
