/*
 * Adapts a typed one-argument boolean test to raw Transform through an unchecked cast and a boxed
 * result.
 */
package app.bootstrap;

/**
 * 断言基类
 */
public abstract class PredicateBase<A> implements Transform {

    public abstract boolean test(A a);

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object o) {
        return testBoxed((A) o);
    }

    public Boolean testBoxed(A t) {
        return test(t);
    }
}
