/*
 * Sends one fixed UDP request to port 137 of a host and reads a name back from the reply.
 * queryName drives the inherited send and receive, then closes the socket in every case, so each
 * instance serves a single query.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import java.io.IOException;

public class NetBiosNameQuery extends UdpQuery {
    private String host;
    private int port;

    public NetBiosNameQuery(String host) throws IOException {
        this.host = host;
        this.port = 137;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public byte[] buildRequest() {
        // The 50-byte request is fixed and does not depend on the host; only the destination comes
        // from getHost and getPort.
        byte[] bytes = new byte[50];

        bytes[0] = (byte) 0;
        bytes[1] = (byte) 0;
        bytes[2] = (byte) 0;
        bytes[3] = (byte) 0x10;
        bytes[4] = (byte) 0;
        bytes[5] = (byte) 1;
        bytes[6] = (byte) 0;
        bytes[7] = (byte) 0;
        bytes[8] = (byte) 0;
        bytes[9] = (byte) 0;
        bytes[10] = (byte) 0;
        bytes[11] = (byte) 0;
        bytes[12] = (byte) 0x20;
        bytes[13] = (byte) 0x43;
        bytes[14] = (byte) 0x4B;
        for (int i = 15; i < 15 + 30; i++) {
            bytes[i] = (byte) 0x41;
        }
        bytes[45] = (byte) 0;
        bytes[46] = (byte) 0;
        bytes[47] = (byte) 0x21;

        bytes[48] = (byte) 0;
        bytes[49] = (byte) 1;

        return bytes;
    }

    public String queryName() throws IOException {
        try {
            send();
            byte[] data = receive().getData();
            if (data.length > 56) {
                StringBuffer sb = new StringBuffer(15);
                for (int i = 0; i < 15; i++) {
                    // Reads 15 bytes starting at offset 57, masking each to 0–255 so it maps to
                    // one char; trim then drops padding spaces.
                    char chr = (char) (data[i + 1 + 56] & 0xFF);
                    sb.append(chr);
                }

                return sb.toString().trim();
            } else {
                return null;
            }
        } finally {
            // Runs even when receive times out and throws, so the socket is released on failure
            // too.
            close();
        }
    }
}
