// Stand-in for the game's Tuple: a pair, not the real class.
package net.minecraft.util;

public class Tuple<A, B> {
    private final A first;
    private final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /** getFirst */
    public A func_76341_a() {
        return this.first;
    }

    /** getSecond */
    public B func_76340_b() {
        return this.second;
    }
}
