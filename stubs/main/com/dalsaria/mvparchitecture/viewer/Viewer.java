// Stand-in for the maker's mvparchitecture library interface (not published).
package com.dalsaria.mvparchitecture.viewer;

import android.content.Context;

public interface Viewer {
    Context context();
}
