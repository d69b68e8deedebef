/*
 * Round-trips saved view states through an Android Parcel, and checks that a reply callback passes
 * at most one reply per id to FlutterJNI. The written helper serializes a Parcelable and rewinds
 * the parcel so that each check reads from the start.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibrarySupportTest {
    /**
     * Writes the state together with its class name, then rewinds to position 0. Without the
     * rewind, readParcelable would start after the data just written.
     */
    private static Parcel written(android.os.Parcelable state) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void emptyStateReadsBackAndRefusesASuperState() {
        // assertSame compares identity, so reading the EMPTY state back must give the singleton
        // itself and not an equal copy.
        assertSame(EmptySavedState.EMPTY, written(EmptySavedState.EMPTY).readParcelable(getClass().getClassLoader()));

        Bundle superState = new Bundle();
        superState.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(superState, 0);
        parcel.setDataPosition(0);
        // The parcel holds only the Bundle, and the assertion below expects the creator to take
        // that Bundle as the super state.
        LoaderSavedState loaded = (LoaderSavedState) LoaderSavedState.CREATOR.createFromParcel(parcel);
        assertEquals("v", ((Bundle) loaded.superState).getString("k"));

        // The empty state's creator refuses a state that carries a super state.
        try {
            written(new EmptySavedState(superState)).readParcelable(getClass().getClassLoader());
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void secondReplyIsDropped() {
        FlutterJNI jni = new FlutterJNI();
        // The id 7 is the key under which jni.replies records the bytes. A second reply on the
        // same callback must neither add nor overwrite an entry.
        FlutterReplyCallback reply = new FlutterReplyCallback(jni, 7);
        ByteBuffer bytes = ByteBuffer.allocateDirect(8);
        // Three bytes go into an eight-byte direct buffer, and the recorded reply is expected to
        // be exactly those three. So the buffer's position, not its capacity, sets how much is
        // sent.
        bytes.put(new byte[]{1, 2, 3});
        reply.reply(bytes);
        reply.reply(null);
        assertEquals(1, jni.replies.size());
        assertArrayEquals(new byte[]{1, 2, 3}, jni.replies.get(7));

        // A null reply is still recorded, as a present key mapped to null, so an empty reply can
        // be told apart from no reply.
        new FlutterReplyCallback(jni, 8).reply(null);
        assertTrue(jni.replies.containsKey(8));
        assertNull(jni.replies.get(8));
    }
}
