// Stand-in for the maker's RxCompatException library class (not published).
package com.dalsaria.library.support.observer.exception;

public class RxCompatException extends Exception {
    public RxCompatException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
