/*
 * Wraps a copy of a collection and offers map, first and join on it. of() copies the input, and
 * each map builds a new Linq, so a chain never changes the source list.
 */
package com.gallavik.wllj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A small fluent list helper: Linq.of(list).map(...).first() / join(...).
 */
public class Linq<T> {
    private final List<T> list;

    private Linq(List<T> list) {
        this.list = list;
    }

    /** A null collection counts as empty. */
    public static <T> Linq<T> of(Collection<T> collection) {
        // Because of the copy, changes to the source after of() do not affect the chain.
        return new Linq<>(collection == null ? new ArrayList<T>() : new ArrayList<>(collection));
    }

    /**
     * Applies the function once per element, in order; null results are kept as elements.
     */
    public <R> Linq<R> map(Function<T, R> function) {
        List<R> result = new ArrayList<>(list.size());
        for (T t : list) {
            result.add(function.execute(t));
        }
        return new Linq<>(result);
    }

    /** The first element, or null when empty. */
    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }

    public String join(String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            // append(Object) writes "null" for a null element, so [a, null] joined with "," gives
            // "a,null".
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    public interface Function<T, R> {
        R execute(T t);
    }
}
