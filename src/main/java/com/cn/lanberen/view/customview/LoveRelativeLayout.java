/*
 * Turns raw touches into single and double taps through a GestureDetector and forwards them to a
 * MyClickCallBack, and a double tap also adds a short-lived heart ImageView at the touch point.
 * onTouchEvent feeds every event to the detector and consumes it. The detector's listener reads
 * the callback field that setMyClickCallBack sets. showLove adds a child view that its own
 * animation listener removes once the 800 ms animation ends.
 */
package com.cn.lanberen.view.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.lanberen.R;

import java.util.Random;

/**
 * Tap area over a video: a single tap calls onClick (after the double-tap timeout), a double tap
 * calls doubleClick and floats a heart up from the touch point. Only taps are handled, so a
 * parent RecyclerView still takes swipes.
 */
public class LoveRelativeLayout extends RelativeLayout {

    /**
     * Null until setMyClickCallBack is called; taps are still detected without it, and only the
     * callback calls are skipped.
     */
    private MyClickCallBack myClickCallBack;
    private GestureDetector detector;
    private Random random = new Random();

    public LoveRelativeLayout(Context context) {
        this(context, null);
    }

    public LoveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (myClickCallBack != null) myClickCallBack.onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showLove(e.getX(), e.getY());
                if (myClickCallBack != null) myClickCallBack.doubleClick();
                return true;
            }
        });
    }

    public void setMyClickCallBack(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true for every event so this view keeps receiving the rest of the gesture (up,
        // second down), which the detector needs to recognise taps.
        return true;
    }

    private void showLove(float x, float y) {
        // 80 dp in pixels; at density 3 the heart is 240 px square.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_love_heart);
        LayoutParams lp = new LayoutParams(size, size);
        // Centres the heart horizontally on the tap and puts its bottom edge at the tap: with size
        // 240 and a tap at (500, 900) the margins are 380 and 660.
        lp.leftMargin = (int) x - size / 2;
        lp.topMargin = (int) y - size;
        addView(heart, lp);
        // nextInt(41) gives 0 to 40, so the tilt is -20 to +20 degrees.
        heart.setRotation(random.nextInt(41) - 20);
        AnimatorSet set = new AnimatorSet();
        // All four run together: the heart grows from 0.6 to 1.2 times its size, rises 1.5 heart
        // heights (360 px at size 240) and fades out.
        set.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "translationY", 0, -size * 1.5f),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the heart at the end keeps repeated double taps from piling up
                // children.
                removeView(heart);
            }
        });
        set.start();
    }

    public interface MyClickCallBack {
        void doubleClick();

        void onClick();
    }
}
