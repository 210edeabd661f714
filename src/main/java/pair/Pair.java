/*
 * Immutable pair of two objects, compared element by element.
 */
package pair;

import org.apache.commons.lang3.ObjectUtils;

public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static Pair of(Object first, Object second) {
        return new Pair(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair))
            return false;
        Pair p = (Pair) o;
        // ObjectUtils.equals treats two nulls as equal, so Pair.of(null, null) equals another pair
        // of nulls.
        return ObjectUtils.equals(p.first, first) && ObjectUtils.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR keeps equal pairs at equal hashes; swapped pairs collide, and Pair.of(x, x) hashes
        // to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" +
                first + " " +
                second +
                '}';
    }
}
