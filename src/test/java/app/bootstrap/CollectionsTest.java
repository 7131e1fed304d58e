/*
 * Tests CollectionConverters and two function types under Robolectric, which supplies working Pair
 * and SparseArray classes on the JVM. Map and pair-list conversion must keep insertion order and
 * turn null into an empty result. SparseArray conversion must come out in ascending key order.
 * ValueEquals must treat two nulls as equal. A PredicateBase subclass must answer through
 * Transform's apply with a Boolean.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void mapAndPairListConvertBothWays() {
        // LinkedHashMap keeps 2 before 1, so the expected pair list follows insertion order, not
        // key order.
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(2, "b");
        map.put(1, "a");

        List<Pair<Integer, String>> pairs = CollectionConverters.toPairList(map);

        assertEquals(Arrays.asList(Pair.create(2, "b"), Pair.create(1, "a")), pairs);
        assertEquals(map, CollectionConverters.toMap(pairs));
        // Null input gives an empty collection, not null, in both directions.
        assertTrue(CollectionConverters.toPairList(null).isEmpty());
        assertTrue(CollectionConverters.<Integer, String>toMap(null).isEmpty());
    }

    @Test
    public void sparseArrayConvertsInKeyOrder() {
        SparseArray<String> array = new SparseArray<>();
        // Keys go in as 30, 10, 20, so the sorted output below shows that conversion follows
        // ascending keys.
        array.put(30, "c");
        array.put(10, "a");
        array.put(20, "b");

        Map<Integer, String> map = CollectionConverters.sparseArrayToMap(array);

        assertEquals(Arrays.asList(10, 20, 30), Arrays.asList(map.keySet().toArray()));
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(map.values().toArray()));
        assertEquals(Arrays.asList("a", "b", "c"), CollectionConverters.sparseArrayToList(array));
        assertTrue(CollectionConverters.sparseArrayToMap(new SparseArray<String>()).isEmpty());
        assertTrue(CollectionConverters.sparseArrayToList(null).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void valueEqualityTakesNulls() {
        BiFunction<Object, Object, Object> equals = new ValueEquals();

        // new String makes two distinct objects, so this passes only if equality uses equals
        // rather than identity.
        assertEquals(true, equals.apply(new String("x"), new String("x")));
        assertEquals(false, equals.apply("x", "y"));
        assertEquals(true, equals.apply(null, null));
        assertEquals(false, equals.apply(null, "x"));
        assertEquals(false, equals.apply("x", null));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void predicateSubclassRunsThroughTransform() {
        // The subclass is only ever called through Transform's apply, which must hand the Object
        // on to test(String). "abc" gives false because length 3 is not greater than 3.
        Transform<Object, Object> isLong = new PredicateBase<String>() {
            @Override
            public boolean test(String s) {
                return s.length() > 3;
            }
        };

        assertEquals(true, isLong.apply("long"));
        assertEquals(false, isLong.apply("abc"));
    }
}
