/*
 * UDP client that sends a fixed 50-byte request to the host given at construction, on port 137,
 * and pulls a name of up to 15 characters out of the reply. queryNodeName sends, waits for one
 * response and then parses it. The socket is closed afterwards whether or not those steps succeed.
 */
package galbetor;

import java.io.IOException;
import java.net.SocketException;

public class NetBiosNameQuery extends UdpSocketClient {

    /**
     * Set only in the constructor and read back through getHost and getPort, which the superclass
     * uses to address the request.
     */
    private String name;

    private int port;

    public NetBiosNameQuery(String host) throws SocketException {
        this.name = host;
        this.port = 137;
    }

    @Override
    public String getHost() {
        return name;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public byte[] buildPayload() {
        // The layout is the same for every host. The host only chooses where the bytes are sent.
        byte[] payload = new byte[50];
        payload[0] = 0;
        payload[1] = 0;
        payload[2] = 0;
        payload[3] = 0x10;
        payload[4] = 0;
        payload[5] = 1;
        payload[6] = 0;
        payload[7] = 0;
        payload[8] = 0;
        payload[9] = 0;
        payload[10] = 0;
        payload[11] = 0;
        payload[12] = 0x20;
        payload[13] = 0x43;
        payload[14] = 0x4b;
        // Indices 15 to 44, thirty bytes in all, get the same value.
        for (int i = 15; i < 45; i++) {
            payload[i] = 0x41;
        }
        payload[45] = 0;
        payload[46] = 0;
        payload[47] = 0x21;
        payload[48] = 0;
        payload[49] = 1;
        return payload;
    }

    public String queryNodeName() throws IOException {
        try {
            sendRequest();
            byte[] response = receiveResponse().getData();
            // A reply of 57 bytes or fewer gives null. Otherwise characters come from indices 57
            // to 71. Masking with 0xFF keeps each char in 0 to 255 instead of sign-extending
            // negative bytes. trim then removes surrounding spaces and control characters.
            if (response.length > 56) {
                StringBuffer returnStr = new StringBuffer(15);
                for (int i = 1; i < 16; i++) {
                    char c = (char) (response[i + 56] & 0xFF);
                    returnStr.append(c);
                }
                return returnStr.toString().trim();
            } else {
                return null;
            }
        } finally {
            // Runs on success, on null and on exceptions, so every query call releases its socket.
            closeSocket();
        }
    }
}
