/*
 * Wraps another OnKeyListener. D-pad and menu key events that come within 300 ms of the last
 * accepted event with the same action are dropped and return true; all other keys pass straight
 * through.
 */
package com.dalsaria.launcher.help;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.launcher.util.KeyUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class KeyDebounceListener implements View.OnKeyListener {
    private final long debounceIntervalMillis = 300;// 按键间隔，防止重复触发
    private ConcurrentHashMap<Integer, Long> lastKeyTimes = new ConcurrentHashMap<>();
    private View.OnKeyListener listener;// 原本控件的 OnKeyListener
    public KeyDebounceListener(View.OnKeyListener listener){
        this.listener = listener;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 对特定按键进行点击过滤，否则按照正常流程
        if (KeyUtils.isDpadKey(keyCode) || KeyUtils.isMenuKey(keyCode)) {
            // Times are keyed by action, not key code, so a DOWN on one arrow soon after a DOWN on
            // another is dropped. Dropped events do not update the time, so DOWN events at 1000,
            // 1200 and 1350 ms pass the first and the third.
            Long lastKeyTime = lastKeyTimes.get(event.getAction());
            lastKeyTime = lastKeyTime == null ? 0L : lastKeyTime;
            long currentTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime()/* 纳秒 */);
            if (lastKeyTime != 0L) {
                long elapsedMillis = currentTime - lastKeyTime;
                if (elapsedMillis < debounceIntervalMillis) {
                    // Key down 后间隔设定的时间后才能够继续触发操作
                    return true;
                }
            }
            lastKeyTimes.put(event.getAction(), currentTime);
        }
        return listener.onKey(view, keyCode, event);
    }
}
