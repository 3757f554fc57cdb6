/*
 * Load state that shows the empty-content layout, layout_empty, with no further setup.
 */
package com.dalsaria.launcher.impl.loadstate;

import com.dblauncher.leshi.R;

public class EmptyCallback extends com.dalsaria.library.loadsir.callback.BaseCallback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
