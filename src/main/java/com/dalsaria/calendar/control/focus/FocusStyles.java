/*
 * Holds the app's named focus-frame styles as shared constants, each built by a factory that makes
 * an a_2 from a shape constant, a drawable and seven numbers and then calls bj on it. Callers such
 * as the focus managers read a style with get(). The two copy methods build a new a_2 from a
 * shared style's public fields when a caller needs an object distinct from the shared one. Styles
 * differ only in these arguments, so a new style is added by copying one block and changing its
 * drawable and numbers.
 */
package com.dalsaria.calendar.control.focus;

import com.dalsaria.calendar.R;
import com.dalsaria.palaemon.c.a_2;
import com.dalsaria.xfunc.func.XFunc0;

/**
 * Shared focus-frame styles. Each field wraps a factory in com.dalsaria.xfunc.b.a_2 and is read
 * through get(). Rectangular styles use b_2.eight and bj(1); round styles use b_2.four and bj(2).
 */
public final class FocusStyles {

    /**
     * call() must return Object to satisfy XFunc0, so it forwards to a typed helper that can be
     * called only from inside this anonymous class.
     */
    public static final com.dalsaria.xfunc.b.a_2<a_2> cursorLarge = new com.dalsaria.xfunc.b.a_2<>(new XFunc0() {
        @Override
        public Object call() {
            return createCursorLarge();
        }

        public a_2 createCursorLarge() {
            a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.eight, R.drawable.test3, 15, 230, 150, 2, 2, 2,
                    2);
            cursor.bj(1);
            return cursor;
        }
    });


    public static final com.dalsaria.xfunc.b.a_2<a_2> cursorMedium = new com.dalsaria.xfunc.b.a_2<>(new XFunc0() {
        @Override
        public Object call() {
            return createCursorMedium();
        }

        public a_2 createCursorMedium() {
            // Differs from the large style in its third value (30, not 15), its middle pair (130
            // and 130, not 230 and 150) and its last four values (15, not 2).
            a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.eight, R.drawable.test2, 30, 130, 130, 15, 15,
                    15, 15);
            cursor.bj(1);
            return cursor;
        }
    });

    public static final com.dalsaria.xfunc.b.a_2<a_2> cursorWide = new com.dalsaria.xfunc.b.a_2<>
            (new XFunc0() {
                @Override
                public Object call() {
                    return createCursorWide();
                }

                public a_2 createCursorWide() {
                    // Uses exactly the same numbers as cursorLarge; only the drawable differs
                    // (test4, not test3).
                    a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.eight, R.drawable.test4,
                            15, 230, 150, 2, 2, 2, 2);
                    cursor.bj(1);
                    return cursor;
                }
            });

    //圆形焦点
    public static final com.dalsaria.xfunc.b.a_2<a_2> roundFocusCursor = new com.dalsaria.xfunc.b.a_2<>
            (new XFunc0() {
                @Override
                public Object call() {
                    return createRoundFocusCursor();
                }

                public a_2 createRoundFocusCursor() {
                    // The base round style uses 96 for both middle values, while the four weather
                    // styles below use 116 and otherwise match it apart from the drawable.
                    a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.four, R.drawable.round_focus,
                            5, 96, 96, 2, 2, 2, 2);
                    cursor.bj(2);
                    return cursor;
                }
            });

    /***************************用于不同天气的圆形焦点************************************/

    //多云天气下圆形焦点
    public static final com.dalsaria.xfunc.b.a_2<a_2> cloudyCursor = new com.dalsaria.xfunc.b.a_2<>
            (new XFunc0() {
                @Override
                public Object call() {
                    return createCloudyCursor();
                }

                public a_2 createCloudyCursor() {
                    // The cloudy, rain, sunny and snow styles are identical except for their
                    // drawable, so switching between them by weather keeps the same numbers.
                    a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.four, R.drawable.round_cloudy,
                            5, 116, 116, 2, 2, 2, 2);
                    cursor.bj(2);
                    return cursor;
                }
            });

    //下雨天气下圆形焦点
    public static final com.dalsaria.xfunc.b.a_2<a_2> rainCursor = new com.dalsaria.xfunc.b.a_2<>
            (new XFunc0() {
                @Override
                public Object call() {
                    return createRainCursor();
                }

                public a_2 createRainCursor() {
                    a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.four, R.drawable.round_rain,
                            5, 116, 116, 2, 2, 2, 2);
                    cursor.bj(2);
                    return cursor;
                }
            });

    //晴天天气下圆形焦点
    public static final com.dalsaria.xfunc.b.a_2<a_2> sunnyCursor = new com.dalsaria.xfunc.b.a_2<>
            (new XFunc0() {
                @Override
                public Object call() {
                    return createSunnyCursor();
                }

                public a_2 createSunnyCursor() {
                    a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.four, R.drawable.round_sunny,
                            5, 116, 116, 2, 2, 2, 2);
                    cursor.bj(2);
                    return cursor;
                }
            });

    //下雪天气下圆形焦点
    public static final com.dalsaria.xfunc.b.a_2<a_2> snowCursor = new com.dalsaria.xfunc.b.a_2<>
            (new XFunc0() {
                @Override
                public Object call() {
                    return createSnowCursor();
                }

                public a_2 createSnowCursor() {
                    a_2 cursor = new a_2(com.dalsaria.palaemon.b.d.b_2.four, R.drawable.round_snow,
                            5, 116, 116, 2, 2, 2, 2);
                    cursor.bj(2);
                    return cursor;
                }
            });

    //拷贝 cursorLarge 焦点
    public static a_2 copyCursorLarge() {
        // Builds a new a_2 by passing the shared style's nine public fields back to the
        // constructor, so the result is a different object from the one get() returns; unlike the
        // factory, this path does not call bj(1) on the result.
        a_2 source = cursorLarge.get();
        return new a_2(source.aow,
                source.aox, source.anQ,
                source.cursorWidth, source.cursorHeight, source.anR,
                source.topOffset, source.anS, source.bottomOffset);
    }

    //拷贝圆形焦点
    public static a_2 copyRoundFocusCursor() {
        // Same rebuild for the round style; like the large copy, it does not call bj, here bj(2).
        a_2 source = roundFocusCursor.get();
        return new a_2(source.aow,
                source.aox, source.anQ,
                source.cursorWidth, source.cursorHeight, source.anR,
                source.topOffset, source.anS, source.bottomOffset);
    }
}
