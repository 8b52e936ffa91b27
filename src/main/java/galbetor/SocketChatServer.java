/*
 * Relays WebSocket messages between connected clients and keeps a list of joined users, announcing
 * every join and leave to all clients. A text message whose JSON type is 1005 counts as a join:
 * the sender becomes a SocketUser and a type 16 count-change message goes to everyone. Any other
 * text, or text that fails to parse, is forwarded to every client except the sender. Binary
 * messages are forwarded the same way. On close, a user with the matching IP is removed and the
 * new list is broadcast. Senders are identified everywhere by the remote host address string.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.calculator.velrevel.transfer.socket.message.SocketMessage;
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketCountChange;
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketOpen;
import com.calculator.velrevel.transfer.socket.message.content.SocketUser;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class SocketChatServer extends HeartbeatSocketServer {

    /**
     * Holds users in join order. Entries are matched only by their IP string.
     */
    private final List<SocketUser> users = new ArrayList<>();

    @Override
    public void onClose(
            WebSocketConnection id,
            int code,
            String reason,
            boolean remote
    ) {
        // Parent close handling runs before the user list changes.
        super.onClose(id, code, reason, remote);
        if (id != null) {
            //获取断开链接这的标识
            SocketUser mapKey = null;
            for(SocketUser user : users){
                // The nested checks give a null IP when the address or host is missing.
                // Intrinsics.areEqual treats two nulls as equal, so a user stored with a null IP
                // matches such a connection.
                if(Intrinsics.areEqual(user.getUserIp(),
                    id.getRemoteSocketAddress()==null ? null : id.getRemoteSocketAddress().getAddress()==null ? null : id.getRemoteSocketAddress().getAddress().getHostAddress())){
                    // The loop has no break, so if several users share an IP, only the last one in
                    // list order is removed.
                    mapKey = user;
                }
            }
            if (mapKey != null) {
                users.remove(mapKey);
                // Type 16 carries the remaining list with the departed user as the second content
                // argument. A join passes the new user as the third argument instead.
                SocketMessage countChangeMessage = new SocketMessage("", 0, "", new ContentSocketCountChange(
                    users,mapKey,null), null, 16, null);
                sendToAll(countChangeMessage.toJson());
            }
        }

    }

    //发送binary
    @Override
    public void onBinaryMessage(
            WebSocketConnection id,
            ByteBuffer message
    ) {
        if (id != null) {
            for (Map.Entry<String, WebSocketConnection>  webSocket : this.getClients().entrySet()) {
                // The sender is excluded only when a client's map key equals its host address
                // string. Every other client receives the bytes.
                if (!Intrinsics.areEqual(webSocket.getKey(),
                        id.getRemoteSocketAddress()==null ? null : id.getRemoteSocketAddress().getAddress()==null ? null : id.getRemoteSocketAddress().getAddress().getHostAddress())) {
                    //1.转发信息
                    {
                        // Null connection entries in the client map are skipped.
                        if (webSocket.getValue() != null) {
                            webSocket.getValue().sendBytes(message);
                        }
                    }
                }
            }
        }
    }

    //发送text
    @Override
    public void onTextMessage(
            WebSocketConnection id,
            String message
    ) {
        if (id != null) {
            try {
                //1.判断是否是链接信息,
                {
                    // Non-JSON text or a missing or non-numeric type field makes this throw. The
                    // catch then lets the message fall through to plain forwarding.
                    if(new JSONObject(message).getInt("type") == 1005){
                        // The TypeToken subclass keeps the ContentSocketOpen type argument so Gson
                        // can build the nested content object.
                        Type type = new SocketOpenMessageType().getType();
                        //获取当前链接的用户信息并记录
                        SocketMessage<ContentSocketOpen> socketMessage = new Gson().fromJson(message, type);
                        String remoteIp = id.getRemoteSocketAddress()==null ? null : id.getRemoteSocketAddress().getAddress()==null ? null : id.getRemoteSocketAddress().getAddress().getHostAddress();
                        // The connection's real address wins. The IP carried in the message is
                        // used only when the socket gives none.
                        SocketUser socketUser = new SocketUser(
                            socketMessage.getUserName(),socketMessage.getUserHead(),
                            remoteIp != null ? remoteIp : socketMessage.getUserIp(), socketMessage.getUserVersion());
                        // The user is added without checking for an existing entry, so repeated
                        // joins from one client add duplicates.
                        this.users.add(socketUser);
                        //发送通知，有人进来
                        {
                            SocketMessage countChangeMessage = new SocketMessage("", 0, "", new ContentSocketCountChange(
                                users,null, socketUser), null, 16, null);
                            sendToAll(countChangeMessage.toJson());
                        }
                        // Join messages stop here and are not forwarded to other clients.
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception in the join branch, including from Gson or sendToAll, is only
                // printed. Execution then continues into forwarding the raw message.
                e.printStackTrace();
            }

            for (Map.Entry<String, WebSocketConnection>   webSocket : this.getClients().entrySet()) {
                if (!Intrinsics.areEqual(webSocket.getKey(),
                        id.getRemoteSocketAddress()==null ? null : id.getRemoteSocketAddress().getAddress()==null ? null : id.getRemoteSocketAddress().getAddress().getHostAddress())) {
                    //1.转发信息
                    {
                        if (webSocket.getValue() != null) {
                            webSocket.getValue().send(message);
                        }
                    }
                }
            }
        }
    }

}
