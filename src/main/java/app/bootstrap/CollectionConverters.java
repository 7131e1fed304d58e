/*
 * Converts Map, pair lists and SparseArray into fresh List or TreeMap copies without touching the
 * input. Empty input, as judged by CollectionUtils, gives an empty result.
 */
package app.bootstrap;

import android.util.Pair;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * #Collections转换器
 * <hr>
 * Collection/Map/List/Set/...
 * <hr>
 * <li>{@link #toPairList(Map)}: Map => List => A[B,C]
 * <li>{@link #toMap(List)}: A[B,C] => Map => List
 *
 * @see {@link CollectionUtils}
 **/
public class CollectionConverters {
  /**
   * map集 => list[A,B]
   * <p>
   * <pre>
   *     example:
   *     入参：{(1=a), (2=b),(3=e)}
   *     出参：[(1=a), (2=b),(3=e)]
   * </pre>
   */
  public static <K, V> List<Pair<K, V>> toPairList(Map<K, V> map) {
    List<Pair<K, V>> toList = new ArrayList<>();
    if (!CollectionUtils.isEmpty(map)) {
      for (Map.Entry<K, V> entry : map.entrySet()) {
        // Pair order follows the map's own iteration order, so a HashMap gives no fixed order.
        toList.add(Pair.create(entry.getKey(), entry.getValue()));
      }
    }
    return toList;
  }

  /**
   * list[A,B] => map
   */
  public static <K extends Comparable<K>, V> Map<K, V> toMap(List<Pair<K, V>> pairList) {
    // TreeMap sorts by key, and a later pair with an equal key overwrites an earlier one; a null
    // key throws.
    Map<K, V> toMap = new TreeMap<>();
    if (!CollectionUtils.isEmpty(pairList)) {
      for (Pair<K, V> pair : pairList) {
        toMap.put(pair.first, pair.second);
      }
    }
    return toMap;
  }

  /**
   * SparseArray => TreeMap
   */
  public static <V> Map<Integer, V> sparseArrayToMap(SparseArray<V> map) {
    Map<Integer, V> treeMap = new TreeMap<>();
    if (!CollectionUtils.isEmpty(map)) {
      for (int i = 0; i < map.size(); i++) {
        // SparseArray indexes run in ascending key order, matching the TreeMap order.
        treeMap.put(map.keyAt(i), map.valueAt(i));
      }
    }
    return treeMap;
  }

  /**
   * SparseArray => List
   */
  public static <V> List<V> sparseArrayToList(SparseArray<V> sparseArray) {
    List<V> list = new ArrayList<>();
    // Values come out in ascending key order and the keys are dropped.
    for (int i = 0, n = CollectionUtils.size(sparseArray); i < n; i++) {
      list.add(sparseArray.valueAt(i));
    }
    return list;
  }
}
