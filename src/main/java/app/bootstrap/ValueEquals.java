/*
 * Two-argument test that delegates value equality to CollectionUtils.isEqual.
 */
package app.bootstrap;

/**
 * 值相等
 */
final class ValueEquals extends BiPredicateBase {
  @Override public boolean test(Object a, Object b) {
    return CollectionUtils.isEqual(a, b);
  }
}
