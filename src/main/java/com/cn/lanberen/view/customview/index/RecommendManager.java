/*
 * Keeps a card-stack window over a list of feed items for an adapter. imgPosition marks the top
 * card, and getItemCount and getImageListByPosition map adapter positions onto the list. When
 * imgPosition > 0, the previous item is included as one extra card at adapter position 0. Touch
 * handling calls setDirection with x coordinates to lock a swipe direction, then changed() moves
 * imgPosition, clamps it, clears the direction and refreshes the adapter. Holders and
 * view-geometry snapshots are kept for the animating views.
 */
package com.cn.lanberen.view.customview.index;

import android.util.Log;
import android.view.View;

import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.view.fragment.index.ReCommendFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class RecommendManager {




    /**
     * A private copy filled by addAll, so later changes to the caller's list do not show here.
     */
    private List<FollowBaseBean.FollowBean.FollowItem> imageList = new ArrayList<>();
    public static final Integer DIRECTION_LEFT = 1;
    public static final Integer DIRECTION_RIGHT = 2;
    private static final Integer DIRECTION_NULL = 0;

    private ReCommendFragment.TestAdapter adapter;

    public RecommendManager(ReCommendFragment.TestAdapter adapter, List<FollowBaseBean.FollowBean.FollowItem> followItems) {
        imageList.addAll(followItems);
        this.adapter = adapter;
        this.direction = DIRECTION_NULL;
    }

    private int imgPosition = 0;

    public int getImgPosition() {
        return imgPosition;
    }

    /**
     * New data restarts the stack at the first item; addData appends and keeps the current
     * position.
     */
    public void setData(List<FollowBaseBean.FollowBean.FollowItem> followItems){
        imgPosition = 0;
        imageList.clear();
        imageList.addAll(followItems);
        adapter.notifyDataSetChanged();
    }
    public void addData(List<FollowBaseBean.FollowBean.FollowItem> followItems){
        imageList.addAll(followItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of the card before the top card, or null at the start, which signals that
     * no extra back card exists.
     */
    public Integer getLast() {
        if (imgPosition == 0) {
            return null;
        }
        return imgPosition - 1;
    }

    private final int showCount = 3;
    /**
     * Shows up to showCount cards plus one queued card, plus one back card when imgPosition > 0.
     * With 10 items: position 0 gives 4, position 7 gives 3+1=4, position 8 gives 2+1=3, and
     * position 9 gives 1+1=2.
     */
    public int getItemCount() {
        int count ;

        if (imgPosition < imageList.size() - getShowCount()) {
            count = getShowCount() + 1;
        }
        else if(imgPosition==imageList.size() - getShowCount()){
            count = getShowCount();
        }
        else {
            count = imageList.size() - imgPosition;
        }
        if (getLast() != null) {
            //有前往前偏移一张
            count += 1;
        }
        return count;
    }

    public int getShowCount() {
        return showCount;
    }

    /**
     * 获取第几张的图片
     *
     * @param pos
     * @return
     */
    public FollowBaseBean.FollowBean.FollowItem getImageListByPosition(int pos) {
        // Adapter positions are shifted by one when a back card exists. At imgPosition 2, pos 0
        // maps to item 1, the back card, and pos 1 maps to item 2.
        Integer last = getLast();
        if (last != null) {
            //如果前面有一张则向后偏移一
            pos -= 1;
        }
        if (imgPosition + pos > imageList.size() - 1) {
            // 因为imgPosition可能会+1，所以有可能会越界
            return null;
        }
        if (imgPosition + pos < 0) {
            // 当考虑向前偏移，有可能越界
            return null;
        }
        return imageList.get(imgPosition + pos);
    }

    public void changed() {
        getListenHolder().getPosition();

        // A left swipe moves to the next card and a right swipe to the previous one; with no
        // direction set, only the clamp and the refresh run.
        if (isLeft()) {
            if (imageList.size() - imgPosition < showCount) {
                // Only logs when fewer than showCount items remain from the top card.
                Log.d("loadMore","++++++++++imgPosition"+imgPosition);
            }
            imgPosition++;
        } else if (isRight()) {
            imgPosition--;
        }
        this.direction = DIRECTION_NULL;
        // Clamps to the last item. For example, with 5 items at position 4, a left swipe reaches 5
        // and is pulled back to 4.
        if (imgPosition<0){
            imgPosition = 0;
        }else if (imgPosition>=imageList.size()-1){
            imgPosition = imageList.size()-1;
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * 重置View的状态
     */
    public void reset() {
        adapter.notifyDataSetChanged();
        direction = DIRECTION_NULL;
    }

    /**
     * Field initializers run before the constructor body, so this null is replaced by
     * DIRECTION_NULL. isLeft and isRight unbox the value and would throw if it were null.
     */
    private Integer direction = null;

    public boolean isLeft() {
        return direction.intValue() == DIRECTION_LEFT.intValue();
    }

    public boolean isRight() {
        return direction.intValue() == DIRECTION_RIGHT.intValue();
    }

    public void setDirection(float eventX, float firstX) {
        // Moves under 5 px are ignored, so a tap or jitter does not choose a direction.
        if (Math.abs(eventX - firstX) < 5) {
            return;
        }
        final int direction = eventX < firstX ? DIRECTION_LEFT : DIRECTION_RIGHT;
        Logger.getLogger("card").info("move setDirection direction=" + direction+ "  this.direction="+this.direction+ "  this.imgPosition="+imgPosition+ "  this.imageList.size()="+imageList.size());
        // A direction is set only while none is pending, so the first qualifying move locks the
        // gesture until changed() or reset() clears it. A right swipe is accepted only when
        // imgPosition > 0.
        if (direction == DIRECTION_LEFT&&this.direction.intValue() == DIRECTION_NULL.intValue()) {
            if (imgPosition <=imageList.size()-1){
                this.direction = direction;
            }else{
                this.direction = DIRECTION_RIGHT;
            }
        } else if (direction == DIRECTION_RIGHT &&imgPosition>0
                && this.direction.intValue() == DIRECTION_NULL.intValue()) {
            if(imgPosition>0){
                this.direction = direction;
            }else{
                this.direction = DIRECTION_LEFT;
            }

        }
    }


    private ReCommendFragment.TestAdapter.ViewHolder listenHolder;
    private ReCommendFragment.TestAdapter.ViewHolder lastHolder;

    /**
     * Mirrors the offset in getImageListByPosition. At the start, position 0 is the top card and
     * listens for drags. Later, position 0 is the back card and position 1 listens.
     */
    public void setHolder(ReCommendFragment.TestAdapter.ViewHolder holder, int position) {
        if (position == 1) {
            if(imgPosition>0){
                listenHolder = holder;
            }
        } else if(position == 0){
            if(imgPosition == 0){
                listenHolder = holder;
            }else if(imgPosition>0){
                lastHolder = holder;
            }
        }

    }

    /**
     * 用于获得最前面的View
     *
     * @return
     */
    public ReCommendFragment.TestAdapter.ViewHolder getLastHolder() {
        return lastHolder;
    }

    /**
     * 获取监听拖动的View
     *
     * @return
     */
    public ReCommendFragment.TestAdapter.ViewHolder getListenHolder() {
        return listenHolder;
    }

    public void onManagerClick() {

    }
    /**
     * Null until setViewShape first runs, and again after clearViewShape; getViewShape then
     * returns null.
     */
    private Map<Integer, ViewShape> viewShape = null;
    /**
     * Snapshot of a view's position, size, scale and vertical translation at capture time; later
     * changes to the view are not reflected.
     */
    public class ViewShape {
        private float x;
        private float y;
        private float width;
        private float height;
        private float scaleX;
        private float scaleY;
        private float translationY;
        private Integer id;

        private ViewShape(View view) {
            this.x = view.getX();
            this.y = view.getY();
            this.width = view.getWidth();
            this.height = view.getHeight();
            this.scaleX = view.getScaleX();
            this.scaleY = view.getScaleY();
            this.translationY = view.getTranslationY();
            this.id = view.getId();
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public Integer getId() {
            return id;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getTranslationY() {
            return translationY;
        }
    }

    public void clearViewShape() {
        viewShape = null;
    }

    public void setViewShape(View view) {
        if (this.viewShape == null) {
            this.viewShape = new HashMap<>();
        }
        // Keyed by view id, so a second view with the same id replaces the earlier snapshot.
        viewShape.put(view.getId(), new ViewShape(view));
    }

    public ViewShape getViewShape(int viewId) {
        if (viewShape == null) {
            return null;
        }
        return viewShape.get(viewId);
    }
    /**
     * Builds a snapshot without storing it in the map.
     */
    public ViewShape createShape(View view) {
        return new ViewShape(view);
    }

}
