package app.bootstrap;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/**
 * Collection helpers
 *
 * @see {@link CollectionConverters}
 */
public class CollectionUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Goes through size, so a null array counts as empty, the same as the Map and List overloads.
     */
    public static boolean isEmpty(SparseArray<?> array) {
        return size(array) == 0;
    }

    public static int size(SparseArray<?> array) {
        return array == null ? 0 : array.size();
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Return {@code true} if the name is neither null nor blank.
     */
    public static boolean isValidName(String name) {
        // trim strips only characters up to U+0020, so other Unicode spaces still count as
        // content.
        return name != null && name.trim().length() > 0;
    }
}
