/*
 * Generic two-argument function whose result type R comes first.
 */
package app.bootstrap;

/**
 * 双参数函数
 */
public interface BiFunction<R, A, B> {
  public R apply(A a, B b);
}
