// Stand-in for the public seizerecyclerview library (com.github.wangjiegulu:seizerecyclerview), which no registry serves.
package com.wangjie.seizerecyclerview;

/**
 * Position of a holder inside its seize adapter's list.
 */
public class f {
    private final int subSourcePosition;

    f(int subSourcePosition) {
        this.subSourcePosition = subSourcePosition;
    }

    public int yk() {
        return subSourcePosition;
    }
}
