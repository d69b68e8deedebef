package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UdpDataSourceTest {
    static int freePort() throws Exception {
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            return probe.getLocalPort();
        }
    }

    static List<String> record(BaseDataSource source) {
        List<String> events = new ArrayList<>();
        source.listeners.add(new BaseDataSource.TransferListener() {
            public void onTransferInitializing(BaseDataSource s) { events.add("init"); }
            public void onTransferStart(BaseDataSource s, DataSpec spec) { events.add("start"); }
            public void onBytesTransferred(BaseDataSource s, DataSpec spec, int bytes) { events.add("bytes " + bytes); }
            public void onTransferEnd(BaseDataSource s, DataSpec spec) { events.add("end"); }
        });
        return events;
    }

    @Test
    public void datagramIsReadAcrossTwoReads() throws Exception {
        int port = freePort();
        UdpDataSource source = new UdpDataSource();
        List<String> events = record(source);
        Uri uri = Uri.parse("udp://127.0.0.1:" + port);
        assertEquals(-1, source.open(new DataSpec(uri)));
        assertEquals(uri, source.getUri());

        byte[] sent = new byte[1500];
        for (int i = 0; i < sent.length; i++) sent[i] = (byte) i;
        try (DatagramSocket sender = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            sender.send(new DatagramPacket(sent, sent.length, InetAddress.getLoopbackAddress(), port));
        }
        byte[] got = new byte[1500];
        assertEquals(0, source.read(got, 0, 0));
        assertEquals(1000, source.read(got, 0, 1000));
        assertEquals(500, source.read(got, 1000, 1000));
        assertArrayEquals(sent, got);

        source.close();
        source.close();
        assertEquals(Arrays.asList("init", "start", "bytes 1500", "end"), events);
    }

    @Test
    public void silentSocketTimesOutWith2002() throws Exception {
        UdpDataSource source = new UdpDataSource();
        source.open(new DataSpec(Uri.parse("udp://127.0.0.1:" + freePort())));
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

    @Test
    public void portInUseFailsWith2001() throws Exception {
        try (DatagramSocket taken = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            new UdpDataSource().open(new DataSpec(Uri.parse("udp://127.0.0.1:" + taken.getLocalPort())));
            fail();
        } catch (ExceptionFailure e) {
            assertEquals(2001, e.errorCode);
        }
    }
}
