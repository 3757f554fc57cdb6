// Stand-in for the public seizerecyclerview library (com.github.wangjiegulu:seizerecyclerview), which no registry serves.
package com.wangjie.seizerecyclerview.a;

public interface a_2<P, R> {
    R J(P p);
}
