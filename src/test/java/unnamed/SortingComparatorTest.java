/*
 * Checks the four orderings that SortingComparator offers, chosen by its constructor argument:
 * entries by key with null first, sizes by area, and stream sets by best use-case mode or by
 * format. The set helper reads its arguments as pairs of mode and format.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraMetadata;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortingComparatorTest {
    /**
     * Arguments pair up as (mode, format), and set() with none gives an empty StreamSet.
     */
    private static StreamSet set(int... modeFormat) {
        List<StreamSpec> streams = new ArrayList<>();
        for (int i = 0; i < modeFormat.length; i += 2) {
            streams.add(new StreamSpec(modeFormat[i], modeFormat[i + 1]));
        }
        return new StreamSet(streams);
    }

    @Test
    public void keysWithNullsFirst() {
        List<Entry> entries = new ArrayList<>(Arrays.asList(new Entry("b", 1), new Entry(null, 2), new Entry("a", 3)));
        // Mode 0 orders entries by their first field, putting null ahead of every string.
        Collections.sort(entries, new SortingComparator(0));
        assertNull(entries.get(0).first);
        assertEquals("a", entries.get(1).first);
    }

    @Test
    public void areaDoesNotOverflow() {
        // 50000 × 50000 is 2.5 billion, above Integer.MAX_VALUE of about 2.1 billion. An int area
        // would wrap negative and put the large size first.
        List<Size> sizes = new ArrayList<>(Arrays.asList(new Size(50000, 50000), new Size(1, 1)));
        Collections.sort(sizes, new SortingComparator(1));
        assertEquals(new Size(1, 1), sizes.get(0));
        assertEquals(new Size(50000, 50000), sizes.get(1));
    }

    @Test
    public void setsByBestModeAndFormat() {
        int preview = CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW;
        int still = CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_STILL_CAPTURE;
        StreamSet unlisted = set(99, ImageFormat.JPEG);
        StreamSet previewOnly = set(preview, ImageFormat.PRIVATE);
        StreamSet withStill = set(99, ImageFormat.YUV_420_888, still, ImageFormat.PRIVATE);
        SortingComparator modes = new SortingComparator(2);
        // An unlisted mode ranks below every listed one.
        assertTrue(modes.compare(unlisted, previewOnly) < 0);
        // A mode's rank is its value: {0, 3} ranks 3, above {99, 2}.
        assertTrue(modes.compare(set(0, 0, 3, 0), withStill) > 0);
        SortingComparator formats = new SortingComparator(3);
        // By format, the JPEG-only set ranks above the set of YUV and PRIVATE, and the unknown
        // format 12345 ranks below PRIVATE.
        assertTrue(formats.compare(unlisted, withStill) > 0);
        assertTrue(formats.compare(set(preview, 12345), previewOnly) < 0);
        try {
            // An empty set has no best mode, and the comparator lets NoSuchElementException escape
            // instead of ranking the set.
            modes.compare(set(), previewOnly);
            fail();
        } catch (NoSuchElementException expected) {
        }
    }
}
