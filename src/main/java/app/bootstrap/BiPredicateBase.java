/*
 * Adapts a typed two-argument boolean test to raw BiFunction through unchecked casts and a boxed
 * result.
 */
package app.bootstrap;

/**
 * 二次断言基类
 */
public abstract class BiPredicateBase<A> implements BiFunction {

  public abstract boolean test(A a, A b);

  @SuppressWarnings("unchecked")
  @Override
  public Object apply(Object o, Object o2) {
    return testBoxed((A) o, (A) o2);
  }

  public Boolean testBoxed(A t1, A t2) {
    return test(t1, t2);
  }
}
