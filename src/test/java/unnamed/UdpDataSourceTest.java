/*
 * Opens UdpDataSource on a loopback port and checks that one datagram can be read in pieces, and
 * that a silent socket fails with error code 2002. freePort binds a probe socket to an ephemeral
 * port and closes it, so the port is most likely free when the source binds it.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UdpDataSourceTest {
    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    static int freePort() throws Exception {
        try (DatagramSocket probe = new DatagramSocket(0, LOOPBACK)) {
            return probe.getLocalPort();
        }
    }

    @Test
    public void datagramIsReadAcrossTwoReads() throws Exception {
        int port = freePort();
        UdpDataSource source = new UdpDataSource();
        // open reports the length as -1.
        assertEquals(-1, source.open(new DataSpec(Uri.parse("udp://127.0.0.1:" + port))));
        byte[] sent = new byte[1500];
        // Each byte holds its index mod 256, so a misplaced chunk fails the array comparison.
        for (int i = 0; i < sent.length; i++) sent[i] = (byte) i;
        try (DatagramSocket sender = new DatagramSocket(0, LOOPBACK)) {
            sender.send(new DatagramPacket(sent, sent.length, LOOPBACK, port));
        }
        byte[] got = new byte[1500];
        // The 1500-byte datagram is kept whole. The first read takes 1000 bytes and the second
        // returns the remaining 500, even though 1000 were asked for.
        assertEquals(1000, source.read(got, 0, 1000));
        assertEquals(500, source.read(got, 1000, 1000));
        assertArrayEquals(sent, got);
        source.close();
    }

    @Test
    public void silentSocketTimesOutWith2002() throws Exception {
        UdpDataSource source = new UdpDataSource();
        source.open(new DataSpec(Uri.parse("udp://127.0.0.1:" + freePort())));
        // A 100 ms timeout keeps the test short. The expiry must surface as ExceptionFailure
        // carrying code 2002.
        source.socket.setSoTimeout(100);
        try {
            source.read(new byte[10], 0, 10);
            fail();
        } catch (ExceptionFailure e) {
            assertEquals(2002, e.errorCode);
        } finally {
            source.close();
        }
    }
}
