package com.gallavik.wllj;

import java.util.List;

/**
 * One page of a list answer.
 */
public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
