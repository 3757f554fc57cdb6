// Stand-in for the maker's focus-frame library (palaemon): one focus-cursor style.
package com.dalsaria.palaemon.c;

import com.dalsaria.palaemon.b.d.b_2;

public class a_2 {
    public b_2 aow;
    /** drawable resource */
    public int aox;
    /** corner of the drawable (in cursorWidth x cursorHeight units) kept unstretched */
    public int anQ;
    public int cursorWidth;
    public int cursorHeight;
    /** outsets around the focused rect: left, top, right, bottom */
    public int anR;
    public int topOffset;
    public int anS;
    public int bottomOffset;
    public int mode;

    public a_2(b_2 type, int drawableRes, int anQ, int cursorWidth, int cursorHeight, int anR, int topOffset, int anS, int bottomOffset) {
        this.aow = type;
        this.aox = drawableRes;
        this.anQ = anQ;
        this.cursorWidth = cursorWidth;
        this.cursorHeight = cursorHeight;
        this.anR = anR;
        this.topOffset = topOffset;
        this.anS = anS;
        this.bottomOffset = bottomOffset;
    }

    public void bj(int mode) {
        this.mode = mode;
    }
}
