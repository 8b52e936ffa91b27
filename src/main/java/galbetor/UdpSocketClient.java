/*
 * Base for UDP request/response clients: subclasses supply the host, port and payload. sendRequest
 * builds and sends one datagram, and receiveResponse waits for one reply on the same socket. The
 * socket is opened in the constructor and stays open until closeSocket.
 */
package galbetor;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public abstract class UdpSocketClient {

    private byte[] sendBuffer;
    private DatagramSocket socket;
    private byte[] receiveBuffer = new byte[1024];

    protected UdpSocketClient() throws SocketException {
        socket = new DatagramSocket();
        // receive waits at most 500 ms and then throws SocketTimeoutException.
        socket.setSoTimeout(500);
    }

    protected void closeSocket() {
        if (socket != null) {
            socket.close();
        }
    }

    public abstract String getHost();

    public abstract int getPort();

    public abstract byte[] buildPayload();

    protected void sendRequest() throws IOException {
        sendBuffer = buildPayload();
        DatagramPacket packet = new DatagramPacket(
                sendBuffer,
                sendBuffer.length,
                InetAddress.getByName(getHost()),
                getPort()
        );
        socket.send(packet);
    }

    protected DatagramPacket receiveResponse() throws IOException {
        // The 1024-byte buffer is reused: a longer datagram is cut to 1024 bytes, and the next
        // receive overwrites the returned packet's data.
        DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        socket.receive(packet);
        return packet;
    }
}
