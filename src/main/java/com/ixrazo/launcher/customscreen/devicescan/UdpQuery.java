/*
 * Base for one-shot UDP request and response exchanges: subclasses name the host, port and request
 * bytes, and callers use send, then receive, then close. The socket is opened in the constructor
 * with a 500 ms receive timeout.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public abstract class UdpQuery {

    private DatagramSocket socket;
    private byte[] request;
    private byte[] response;

    protected UdpQuery() throws SocketException {
        response = new byte[1024];
        this.socket = new DatagramSocket();
        // receive throws SocketTimeoutException if nothing arrives within 500 ms.
        socket.setSoTimeout(500);
    }

    protected void close() {
        if (socket != null) {
            socket.close();
        }

    }

    public abstract String getHost();

    public abstract int getPort();

    public abstract byte[] buildRequest();


    protected void send() throws IOException {
        this.request = this.buildRequest();
        DatagramPacket packet = new DatagramPacket(request, request.length, InetAddress.getByName(getHost()), getPort());
        this.socket.send(packet);
    }

    protected DatagramPacket receive() throws IOException {
        // Reuses the 1024-byte buffer; getData on the result returns the whole array, while
        // getLength gives how many bytes were received.
        DatagramPacket packet = new DatagramPacket(response, response.length);
        this.socket.receive(packet);
        return packet;
    }

}
