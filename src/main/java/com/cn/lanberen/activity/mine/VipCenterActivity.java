/*
 * Fills a grid with three fixed membership cards and shows the chosen card's name and price in the
 * two text views above it. Names and prices are parallel lists that share one index. The grid
 * adapter fills cell pos from both lists, and a tap on a cell passes its position to showCard.
 * initDate makes the same call with position 0.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomGridView;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * 会员中心: the membership cards (as RegisterVipActivity offers them); a tapped card shows above
 * the grid, and submit opens the membership form.
 */
public class VipCenterActivity extends BaseActivity<BasePresenter> implements IView {

    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_vip_card)
    TextView tvVipCard;
    @BindView(R.id.myGrid)
    CustomGridView myGrid;

    /**
     * This list runs parallel to prices, with index i of each describing one card. Both lists must
     * keep the same length and order.
     */
    private final List<String> cards = Arrays.asList("钻石会员卡", "白金会员卡", "白银会员卡");
    /**
     * Prices are only ever shown as text after a ¥ sign and are never parsed. For example, index 1
     * shows 白金会员卡 at ¥39800.
     */
    private final List<String> prices = Arrays.asList("69800", "39800", "19800");

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_vip_center);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        setTitle("会员中心");
        // The adapter's pos can index prices because the grid's items are exactly the cards list.
        myGrid.setAdapter(new CommonAdapter<String>(this, cards, R.layout.item_vip_card) {
            @Override
            public void convert(ListViewHolder holder, String item, int pos) {
                ((TextView) holder.getView(R.id.tv_card_name)).setText(item);
                ((TextView) holder.getView(R.id.tv_card_price)).setText("¥" + prices.get(pos));
            }
        });
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCard(position);
            }
        });
    }

    @Override
    protected void initDate() {
        // Fills the header with the first card before any tap.
        showCard(0);
    }

    /**
     * position comes either from the three-cell grid or from initDate's 0, so it is always a valid
     * index into both lists.
     */
    private void showCard(int position) {
        tvVipType.setText(cards.get(position));
        tvVipCard.setText("¥" + prices.get(position));
    }

    public void onViewClicked() {
        startActivity(new Intent(this, RegisterVipActivity.class));
    }
}
