/*
 * Reads a UDP stream as a data source, one datagram at a time. open resolves the Uri host, binds a
 * socket to that address and port, and joins the group when the address is multicast. read then
 * drains each received datagram across as many calls as the caller needs before receiving the
 * next. close releases the sockets and group membership, and reports the transfer end only if open
 * succeeded.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {
    public final int socketTimeoutMs;
    public final byte[] packetBuffer;
    public final DatagramPacket packet;
    public Uri uri;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress address;
    public boolean opened;
    public int packetRemaining;

    /**
     * Each receive waits up to 8000 ms, and the 2000-byte buffer holds one datagram at a time; a
     * longer datagram is truncated to the buffer size.
     */
    public UdpDataSource() {
        super(true);
        this.socketTimeoutMs = 8000;
        byte[] buffer = new byte[2000];
        this.packetBuffer = buffer;
        this.packet = new DatagramPacket(buffer, 0, 2000);
    }

    @Override
    public final void close() {
        // Leaves the multicast group before closing the socket; a failure to leave is ignored so
        // the socket is still closed.
        this.uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress inetAddress = this.address;
                inetAddress.getClass();
                multicastSocket.leaveGroup(inetAddress);
            } catch (IOException e) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        this.packetRemaining = 0;
        // transferEnded is paired with the transferStarted in open, so closing a source that never
        // opened reports nothing.
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws ExceptionFailure {
        Uri uri = dataSpec.uri;
        this.uri = uri;
        String host = uri.getHost();
        // A Uri without a host fails here with a NullPointerException before any transfer
        // callback.
        host.getClass();
        int port = this.uri.getPort();
        transferInitializing();
        try {
            this.address = InetAddress.getByName(host);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(this.address, port);
            // For a multicast address the socket is bound and joined to the group, and socket
            // points to the same object, so close can leave the group and then close it once.
            if (this.address.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(inetSocketAddress);
                this.multicastSocket = multicastSocket;
                multicastSocket.joinGroup(this.address);
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(inetSocketAddress);
            }
            this.socket.setSoTimeout(this.socketTimeoutMs);
        } catch (SecurityException e) {
            // Security failures and I/O failures map to distinct ExceptionFailure codes.
            throw new ExceptionFailure(e, 2006);
        } catch (IOException e) {
            throw new ExceptionFailure(e, 2001);
        }
        this.opened = true;
        transferStarted(dataSpec);
        // Returns -1 instead of a byte count, since a datagram stream has no length known in
        // advance.
        return -1;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws ExceptionFailure {
        // A zero-length read returns at once without waiting for a datagram.
        if (length == 0) {
            return 0;
        }
        int remaining = this.packetRemaining;
        DatagramPacket datagramPacket = this.packet;
        // A new datagram is received only after the previous one is fully consumed; a receive
        // timeout becomes its own ExceptionFailure code.
        if (remaining == 0) {
            try {
                DatagramSocket datagramSocket = this.socket;
                datagramSocket.getClass();
                datagramSocket.receive(datagramPacket);
            } catch (SocketTimeoutException e) {
                throw new ExceptionFailure(e, 2002);
            } catch (IOException e) {
                throw new ExceptionFailure(e, 2001);
            }
            this.packetRemaining = datagramPacket.getLength();
            bytesTransferred(this.packetRemaining);
        }
        int packetLength = datagramPacket.getLength();
        int left = this.packetRemaining;
        int count = Math.min(left, length);
        // Copies from where the last read stopped: for a 1500-byte packet, a 1000-byte read copies
        // bytes 0–999, leaving 500; the next copies from 1000, so a read never spans two
        // datagrams.
        System.arraycopy(this.packetBuffer, packetLength - left, buffer, offset, count);
        this.packetRemaining -= count;
        return count;
    }
}
