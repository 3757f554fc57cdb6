// Stand-in for the desugar runtime's ThrowableExtension (a build-tool runtime that no Maven artifact carries).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable t) {
        t.printStackTrace();
    }
}
