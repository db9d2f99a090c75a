/*
 * Full-screen picture viewer: onCreate reads the URL list and the start position from the intent
 * and gives a ViewPager an adapter that builds one ImageView per page, each closing the activity
 * on tap. A page listener keeps the "n/total" label in step as the user swipes, and the label is
 * also set once by hand for the opening page.
 */
package com.cn.lanberen.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.utils.ImageLoader;

import java.util.List;

/**
 * A feed's pictures full screen (PAGE_DATE: the URLs), opened at "position"; swipe between them, a tap closes.
 */
public class PicViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_pic_view_layout);
        // Unchecked cast; the caller must put a Serializable List<String> under PAGE_DATE, since a
        // missing extra leaves urls null and the first urls.size() throws.
        final List<String> urls = (List<String>) getIntent().getSerializableExtra(AppContast.PAGE_DATE);
        final TextView tvIndex = (TextView) findViewById(R.id.tv_pic_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_pic);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView itself, so a view matches only the object it
                // was returned as.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PicViewActivity.this);
                ImageLoader.getInstance().load(imageView, urls.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager only tracks the returned key; the view has to be added to the
                // container here to be shown.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed here, so returning to one builds a new
                // ImageView and loads its URL again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based: selecting position 2 of 5 URLs reads "3/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Defaults to 0 when the intent has no "position".
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // ViewPager fires onPageSelected only when the item changes, so for position 0 no callback
        // comes and this line alone sets the label; for other positions it sets the same text
        // twice.
        tvIndex.setText((position + 1) + "/" + urls.size());
    }
}
