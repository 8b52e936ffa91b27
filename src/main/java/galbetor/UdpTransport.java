package galbetor;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Basic communication with a host over UDP.
 */
public abstract class UdpTransport {

    private DatagramSocket socket;
    private byte[] receiveBuffer;
    private byte[] lastSent;

    /**
     * Create the object.
     * @throws SocketException
     */
    protected UdpTransport() throws SocketException {
        // Datagrams longer than 1024 bytes are cut to fit and the excess is discarded.
        receiveBuffer = new byte[1024];
        socket = new DatagramSocket();
        // receivePacket throws SocketTimeoutException when nothing arrives within 500 ms.
        socket.setSoTimeout(500);
    }

    /**
     * Close the socket.
     */
    protected void close() {
        if (socket != null)
            socket.close();
    }

    public abstract String getHost();
    public abstract int getPort();

    public abstract byte[] getData();


    /**
     * Send a packet.
     * @throws IOException
     */
    protected void sendPacket() throws IOException {
        lastSent = getData();
        DatagramPacket packet = new DatagramPacket(lastSent, lastSent.length, InetAddress.getByName(getHost() ), getPort());
        socket.send(packet);
    }

    /**
     * Receive a packet.
     * @return The received packet.
     * @throws IOException
     */
    protected DatagramPacket receivePacket() throws IOException {
        // The returned packet wraps the shared buffer, so the next receive overwrites its data.
        // Copy the data before calling again.
        DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        socket.receive(packet);
        return packet;
    }

}
