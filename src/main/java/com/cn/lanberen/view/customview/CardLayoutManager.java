/*
 * Lays out a RecyclerView as a centred stack of cards and drives swipes on the top card with value
 * animators. onLayoutChildren adds items from the last position to the first, so position 0 is
 * drawn on top. Each deeper card is scaled down by 0.1 and lowered by one fourteenth of its height
 * per level, and every card's shape is recorded in the RecommendManager. The touch listener on the
 * top card sends each move to moveOut or moveIn according to the manager's direction. On release
 * it picks a done or cancel animation from how far the finger travelled. Done animations end with
 * manager.changed() and cancel animations with manager.reset(). The animations for the cards
 * behind read shapes recorded at the last layout, so a layout pass must come before any swipe.
 */
package com.cn.lanberen.view.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cn.lanberen.view.customview.index.RecommendManager;
import com.cn.lanberen.view.fragment.index.ReCommendFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Child index 0 is the last adapter position, the deepest card. The animations address cards by
 * child index through getChildAt, so they rely on that order staying fixed while they run.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    @NonNull
    private RecyclerView mRecyclerView;
    private ReCommendFragment mFragment;
    /**
     * Shared stack state: item and show counts, the previously swiped card (getLast), the holders
     * of the top and previous cards, the swipe direction, and the shapes recorded at layout.
     */
    private RecommendManager manager;

    /**
     * Tilt in degrees that a card reaches at a full swipe; the parked previous card uses its
     * negative.
     */
    private float maxRotation = 15;
    /**
     * Animator value ranges. step100, step120 and step150 also mark the phase borders of the
     * bounce in the 150-step animations, and step10 is the range of the zero-length drag updates.
     */
    private float step10 = 10;
    private float step100 = 100;
    private float step120 = 120;
    private float step150 = 150;
    /**
     * About 0.2588; it widens the off-screen offset of the parked previous card to 1.2588 widths.
     */
    private float sin15 = (float) Math.sin(Math.toRadians(maxRotation));

    public CardLayoutManager(@NonNull RecyclerView recyclerView, ReCommendFragment fragment, RecommendManager manager) {
        mRecyclerView = checkIsNull(recyclerView);
        mFragment = fragment;
        this.manager = manager;
    }

    /**
     * Returns its argument unchanged, or throws NullPointerException when it is null.
     */
    private <T> T checkIsNull(T t) {
        if (t == null)
            throw new NullPointerException();
        return t;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Cards keep their own measured size; onLayoutChildren centres them instead of stretching
        // them.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all views and rebuilds the stack, and the recorded shapes are cleared
        // so the loop below can record them again.
        detachAndScrapAttachedViews(recycler);
        //重置卡片shape
        manager.clearViewShape();
        int count = manager.getItemCount();
        // Non-null when a previously swiped card exists. That card then takes position 0, and
        // every other position moves one level down the stack.
        Integer last = manager.getLast();
        // Adding from the last position down means position 0 is added last and drawn above the
        // others.
        for (int position = count - 1; position >= 0; position--) {
            View child = recycler.getViewForPosition(position);
            measureChildWithMargins(child, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(child);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(child);
            // The edges centre the card horizontally and vertically.
            layoutDecoratedWithMargins(child,
                    widthSpace / 2,
                    heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(child),
                    heightSpace / 2 + getDecoratedMeasuredHeight(child));
            // Clears any rotation, scale or translation a reused view kept from a swipe animation
            // before its level is applied.
            child.setRotation(0);
            child.setScaleX(1);
            child.setScaleY(1);
            child.setTranslationY(0);
            child.setTranslationX(0);
            addView(child);
            // index is the stack level, and 0 is the top card. With a previous card, position 0
            // gets -1 and position 1 becomes the top card.
            int index = last == null ? position : position - 1;
            // Only the top card gets the listener, and a listener left on a view from an earlier
            // layout is removed first.
            child.setOnTouchListener(null);
            if (index == -1) {
                // Parks the previous card to the left, hidden and tilted by -15 degrees, ready for
                // moveIn; on a 1000 px wide list its translationX is about -1258.8.
                child.setTranslationX((0 - getWidth()) * (1 + sin15));
                child.setRotation(-15);
                child.setVisibility(View.INVISIBLE);
            } else if (index == 0) {
                // A stack of one card gets no listener and cannot be swiped or clicked.
                if (manager.getItemCount() > 1)
                    child.setOnTouchListener(mOnTouchListener);
            } else if (index == manager.getShowCount()) {
                // The card at level showCount is given the same scale and offset as the level
                // above it, so it sits right behind that card.
                index--;
                child.setScaleX(1 - 0.1f * index);
                child.setScaleY(1 - 0.1f * index);
                child.setTranslationY((child.getMeasuredHeight() * index) / 14);
            } else {
                // Each level shrinks by 0.1 and drops by one fourteenth of the card's height,
                // using integer division. Level 2 of a 700 px card gets scale 0.8 and translationY
                // 100.
                child.setScaleX(1 - 0.1f * index);
                child.setScaleY(1 - 0.1f * index);
                child.setTranslationY((child.getMeasuredHeight() * index) / 14);
            }
            //记录卡片shape
            manager.setViewShape(child);
            Logger.getLogger("card").info("layout end view.id=" + child.getId() + "  index=" + index + "  setScaleX=" + child.getScaleX() + "  setScaleY=" + child.getScaleY() + "  x=" + child.getX() + "  y=" + child.getY() + "  translationY=" + child.getTranslationY());
        }
    }

    /**
     * Handles one gesture on the top card. first and last are set on ACTION_DOWN and read by every
     * MOVE and UP of the same gesture. Returning true for every action keeps the whole gesture
     * delivered here.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        EventPoint first = null;
        EventPoint last = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // EventPoint copies the coordinates out, because the system may reuse the
                    // MotionEvent object after dispatch.
                    first = new EventPoint(event);
                    last = new EventPoint(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    //设置方向
                    manager.setDirection(event.getRawX(), first.getRawX());
                    Logger.getLogger("card").info("move action x=" + event.getRawX() + "  first.x=" + first.getRawX() + "  y=" + event.getRawY() + "  first.y=" + first.getRawY());
                    // When the manager reports a leftward drag the top card follows the finger.
                    // Otherwise moveIn runs, and it does nothing unless the manager reports a
                    // rightward drag.
                    if (manager.isLeft()) {
                        moveOut(event, first, last);
                    } else {
                        moveIn(event, first, last);
                    }
                    last = new EventPoint(event);
                    break;
                case MotionEvent.ACTION_UP:
                    //移动选择决定摧毁或者复原
                    if (manager.isLeft()) {
                        // The fraction of the way from the down point to the screen edge along the
                        // drag line. Half way or more throws the card out, and less returns it.
                        float rate = getMoveRate(event, first);
                        if (rate < 0.5) {
                            //恢复
                            moveOutCancel(event, first, last);
                        } else if (rate >= 0.5) {
                            //触发
                            moveOutDone(event, first, last);
                        }
                    } else if (manager.isRight()) {
                        // Only rightward travel counts, as a share of the room left to the right
                        // edge. A press at x 200 released at 400 on a 1000 px width gives 200/800
                        // = 0.25, which completes the pull-in.
                        float rate = event.getRawX() < first.getRawX() ? 0 : (event.getRawX() - first.getRawX()) / (getWidth() - first.getRawX());
                        if (rate < 0.25) {
                            moveInCancel(event, first, last);
                            //恢复
                        } else if (rate >= 0.25) {
                            moveInDone(event, first, last);
                            //触发
                        }
                    } else {
                        //点击
                        manager.onManagerClick();
                    }
                    // Clearing both points ends the gesture, and the next one starts again at
                    // ACTION_DOWN.
                    last = null;
                    first = null;
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * 渐变移动
     */
    private void moveOut(MotionEvent event, EventPoint first, EventPoint last) {
        // Runs on each move of a leftward drag. It puts the top card at the finger's offset and
        // tilts it by the move rate. It also brings the cards behind toward the next slot forward.
        Log.d("move-action", "moveOut");
        final View itemView = manager.getListenHolder().itemView;
        // event.getX is in the card's own coordinates, which move with the card's translation.
        // Adding the current translation back offsets that, so the card keeps following the
        // finger.
        final float toTranslationX = event.getX() - first.getX() + itemView.getTranslationX();
        final float toTranslationY = event.getY() - first.getY() + itemView.getTranslationY();
        final Map<Integer, RecommendManager.ViewShape> startMap = new HashMap<>();
        final Map<Integer, RecommendManager.ViewShape> beginMap = new HashMap<>();
        // startMap receives the cards' current shapes and beginMap their shapes recorded at
        // layout, both keyed by child index.
        initCardView(startMap, beginMap, false);
        ValueAnimator va = ValueAnimator.ofFloat(0, step10);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue() / step10;
                itemView.setTranslationX(toTranslationX * value);
                itemView.setTranslationY(toTranslationY * value);
                // The tilt grows with the move rate up to maxRotation and is negative for a
                // leftward finger. A rate of 0.5 to the left gives -7.5 degrees.
                float rotation = getMoveRate(event, first) * (event.getRawX() > first.getRawX() ? 1 : -1) * maxRotation;
                itemView.setRotation(rotation);
                float rate = getMoveRate(event, first);
                for (Map.Entry<Integer, RecommendManager.ViewShape> entry : startMap.entrySet()) {
                    if (!beginMap.containsKey(entry.getKey()))
                        continue;
                    RecommendManager.ViewShape shape = beginMap.get(entry.getKey());
                    //取两个值最小的
                    View view = mRecyclerView.getChildAt(entry.getKey());
                    // Each card behind grows by up to 0.1, measured from its recorded shape, in
                    // proportion to the rate.
                    float sx = shape.getScaleX() + rate * 0.1f;
                    float sy = shape.getScaleY() + rate * 0.1f;
                    //逐步靠近基础值
                    sx = sx + (sx - entry.getValue().getScaleX()) * (value - 1);
                    sy = sy + (sy - entry.getValue().getScaleY()) * (value - 1);
                    if (sx > shape.getScaleX() + 0.1f)
                        sx = shape.getScaleX() + 0.1f;
                    if (sy > shape.getScaleY() + 0.1f)
                        sy = shape.getScaleY() + 0.1f;
                    view.setScaleX(sx);
                    view.setScaleY(sy);
                    // Raises the card by up to one slot, a fourteenth of its height, as the rate
                    // grows.
                    view.setTranslationY(shape.getTranslationY() - (view.getMeasuredHeight() / 14) * rate * value);
                    Logger.getLogger("card").info("toLeft id=" + view.getId() + " ScaleX=" + view.getScaleX() + "  translationY=" + view.getTranslationY() + "  Y=" + view.getY() + " step=" + (itemView.getMeasuredHeight() / 14) * value);
                }
            }
        });
        // With zero duration the animator applies its end value at once, so value is 1 and each
        // move is shown without delay.
        va.setDuration(0);
        va.start();
    }

    /**
     * 移动取消，回复
     */
    private void moveOutCancel(MotionEvent event, EventPoint first, EventPoint last) {
        // Returns the top card to its recorded position over 400 ms with a small bounce, while the
        // cards behind slide back to their recorded shapes. Does nothing if the card has no
        // recorded shape.
        Log.d("move-action", "moveOutCancel");
        final View itemView = manager.getListenHolder().itemView;
        final RecommendManager.ViewShape shape = manager.getViewShape(itemView.getId());
        if (shape == null)
            return;
        final float startX = itemView.getX();
        final float startY = itemView.getY();
        final float moveX = shape.getX() - itemView.getX();
        final float moveY = shape.getY() - itemView.getY();
        final float rotation = itemView.getRotation();
        final Map<Integer, RecommendManager.ViewShape> startMap = new HashMap<>();
        final Map<Integer, RecommendManager.ViewShape> beginMap = new HashMap<>();
        initCardView(startMap, beginMap, false);
        ValueAnimator va = ValueAnimator.ofFloat(0, step150);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // get the current animated float
                float rate = (float) animation.getAnimatedValue();
                //移动
                float step = itemView.getMeasuredHeight() / 50;
                // From 0 to 100 the card reaches the target and loses its tilt. From 100 to 120 it
                // moves step px further left, and from 120 to 150 it comes back. step is the
                // height over 50 with integer division, for example 20 px for a 1000 px card.
                if (rate > step120) {
                    rate = (rate - step120) / (step150 - step120);
                    itemView.setRotation(0);
                    itemView.setX(startX + moveX - step * (1 - rate));
                    itemView.setY(startY + moveY);
                } else if (rate > step100) {
                    rate = (rate - step100) / (step120 - step100);
                    itemView.setRotation(0);
                    itemView.setX(startX + moveX - step * rate);
                    itemView.setY(startY + moveY);
                } else {
                    rate = rate / step100;
                    itemView.setRotation(rotation * (1 - rate));
                    //直接到达该点
                    itemView.setX(startX + moveX * rate);
                    itemView.setY(startY + moveY * rate);
                }
                // The cards behind use the whole 0 to 150 range linearly, independent of the
                // bounce phases.
                rate = (float) animation.getAnimatedValue() / step150;
                for (Map.Entry<Integer, RecommendManager.ViewShape> entry : startMap.entrySet()) {
                    if (!beginMap.containsKey(entry.getKey()))
                        continue;
                    RecommendManager.ViewShape beginShape = beginMap.get(entry.getKey());
                    View view = mRecyclerView.getChildAt(entry.getKey());
                    view.setScaleX(entry.getValue().getScaleX() + (beginShape.getScaleX() - entry.getValue().getScaleX()) * rate);
                    view.setScaleY(entry.getValue().getScaleY() + (beginShape.getScaleY() - entry.getValue().getScaleY()) * rate);
                    view.setTranslationY(entry.getValue().getTranslationY() + (beginShape.getTranslationY() - entry.getValue().getTranslationY()) * rate);
                }
            }
        });
        // manager.reset() runs when the animation ends; onAnimationEnd is also called if the
        // animator is cancelled.
        va.addListener(initResetListener(null));
        va.setDuration(400);
        va.start();
    }

    /**
     * 移动完成，切换卡片
     */
    private void moveOutDone(MotionEvent event, EventPoint first, EventPoint last) {
        // Throws the top card out along the drag line and moves each card behind one slot forward.
        // When the animation ends the manager is told the stack changed.
        Log.d("move-action", "moveOutDone");
        final View itemView = manager.getListenHolder().itemView;
        // The drag line is extended until it spans the full width, or the full height if that
        // comes first. With width 1000, height 2000 and a drag of -400, +100: changeX is 1000 and
        // changeY 250.
        float originChangeX = Math.abs(event.getRawX() - first.getRawX());
        float originChangeY = Math.abs(event.getRawY() - first.getRawY());
        float change2XRate = getWidth();
        float change2YRate = getHeight();
        float changeX = change2XRate;
        float changeY = changeX * originChangeY / originChangeX;
        if (changeY > change2YRate) {
            changeY = change2YRate;
            changeX = changeY * originChangeX / originChangeY;
        }
        //改变移动方向
        final float moveX = (event.getRawX() > first.getRawX() ? 1 : -1) * (changeX - originChangeX);
        final float moveY = (event.getRawY() > first.getRawY() ? 1 : -1) * (changeY - originChangeY);
        final float translationX = itemView.getTranslationX();
        final float translationY = itemView.getTranslationY();
        final float rotation = itemView.getRotation();
        final Map<Integer, RecommendManager.ViewShape> startMap = new HashMap<>();
        final Map<Integer, RecommendManager.ViewShape> endMap = new HashMap<>();
        initCardView(startMap, endMap, false);
        ValueAnimator va = ValueAnimator.ofFloat(0, step100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // get the current animated float
                float rate = (float) animation.getAnimatedValue();
                //移动
                rate = rate / step100;
                // The rotation keeps its sign and grows to maxRotation, so -7.5 at the start ends
                // at -15.
                float endRotation = rotation + (rotation < 0 ? -1 : 1) * (maxRotation - Math.abs(rotation)) * rate;
                itemView.setRotation(endRotation);
                itemView.setTranslationX(translationX + moveX * rate);
                itemView.setTranslationY(translationY + moveY * rate);
                for (Map.Entry<Integer, RecommendManager.ViewShape> entry : startMap.entrySet()) {
                    if (!endMap.containsKey(entry.getKey()))
                        continue;
                    RecommendManager.ViewShape endShape = endMap.get(entry.getKey());
                    View view = mRecyclerView.getChildAt(entry.getKey());
                    // The target is one level forward: recorded scale plus 0.1 and recorded y less
                    // one fourteenth of the height. Both are interpolated from the current shape.
                    float sx = endShape.getScaleX() + 0.1f;
                    float sy = endShape.getScaleY() + 0.1f;
                    float y = endShape.getY() - view.getMeasuredHeight() / 14;
                    sx = sx - (sx - entry.getValue().getScaleX()) * (1 - rate);
                    sy = sy - (sy - entry.getValue().getScaleY()) * (1 - rate);
                    view.setScaleX(sx);
                    view.setScaleY(sy);
                    view.setY(entry.getValue().getY() + (y - entry.getValue().getY()) * rate);
                }
            }
        });
        // manager.changed() runs when the throw-out ends or is cancelled.
        va.addListener(initChangeListener());
        va.setDuration(300);
        va.start();
    }

    /**
     * 反向移动，右滑呼出
     */
    private void moveIn(MotionEvent event, EventPoint first, EventPoint last) {
        // On a rightward drag, slides the parked previous card in from the left and straightens it
        // as the finger nears the right edge. At the same time the visible cards shrink and drop
        // toward one level deeper.
        Log.d("move-action", "moveIn");
        if (!manager.isRight() || manager.getLastHolder().itemView == null)
            return;
        final View itemView = manager.getLastHolder().itemView;
        // The parked card was hidden at layout, so it is shown as soon as the drag reaches here.
        itemView.setVisibility(View.VISIBLE);
        final RecommendManager.ViewShape shape = manager.getViewShape(itemView.getId());
        if (shape == null)
            return;
        final View listenView = manager.getListenHolder().itemView;
        final RecommendManager.ViewShape listenShape = manager.getViewShape(listenView.getId());
        if (listenShape == null)
            return;
        // Same measure as on release: rightward travel as a share of the room left to the right
        // edge, and 0 for leftward travel.
        final float ratio = event.getRawX() < first.getRawX() ? 0 : (event.getRawX() - first.getRawX()) / (getWidth() - first.getRawX());
        final float beginTranslationX = itemView.getTranslationX();
        // Interpolates between the recorded x of the previous card and of the top card by ratio,
        // and applies the result as translation.
        final float endTranslationX = shape.getX() + (listenShape.getX() - shape.getX()) * ratio;
        final float beginRotation = itemView.getRotation();
        // -15 degrees at ratio 0, rising to 0 at ratio 1.
        final float endRotation = maxRotation * -1 * (1 - ratio);
        ValueAnimator va = ValueAnimator.ofFloat(0, step10);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rate = (float) animation.getAnimatedValue() / step10;
                //移动
                itemView.setTranslationX(beginTranslationX + (endTranslationX - beginTranslationX) * rate);
                itemView.setRotation(beginRotation + (endRotation - beginRotation) * rate);
                // Leaves out the parked card and, when the stack is larger than the show count,
                // the deepest one or two cards, with the same bounds as initCardView for a
                // pull-in.
                int count = mRecyclerView.getChildCount() - (manager.getLast() == null ? 0 : 1);
                int index = 0;
                if (count > manager.getShowCount())
                    index = 2;
                else if (count > manager.getShowCount() - 1)
                    index = 1;
                for (int i = index; i < count; i++) {
                    View view = mRecyclerView.getChildAt(i);
                    // level 1 is the top card. Scale moves from one level above its own toward its
                    // own value as ratio grows. At ratio 0.5 the top card is scaled 0.95 and
                    // lowered by half a slot.
                    int level = count - i;
                    view.setScaleX((1 - 0.1f * level) + 0.1f * (1 - ratio) * rate);
                    view.setScaleY((1 - 0.1f * level) + 0.1f * (1 - ratio) * rate);
                    view.setTranslationY(((level + (ratio - 1) * rate) * itemView.getMeasuredHeight()) / 14);
                }
            }
        });
        // Zero duration applies the end state at once, as in moveOut.
        va.setDuration(0);
        va.start();
    }

    /**
     * 完成，呼出
     */
    private void moveInDone(MotionEvent event, EventPoint first, EventPoint last) {
        // Finishes the pull-in over 450 ms. The previous card slides to the top card's x with the
        // same bounce as moveOutCancel. During the first phase every other card moves one level
        // deeper.
        Log.d("move-action", "moveInDone");
        final View itemView = manager.getLastHolder().itemView;
        final View listenView = manager.getListenHolder().itemView;
        final RecommendManager.ViewShape shape = manager.getViewShape(listenView.getId());
        // Returns when the top card has no recorded shape.
        if (shape == null)
            return;
        final float startX = itemView.getX();
        final float moveX = listenView.getX() - itemView.getX();
        final float rotation = itemView.getRotation();
        final Map<Integer, RecommendManager.ViewShape> startMap = new HashMap<>();
        final Map<Integer, RecommendManager.ViewShape> endMap = new HashMap<>();
        // true selects the pull-in set of children.
        initCardView(startMap, endMap, true);
        ValueAnimator va = ValueAnimator.ofFloat(0, step150);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rate = (float) animation.getAnimatedValue();
                float step = itemView.getMeasuredHeight() / 50;
                //移动
                if (rate > step120) {
                    rate = (rate - step120) / (step150 - step120);
                    itemView.setRotation(0);
                    itemView.setX(startX + moveX - step * (1 - rate));
                } else if (rate > step100) {
                    rate = (rate - step100) / (step120 - step100);
                    itemView.setRotation(0);
                    itemView.setX(startX + moveX - step * rate);
                } else {
                    rate = rate / step100;
                    itemView.setRotation(rotation * (1 - rate));
                    //直接到达该点
                    itemView.setX(startX + moveX * rate);
                    for (Map.Entry<Integer, RecommendManager.ViewShape> entry : startMap.entrySet()) {
                        if (!endMap.containsKey(entry.getKey()))
                            continue;
                        RecommendManager.ViewShape endShape = endMap.get(entry.getKey());
                        View view = mRecyclerView.getChildAt(entry.getKey());
                        // One level back: recorded scale minus 0.1 and recorded y plus one
                        // fourteenth of the height. It is reached by the end of the first phase.
                        float sx = endShape.getScaleX() - 0.1f;
                        float sy = endShape.getScaleY() - 0.1f;
                        view.setScaleX(sx + (entry.getValue().getScaleX() - sx) * (1 - rate));
                        view.setScaleY(sy + (entry.getValue().getScaleY() - sy) * (1 - rate));
                        float y = endShape.getY() + itemView.getMeasuredHeight() / 14;
                        view.setY(entry.getValue().getY() + (y - entry.getValue().getY()) * rate);
                    }
                }
            }
        });
        va.addListener(initChangeListener());
        va.setDuration(450);
        va.start();
    }

    /**
     * 取消，撤回
     */
    private void moveInCancel(MotionEvent event, EventPoint first, EventPoint last) {
        // Sends the previous card back to its recorded position and a -15 degree tilt over 300 ms.
        // The cards behind return to their recorded shapes. Then the manager is reset and the card
        // is hidden again.
        Log.d("move-action", "moveInCancel");
        final View itemView = manager.getLastHolder().itemView;
        final RecommendManager.ViewShape shape = manager.getViewShape(itemView.getId());
        if (shape == null)
            return;
        final float startX = itemView.getX();
        final float moveX = shape.getX() - itemView.getX();
        final float rotation = itemView.getRotation();
        final Map<Integer, RecommendManager.ViewShape> startMap = new HashMap<>();
        final Map<Integer, RecommendManager.ViewShape> beginMap = new HashMap<>();
        initCardView(startMap, beginMap, false);
        ValueAnimator va = ValueAnimator.ofFloat(0, step100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // get the current animated float
                float rate = (float) animation.getAnimatedValue();
                //移动
                rate = rate / step100;
                float endRotation = rotation + (maxRotation * -1 - rotation) * rate;
                itemView.setRotation(endRotation);
                itemView.setX(startX + moveX * rate);
                for (Map.Entry<Integer, RecommendManager.ViewShape> entry : startMap.entrySet()) {
                    if (!beginMap.containsKey(entry.getKey()))
                        continue;
                    RecommendManager.ViewShape beginShape = beginMap.get(entry.getKey());
                    View view = mRecyclerView.getChildAt(entry.getKey());
                    view.setScaleX(entry.getValue().getScaleX() + (beginShape.getScaleX() - entry.getValue().getScaleX()) * rate);
                    view.setScaleY(entry.getValue().getScaleY() + (beginShape.getScaleY() - entry.getValue().getScaleY()) * rate);
                    view.setTranslationY(entry.getValue().getTranslationY() + (beginShape.getTranslationY() - entry.getValue().getTranslationY()) * rate);
                }
            }
        });
        va.addListener(initResetListener(itemView));
        va.setDuration(300);
        va.start();
    }

    /**
     * 初始化卡片shape集合
     */
    private void initCardView(Map<Integer, RecommendManager.ViewShape> startMap, Map<Integer, RecommendManager.ViewShape> beginMap, boolean isIn) {
        // Clears both maps and refills them. They are keyed by child index, so they are only valid
        // while the children keep their order.
        initMap(startMap);
        initMap(beginMap);
        int count = mRecyclerView.getChildCount();
        int index = 0;
        if (isIn) {//右滑
            // Pull-in leaves out the parked previous card. It starts at child 2 when more cards
            // exist than are shown, at child 1 when exactly the show count exist, and at child 0
            // otherwise.
            count = count - (manager.getLast() == null ? 0 : 1);
            if (count > manager.getShowCount())
                index = 2;
            else if (count > manager.getShowCount() - 1)
                index = 1;
            Logger.getLogger("card").info("initCardView end=" + count + " start=" + index + " showCount=" + manager.getShowCount());
        } else {//左滑
            // Throw-out leaves out the top card and, if present, the parked previous card. It
            // starts at child 1, skipping the deepest, when at least showCount cards remain. With
            // showCount 3 and five children including a previous card, children 1 and 2 are used.
            count = count - (manager.getLast() == null ? 1 : 2);
            index = count > manager.getShowCount() - 1 ? 1 : index;
        }
        for (int i = index; i < count; i++) {
            View view = mRecyclerView.getChildAt(i);
            // startMap holds the current transform and beginMap the shape recorded at layout. A
            // card without a recorded shape goes only into startMap and is skipped by the
            // animations.
            startMap.put(i, manager.createShape(view));
            RecommendManager.ViewShape shape = manager.getViewShape(view.getId());
            if (shape == null)
                continue;
            beginMap.put(i, shape);
        }
    }

    /**
     * Empties the given map before initCardView fills it.
     */
    private void initMap(Map<Integer, RecommendManager.ViewShape> map) {
        if (map == null)
            map = new HashMap<>();
        else map.clear();
    }

    /**
     * 动画结束监听
     */
    private Animator.AnimatorListener initChangeListener() {
        // Only the end callback acts. It calls manager.changed() once a done animation finishes or
        // is cancelled.
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                manager.changed();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    /**
     * 结束监听重置动画
     */
    private Animator.AnimatorListener initResetListener(View view) {
        // On end it resets the manager and, when given a view, hides it. moveInCancel passes the
        // previous card so that card is parked invisible again.
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                manager.reset();
                if (view != null)
                    view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    /**
     * A snapshot of a touch: x and y in the touched view's coordinates, and rawX and rawY in
     * screen coordinates.
     */
    protected class EventPoint {
        float x;
        float y;
        float rawX;
        float rawY;

        public EventPoint(MotionEvent event) {
            this.x = event.getX();
            this.y = event.getY();
            this.rawX = event.getRawX();
            this.rawY = event.getRawY();
        }

        public EventPoint(float x, float y, float rawX, float rawY) {
            this.x = x;
            this.y = y;
            this.rawX = rawX;
            this.rawY = rawY;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getRawX() {
            return rawX;
        }

        public float getRawY() {
            return rawY;
        }
    }

    /**
     * Measures how far the finger went toward the screen edge along the line of the drag, as a
     * fraction capped at 1.
     */
    private float getMoveRate(MotionEvent event, EventPoint first) {
        float originChangeX = event.getRawX() - first.getRawX();
        float originChangeY = event.getRawY() - first.getRawY();
        // Room to the edge the finger is heading for, separately on each axis.
        float change2XRate = originChangeX < 0 ? first.getRawX() : getWidth() - first.getRawX();
        float change2YRate = originChangeY < 0 ? first.getRawY() : getHeight() - first.getRawY();
        float changeX = change2XRate;
        //根据直线变化
        float changeY = Math.abs(changeX * originChangeY / originChangeX);
        if (changeY > change2YRate) {
            changeY = change2YRate;
            changeX = changeY * originChangeX / originChangeY;
        }
        // Example: width 1000, height 2000, press at (600, 1000), finger at (300, 1100). The edge
        // point is 600 left and 200 down, so the rate is 316.2 / 632.5 = 0.5.
        double originLen = Math.sqrt(originChangeX * originChangeX + originChangeY * originChangeY);
        double changeAllLen = Math.sqrt(changeX * changeX + changeY * changeY);
        double rate = originLen / changeAllLen;
        // Dragging past the edge still gives 1, so callers get a value between 0 and 1.
        rate = rate > 1 ? 1 : rate;
        return (float) rate;
    }

}
