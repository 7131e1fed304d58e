/*
 * Mutable holder of three public fields set by the constructor; with no equals override, instances
 * compare by identity.
 */
package app.bootstrap;

/**
 * Holds three values.
 */
public class Triple<A, B, C> {

    /****
     * 第一元素
     */
    public A first;

    /****
     * 第二元素
     */
    public B second;

    /****
     * 第三元素
     */
    public C third;

    public Triple(A a, B b, C c) {
        first = a;
        second = b;
        third = c;
    }

}
