/*
 * A RelativeLayout that plays a short "like" burst. toAnim adds an image child, runs a set of
 * scale, rotation, fade and rise animators on it together, and removes the child when the set
 * ends. The private helpers each build one linear ObjectAnimator from a property name, a value
 * range, a duration and a start delay. onTouchEvent records the last three touch times and passes
 * every event to the parent class.
 */
package com.lm.lanyi.util.shuangji;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lm.lanyi.R;

import java.util.Random;

public class LoveView extends RelativeLayout {

    private Context mContext;

    /**
     * Tilt for each heart. toAnim picks one of the four at random; index 2, for example, gives an
     * upright image.
     */
    protected float[] angles = {-35, -25, 0, 35};


    /**
     * The three latest touch uptimes in milliseconds, oldest first.
     */
    private long[] mHits = new long[3];

    public LoveView(Context context) {
        super(context);
        this.mContext = context;
    }

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;


    }
    /**
     * Shifting left and then writing the newest time at the end keeps mHits as a window of the
     * last three touches, so mHits[1] holds the second-newest time.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //将mHits数组内的所有元素左移一个位置
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //获得当前系统已经启动的时间
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //判断是否是双击事件
        if (mHits[1] >= (SystemClock.uptimeMillis() - 300)) {
            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }


    public void toAnim(Activity activity) {


        ImageView love = new ImageView(mContext);//创建View
        // A fixed 300×300 pixel box, placed 300 px from the left and top of this layout whatever
        // the touch position.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(300, 300);
        lp.leftMargin = 300;
        lp.topMargin = 300;
        love.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_zan_true));
        love.setLayoutParams(lp);


        // The image must be a child of this layout before the animators start, or nothing would be
        // drawn.
        addView(love);//先添加view


        AnimatorSet animatorSet = new AnimatorSet();

        // All animators start together and are staggered by their delays. In the first 100 ms the
        // heart shrinks from 2× to 0.9× and fades in, and the zero-length rotation snaps it to the
        // chosen tilt. From 150 to 200 ms it grows back to 1×. From 400 ms it rises 600 px over
        // 800 ms, fades out over 300 ms and grows to 3× over 700 ms, so the set ends at 1200 ms.
        animatorSet.play(scaleAni(love, "scaleX", 2f, 0.9f, 100l, 0l))
                .with(scaleAni(love, "scaleY", 2f, 0.9f, 100l, 0l))
                .with(rotation(love, 0l, 0l, angles[new Random().nextInt(4)]))
                //透明度由0到1
                .with(alphaAni(love, 0f, 1f, 100l, 0l))
                //放大，0.9到1.0
                .with(scaleAni(love, "scaleX", 0.9f, 1f, 50l, 150l))
                .with(scaleAni(love, "scaleY", 0.9f, 1f, 50l, 150l))
                .with(translationY(love, 0f, -600f, 800l, 400l))
                //透明度由1到0
                .with(alphaAni(love, 1f, 0f, 300l, 400l))
                //放大，1.0-->3.0
                .with(scaleAni(love, "scaleX", 1f, 3f, 700l, 400l))
                .with(scaleAni(love, "scaleY", 1f, 3f, 700l, 400l));

        //开始动画
        animatorSet.start();

        //动画结束，移除view
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // At the end of the set the image is taken out again, so repeated taps do not pile up
            // children. removeViewInLayout skips requesting a new layout pass.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(love);
            }
        });
    }






    /**
     * @param target 对象
     * @param propertyName 对象属性
     * @param from from属性值
     * @param to to属性值
     */
    private ObjectAnimator scaleAni(View target, String propertyName, Float from, Float to, Long duration, Long delay) {
        // propertyName must name a float setter on the view, such as "scaleX". The boxed duration
        // and delay are unboxed, so a null would throw.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(target, propertyName, from, to);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setStartDelay(delay);
        scaleAnimator.setDuration(duration);
        return scaleAnimator;
    }

    /**
     * 位移
     */
    private ObjectAnimator translationX(View tar, Float from, Float to, Long duration, Long delay) {
        ObjectAnimator trans = ObjectAnimator.ofFloat(tar, "translationX", from, to);
        trans.setInterpolator(new LinearInterpolator());
        trans.setStartDelay(delay);
        trans.setDuration(duration);
        return trans;
    }

    /**
     * 位移
     */
    private ObjectAnimator translationY(View tar, Float from, Float to, Long duration, Long delay) {
        // Moves the view relative to its laid-out position; negative values move it up.
        ObjectAnimator trans = ObjectAnimator.ofFloat(tar, "translationY", from, to);
        trans.setInterpolator(new LinearInterpolator());
        trans.setStartDelay(delay);
        trans.setDuration(duration);
        return trans;
    }

    /**
     * 透明度动画
     */
    private ObjectAnimator alphaAni(View tar, Float from, Float to, Long duration, Long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tar, "alpha", from, to);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * 旋转动画
     */
    private ObjectAnimator rotation(View target, Long duration, Long delay, float... value) {
        // Given only one value, ObjectAnimator starts from the view's current rotation. The lambda
        // interpolator returns its input, which behaves the same as linear.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(target, "rotation", value);
        rotationAnimator.setInterpolator(input -> input);
        rotationAnimator.setStartDelay(delay);
        rotationAnimator.setDuration(duration);
        return rotationAnimator;
    }

}
