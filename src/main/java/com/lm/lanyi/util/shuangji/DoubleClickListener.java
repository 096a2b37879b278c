/*
 * Counts touch-downs on a view and, a fixed delay after each release, reports one or two presses
 * to a callback, then clears the count. A move resets the count to zero. onTouch always returns
 * false, so the view still gets every event.
 */
package com.lm.lanyi.util.shuangji;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DoubleClickListener implements View.OnTouchListener {

    /**
     * Delay in milliseconds after a release before the count is read, so presses that fall inside
     * it are counted together.
     */
    private static int timeout = 500;//双击的间隔时间 可根据自己的喜好定义

    private int clickCount = 0;//主要逻辑  点击次数

    private Handler handler = new Handler();

    private MyClickCallBack myClickCallBack;

    public DoubleClickListener(MyClickCallBack myClickCallBack) {

        this.myClickCallBack = myClickCallBack;

    }

    @Override

    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

        clickCount++;//点击
            Log.e("123123","dian");

        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

            clickCount = 0;
            Log.e("123123","hua");//双击后 滑动的话 没什么卵用 只能归0

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            //松手
            Log.e("123123","离开");

                // Example: down, up, down, up within 500 ms leaves the count at 2 when the first
                // posted check runs, so doubleClick fires. That check also cancels the second
                // pending check and resets the count. Three downs call neither callback.
                handler.postDelayed(() -> {

                    if (clickCount == 1) {

                        myClickCallBack.oneClick();

                    } else if (clickCount == 2) {


                        myClickCallBack.doubleClick();

                    } handler.removeCallbacksAndMessages(null);
                    clickCount = 0;

                }, timeout);

        }

        return false;

    }

    public interface MyClickCallBack {

        void oneClick();//单击逻辑

        void doubleClick();//双击逻辑

    }

}
