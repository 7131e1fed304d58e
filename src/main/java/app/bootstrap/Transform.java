package app.bootstrap;

/**
 * Function of one argument.
 */
public interface Transform<R, A> {

    /**
     * One argument in and one result out. Implementations decide null handling.
     */
    public R apply(A a);
}
