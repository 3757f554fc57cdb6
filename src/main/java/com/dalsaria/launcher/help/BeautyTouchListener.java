/*
 * Turns one view's raw touch stream into BeautyTouchEvent codes sent to an OnBeautyTouchLisener.
 * It sends DOWN on press, LONG_PRESS_PRESSED once the press is held 500 ms, and LONG_PRESS_TIMEOUT
 * after a further longPressDelay. On release it sends either a delayed CLICK after a quick release
 * or, after a slow one, LONG_PRESS_UP followed by a code for where the finger lifted. onTouch and
 * the three Runnables posted on the view share the flag and counter fields and all run on the
 * view's main thread, so no locking is used. Every sequence must begin with ACTION_DOWN, which
 * rearms the flags and posts the long-press task.
 */
package com.dalsaria.launcher.help;

import android.graphics.Rect;
import android.support.annotation.IntDef;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class BeautyTouchListener implements View.OnTouchListener {
    /**
     * Set only by the constructor; with the no-argument constructor it stays null and no events
     * are delivered, though the timing tasks are still posted.
     */
    private OnBeautyTouchLisener listener;

    public BeautyTouchListener() {
    }

    public BeautyTouchListener(OnBeautyTouchLisener listener) {
        this.listener = listener;
    }

    private boolean touchOutside = false;
    private boolean touchInside = false;
    private boolean longPressTriggered = false;
    private boolean moveSent = false;
    /**
     * Counts presses since the last pending click was resolved; SingleClickTask sends CLICK only
     * when it is exactly 1.
     */
    private int clickCount = 0;
    private float downRawX, downRawY;
    private long longPressStartTime = -1;

    private LongPressTask longPressTask;
    private LongPressTimeoutTask longPressTimeoutTask;
    private SingleClickTask clickTask;

    private int rawX, rawY;
    private int downX, downY;
    private long downTime;

    // 配置项: LONG_PRESS_TIMEOUT follows LONG_PRESS_PRESSED after this many ms of holding
    private long longPressDelay = 2000;

    /**
     * Always returns true, so the view consumes every event and its own click and long-click
     * handling never see them.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onBeautyTouch(v, BeautyTouchEvent.DOWN);
                }
                moveSent = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (isInsideView(v, downRawX, downRawY)) {
                    touchInside = true;
                    touchOutside = false;
                } else {
                    touchOutside = true;
                    touchInside = false;
                }
                Log.i("SHF", "SHF--onTouch---> ACTION_DOWN");
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                downTime = Calendar.getInstance().getTimeInMillis();
                longPressStartTime = -1;
                longPressTriggered = false;
                clickCount++;
                // Cancels a click still waiting from a quick release. Together with clickCount++,
                // this turns a quick double tap into no CLICK at all: press 1 leaves clickCount at
                // 1, press 2 makes it 2, and the task posted on the second release sees 2 and only
                // resets it.
                if (clickTask != null) {
                    v.removeCallbacks(clickTask);
                }
                longPressTask = new LongPressTask(v);
                // Uses the same 500 ms as the quick-release check in ACTION_UP, so a release
                // within 500 ms of the press normally removes this task before it runs.
                v.postDelayed(longPressTask, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isInsideView(v, event.getRawX(), event.getRawY())) {
                    touchInside = true;
                    touchOutside = false;
                } else {
                    touchOutside = true;
                    touchInside = false;
                }
                // Sent at most once per press, and only after LONG_PRESS_TIMEOUT has set
                // longPressTriggered; moveSent is cleared again on the next ACTION_DOWN.
                if (longPressTriggered && touchOutside) {
                    if (!moveSent) {
                        if (listener != null) {
                            listener.onBeautyTouch(v, BeautyTouchEvent.LONG_PRESS_MOVE_OUTSIDE_DOWN);
                            moveSent = true;
                        }
                    }
                }
                // Any move clears the count. A release inside the view brings it back to 1, so
                // press, drag and release inside still produce CLICK, while releasing outside does
                // not.
                clickCount = 0;
                break;
            case MotionEvent.ACTION_UP:
                //如果五百毫秒以内拿起来就是单击事件
                Log.i("SHF", "onTouch: ACTION_UP");
                // Only this quick path falls through to FINISH and resetTouchState; the slow path
                // below always returns earlier.
                if (Calendar.getInstance().getTimeInMillis() - downTime <= 500) {
                    Log.i("SHF", "onTouch: \u53d6\u6d88\u957f\u6309\u4e8b\u4ef6  \u89e6\u53d1click");
                    //移除长按事件，根据延迟后按一次OK键触发单击事件
                    v.removeCallbacks(longPressTask);
                    longPressTask = null;
                    //按住OK键不松手然后移动焦点也算作是单击事件，单击事件长度小与1不触发单击事件，总之就是以任何具体触发单击事件
                    clickTask = new SingleClickTask(v);
                    if (isInsideView(v, event.getRawX(), event.getRawY()) && clickCount == 0) {
                        clickCount = 1;
                    }
                    v.postDelayed(clickTask, 300);
                } else {
                    //判断是否长按事件，如果延迟长按事件存在，那么那么延迟长按事件还未执行说明这不是一次长按，把当前长按事件移除
                    Log.i("SHF", "onTouch: \u957f\u6309\u62ac\u8d77");
                    if (longPressTimeoutTask != null) {
                        v.removeCallbacks(longPressTask);
                        v.removeCallbacks(longPressTimeoutTask);
                    }
                    // Every slow release sends LONG_PRESS_UP, then exactly one of the four codes
                    // below, chosen by where the finger lifts and whether LONG_PRESS_TIMEOUT
                    // fired. With the default 2000 ms delay, a press held 3 s and lifted inside
                    // gives LONG_PRESS_UP_INSIDE, since the timeout fired at 2.5 s; the same press
                    // lifted inside after 1 s gives UP.
                    if (listener != null) {
                        listener.onBeautyTouch(v, BeautyTouchEvent.LONG_PRESS_UP);
                    }
                    if (isInsideView(v, event.getRawX(), event.getRawY())) {
                        touchInside = true;
                        touchOutside = false;
                    } else {
                        touchOutside = true;
                        touchInside = false;
                    }
                    Log.i("SHF", "onTouch: TOUCH_UP--touchInSide--" + touchInside + "---longClickThreeMuch-" + longPressTriggered);
                    if (touchOutside && longPressTriggered) {
                        if (listener != null) {
                            listener.onBeautyTouch(v, BeautyTouchEvent.LONG_PRESS_UP_OUTSIDE);
                        }
                        return true;
                    } else if (touchOutside && !longPressTriggered) {
                        if (listener != null) {
                            listener.onBeautyTouch(v, BeautyTouchEvent.CANCEL);
                        }
                        return true;
                    } else if (touchInside && longPressTriggered) {
                        if (listener != null) {
                            listener.onBeautyTouch(v, BeautyTouchEvent.LONG_PRESS_UP_INSIDE);
                        }
                        return true;
                    } else if (touchInside && !longPressTriggered) {
                        if (listener != null) {
                            listener.onBeautyTouch(v, BeautyTouchEvent.UP);
                        }
                        return true;
                    }
                }
                if (listener != null) {
                    listener.onBeautyTouch(v, BeautyTouchEvent.FINISH);
                }
                resetTouchState();
                break;
        }
        return true;
    }

    /**
     * Posted 300 ms after a quick release; CLICK needs clickCount to be exactly 1 when it runs,
     * and the count is cleared either way.
     */
    private class SingleClickTask implements Runnable {
        private WeakReference<View> weakReference;

        public SingleClickTask(View view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (clickCount == 1) {
                //触发点击事件
                if (listener != null) {
                    listener.onBeautyTouch(weakReference.get(), BeautyTouchEvent.CLICK);
                }
            }
            clickCount = 0;
        }
    }

    /**
     * Runs 500 ms after ACTION_DOWN unless a quick release removed it. With a listener set, it
     * posts LongPressTimeoutTask when longPressDelay is positive, sends LONG_PRESS_PRESSED and
     * stamps longPressStartTime. clickCount is zeroed whether or not a listener is set.
     */
    private class LongPressTask implements Runnable {
        private WeakReference<View> weakReference;

        public LongPressTask(View view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (listener != null) {
                if (longPressDelay > 0) {
                    longPressTimeoutTask = new LongPressTimeoutTask(weakReference.get());
                    weakReference.get().postDelayed(longPressTimeoutTask, longPressDelay);
                }
                listener.onBeautyTouch(weakReference.get(), BeautyTouchEvent.LONG_PRESS_PRESSED);
                longPressStartTime = Calendar.getInstance().getTimeInMillis();
            }
            clickCount = 0;
        }
    }

    /**
     * Posted only from LongPressTask after its listener check, and listener is never reassigned
     * after construction, so it is used here without a null check. Setting longPressTriggered
     * switches later move and release handling to the long-press codes.
     */
    private class LongPressTimeoutTask implements Runnable {
        private WeakReference<View> weakReference;

        public LongPressTimeoutTask(View view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (longPressStartTime != -1) {
                longPressTriggered = true;
                listener.onBeautyTouch(weakReference.get(), BeautyTouchEvent.LONG_PRESS_TIMEOUT);
            }
        }
    }


    private void resetTouchState() {
        touchOutside = false;
        touchInside = false;
        longPressTriggered = false;
        longPressStartTime = -1;
        moveSent = false;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds. Rect.contains includes the
     * left and top edges but excludes the right and bottom ones, so for a view at 100,200 sized 50
     * by 40, the point 150,210 is outside.
     */
    private boolean isInsideView(View v, float x, float y) {
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        return new Rect(left, top, left + v.getWidth(), top + v.getHeight()).contains((int) x, (int) y);
    }

    public interface OnBeautyTouchLisener {
        void onBeautyTouch(View v, @onTouchType int touchType);

        @IntDef({BeautyTouchEvent.CLICK, //单击事件
                BeautyTouchEvent.DOWN,//按下
                BeautyTouchEvent.UP,//控件内抬起
                BeautyTouchEvent.LONG_PRESS_PRESSED,//长按
                BeautyTouchEvent.LONG_PRESS_MOVE_OUTSIDE_DOWN,//长按移动到控件外
                BeautyTouchEvent.LONG_PRESS_TIMEOUT,//长按超时
                BeautyTouchEvent.LONG_PRESS_UP,//长按抬起
                BeautyTouchEvent.LONG_PRESS_UP_OUTSIDE,//长按控件外抬起
                BeautyTouchEvent.LONG_PRESS_UP_INSIDE,//长按控件内起
                BeautyTouchEvent.CANCEL,//控件外抬起
                BeautyTouchEvent.FINISH//结束

        })
        @interface onTouchType {
        }
    }

    /**
     * The eleven codes each take one value from 0 to 10 and are not ordered by when they occur.
     */
    public class BeautyTouchEvent {
        public static final int CLICK = 0;
        public static final int DOWN = 10;
        public static final int UP = 5;
        public static final int LONG_PRESS_PRESSED = 1;
        public static final int LONG_PRESS_MOVE_OUTSIDE_DOWN = 2;
        public static final int LONG_PRESS_TIMEOUT = 9;
        public static final int LONG_PRESS_UP = 7;
        public static final int LONG_PRESS_UP_INSIDE = 4;
        public static final int LONG_PRESS_UP_OUTSIDE = 3;
        public static final int CANCEL = 6;
        public static final int FINISH = 8;

    }

}
