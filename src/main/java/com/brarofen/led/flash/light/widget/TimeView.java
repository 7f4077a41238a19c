/*
 * Shows minutes and seconds as four digit images, and each digit changes with a card-flip
 * animation. setTime splits the time into tens and ones digits and maps each digit to a drawable.
 * flipTo runs a flip-out, swaps the image when it ends, then runs a flip-in. Each digit view's tag
 * records the drawable it was last asked to show, which lets an unchanged digit skip the flip.
 */
package com.brarofen.led.flash.light.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarofen.led.flash.light.R;

/**
 * 计时器
 */
public class TimeView extends LinearLayout {

    /** 数字资源 */
    private static final int[] digitResIds = new int[]{
            R.drawable.selector_num_0, R.drawable.selector_num_1,
            R.drawable.selector_num_2, R.drawable.selector_num_3,
            R.drawable.selector_num_4, R.drawable.selector_num_5,
            R.drawable.selector_num_6, R.drawable.selector_num_7,
            R.drawable.selector_num_8, R.drawable.selector_num_9,
    };

    /**
     * Tens and ones views for minutes and seconds, found in the inflated view_time layout.
     */
    private ImageView minTensView, minOnesView;
    private ImageView secTensView, secOnesView;

    /**
     * These are templates loaded once, and flipTo clones them so each digit gets its own running
     * animators.
     */
    private Animator flipInAnimator, flipOutAnimator;

    public TimeView(Context context) {
        super(context);
        initViews(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_time, this, true);

        minTensView = findViewById(R.id.iv_min_0);
        minOnesView = findViewById(R.id.iv_min_1);
        secTensView = findViewById(R.id.iv_sec_0);
        secOnesView = findViewById(R.id.iv_sec_1);

        flipInAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_in);
        flipOutAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_out);
    }

    /**
     * 设置时间
     *
     * @param seconds   设置时间，单位：秒
     * @param immediate 为 true 时即使数字未变也执行翻转动画
     */
    public void setTime(int seconds, boolean immediate) {
        // For 125 seconds, min is 2 and sec is 5, so the views show 0, 2, 0, 5. Minutes above 99
        // (that is, 6000 seconds or more) and any negative value make splitDigits throw.
        int sec = seconds % 60;
        int min = seconds / 60;
        int[] minResIds = splitDigits(min);
        int[] secResIds = splitDigits(sec);

        flipTo(secOnesView, secResIds[1], immediate);
        flipTo(secTensView, secResIds[0], immediate);
        flipTo(minOnesView, minResIds[1], immediate);
        flipTo(minTensView, minResIds[0], immediate);
    }

    /**
     * 拆分数字，返回各个位置需要显示的值的 ResId
     */
    private int[] splitDigits(int num) {
        if (num < 0 || num > 99) {
            throw new IllegalArgumentException("num range: 0-99, current: " + num);
        }
        int tens = num / 10;
        int ones = num % 10;
        return new int[]{digitResIds[tens], digitResIds[ones]};
    }

    /**
     * 翻转
     */
    private void flipTo(final ImageView view, final int resId, boolean immediate) {
        // The tag is null before the first flip and otherwise an Integer set below. It is updated
        // before the animation runs, so a repeat call during a flip compares against the new
        // digit.
        Integer oldResId = (Integer) view.getTag();
        if (!immediate && oldResId != null && oldResId.equals(resId)) {
            return;
        }
        view.setTag(resId);

        Animator flipIn = flipInAnimator.clone();
        Animator flipOut = flipOutAnimator.clone();

        flipIn.setTarget(view);
        flipOut.setTarget(view);

        flipOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The image changes only after the flip-out finishes, while the card is turned
                // away, and the flip-in then reveals the new digit.
                view.setImageResource(resId);
                flipIn.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        flipOut.start();
    }
}
