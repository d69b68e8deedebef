/*
 * Orders Entry keys, Size values or StreamSets according to a kind fixed at construction. For
 * stream sets, each set's rank is the largest index any of its streams reaches in a StreamRanking
 * list, so the later an item sits in that list, the higher the set sorts. If either set has no
 * streams, control falls through to Failures.emptyCollection instead of producing an order.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class SortingComparator implements Comparator {
    public SortingComparator(int kind) {
        this.kind = kind;
    }

    public final int kind;

    // kind 0: by key with nulls first; 1: by pixel area; otherwise by the best ranked stream of each set
    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                String leftKey = (String)((Entry)left).first;
                String rightKey = (String)((Entry)right).first;
                // Null keys sort first: null against "a" gives -1, and null against null gives 0.
                if (leftKey == null) {
                    return rightKey == null ? 0 : -1;
                } else {
                    return rightKey == null ? 1 : leftKey.compareTo(rightKey);
                }
            case 1:
                Size leftSize = (Size)left;
                int leftWidth = leftSize.getWidth();
                // Widening to long keeps width × height from overflowing. For example, 1920×1080 =
                // 2073600 against 1280×720 = 921600 gives a positive result.
                return Long.compare((long)leftWidth * (long)leftSize.getHeight(), (long)((Size)right).getWidth() * (long)((Size)right).getHeight());

            case 2:
                Iterator leftStreams = ((StreamSet)left).streams.iterator();
                Integer leftMax;
                if (leftStreams.hasNext()) {
                    List modeOrder = StreamRanking.modeOrder;
                    // indexOf returns -1 for a mode that is not listed, so such a stream ranks
                    // below every listed mode. Streams at indices 0 and 3 give a maximum of 3.
                    leftMax = modeOrder.indexOf(((StreamSpec)leftStreams.next()).mode);

                    while(leftStreams.hasNext()) {
                        Integer leftIndex = StreamRanking.modeOrder.indexOf(((StreamSpec)leftStreams.next()).mode);
                        if (leftMax.compareTo(leftIndex) < 0) {
                            leftMax = leftIndex;
                        }
                    }

                    Iterator rightStreams = ((StreamSet)right).streams.iterator();
                    Integer rightIndex;
                    Integer rightMax;
                    if (rightStreams.hasNext()) {
                        rightMax = StreamRanking.modeOrder.indexOf(((StreamSpec)rightStreams.next()).mode);

                        while(rightStreams.hasNext()) {
                            rightIndex = StreamRanking.modeOrder.indexOf(((StreamSpec)rightStreams.next()).mode);
                            if (rightMax.compareTo(rightIndex) < 0) {
                                rightMax = rightIndex;
                            }
                        }

                        // The set whose best stream sits later in modeOrder compares greater.
                        return leftMax.compareTo(rightMax);
                    }
                    // This point is reached when the right set is empty.
                    break;
                }
                break;
            default:
                Iterator leftFormats = ((StreamSet)left).streams.iterator();
                Integer leftBest;
                if (leftFormats.hasNext()) {
                    // Each stream's format is wrapped in a new StreamFormat, so the lookup in
                    // formatOrder relies on StreamFormat equality rather than identity.
                    leftBest = StreamRanking.formatOrder.indexOf(new StreamFormat(((StreamSpec)leftFormats.next()).format));

                    while(leftFormats.hasNext()) {
                        Integer leftIndex = StreamRanking.formatOrder.indexOf(new StreamFormat(((StreamSpec)leftFormats.next()).format));
                        if (leftBest.compareTo(leftIndex) < 0) {
                            leftBest = leftIndex;
                        }
                    }

                    Iterator rightFormats = ((StreamSet)right).streams.iterator();
                    Integer rightBest;
                    if (rightFormats.hasNext()) {
                        rightBest = StreamRanking.formatOrder.indexOf(new StreamFormat(((StreamSpec)rightFormats.next()).format));

                        while(rightFormats.hasNext()) {
                            Integer rightIndex = StreamRanking.formatOrder.indexOf(new StreamFormat(((StreamSpec)rightFormats.next()).format));
                            if (rightBest.compareTo(rightIndex) < 0) {
                                rightBest = rightIndex;
                            }
                        }

                        return leftBest.compareTo(rightBest);
                    }
                    break;
                }
                break;
        }

        // Reached only when either set has no streams; the 0 is returned only if emptyCollection
        // returns.
        Failures.emptyCollection();
        return 0;
    }
}
