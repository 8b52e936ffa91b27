/*
 * Queries a time server once per requestTime call. The current wall-clock time is written into a
 * 48-byte packet, and the same buffer receives the reply. The reply's originate, receive and
 * transmit timestamps are then combined with a monotonic round-trip measurement. Callers read
 * getOffset and getLastSyncTime after requestTime returns true.
 */
package galbetor;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Single-request SNTP client over UDP (port 123 unless the server is given as "host:port"). Results stay from the last successful requestTime.
 */
public class NtpClient {
    /**
     * Holds the estimated server time in milliseconds at the moment the reply arrived, which is
     * responseTicks plus the computed clock offset, not the offset alone.
     */
    private long offset;
    /**
     * The elapsedRealtime value at that same moment, so it pairs with offset.
     */
    private long lastSyncTime;
    private long delay;

    public long getOffset() {
        return offset;
    }


    public long getLastSyncTime() {
        return lastSyncTime;
    }

    /**
     * Reads four bytes big-endian as an unsigned value. Each ternary maps a signed byte to the
     * range 0..255, so byte -1 gives 127 + 128 = 255.
     */
    private long readUInt32(byte[] buffer, int offset) {
        int b0, b1, b2, b3;
        b0 = buffer[offset];
        b1 = buffer[offset + 1];
        b2 = buffer[offset + 2];
        b3 = buffer[offset + 3];

        return ((long) ((b0 & 0x80) == 0x80 ? (b0 & 0x7F) + 0x80 : b0) << 24)
                + ((long) ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1) << 16)
                + ((long) ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2) << 8)
                + ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);
    }

    /**
     * Subtracts the same constant that writeTimestamp adds, so the two methods invert each other.
     * For example, a fraction of 0x80000000 adds 0x80000000 * 1000 / 2^32 = 500 ms.
     */
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUInt32(buffer, offset);
        long fraction = readUInt32(buffer, offset + 4);
        return ((seconds - 0x83AA7E80L) * 1000) + (fraction * 1000L / 0x100000000L);
    }

    /**
     * For time 1500 this gives seconds 1, remainder 500 and fraction 500 * 2^32 / 1000 =
     * 0x80000000, and the fraction is written big-endian after the seconds.
     */
    private void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += 0x83AA7E80L;
        long fraction = milliseconds * 0x100000000L / 1000L;


        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset++] = (byte) (Math.random() * 255.0);

    }

    public boolean requestTime(String timeserver, int timeout) {
        DatagramSocket socket = null;

        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            int port = 123;
            // Only a single colon that is not at the start marks a port. So "host:8123" uses port
            // 8123, while a string with several colons keeps 123, and a non-numeric port throws
            // and makes the call return false.
            int colon = timeserver.lastIndexOf(':');
            if (colon > 0 && colon == timeserver.indexOf(':')) {
                port = Integer.parseInt(timeserver.substring(colon + 1));
                timeserver = timeserver.substring(0, colon);
            }
            InetAddress address = InetAddress.getByName(timeserver);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);

            buffer[0] = 0x1B;

            long requestTicks = System.currentTimeMillis();
            // The monotonic clock times the round trip, so a wall-clock change during the request
            // does not distort it.
            long requestTime = SystemClock.elapsedRealtime();

            // transmit timestamp
            writeTimestamp(buffer, 40, requestTicks);

            socket.send(request);

            // The reply is received into the same buffer and overwrites the request bytes.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);

            long responseTime = SystemClock.elapsedRealtime();
            long elapsed = responseTime - requestTime;
            long responseTicks = requestTicks + elapsed;

            // originate, receive and transmit timestamps
            long originateTicks = readTimestamp(buffer, 24);
            long receiveTicks = readTimestamp(buffer, 32);
            long transmitTicks = readTimestamp(buffer, 40);
            // The round trip leaves out the server's processing time, and clockOffset averages the
            // two one-way differences. For example, originate 1000, receive 1510, transmit 1520
            // and response 1040 give an offset of (510 + 480) / 2 = 495, and with elapsed 40 the
            // round trip is 30.
            long roundTripTime = elapsed - (transmitTicks - receiveTicks);
            long clockOffset = ((receiveTicks - originateTicks) + (transmitTicks - responseTicks)) / 2;

            offset = responseTicks + clockOffset;
            lastSyncTime = responseTime;
            delay = roundTripTime;

        } catch (Exception exception) {
            // Unknown host, timeout, bad port and a null server string all end here, and the
            // finally block still closes the socket.
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }

        return true;
    }
}
