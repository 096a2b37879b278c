// Stand-in for ZoomPreviewPicture (com.previewlibrary), not served here: only the members this app calls.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.view.PhotoFragment;

import java.util.ArrayList;

/**
 * Full-screen pictures on black, one page each, with "n/total" above them. Must be declared in
 * the app's manifest.
 */
public class GPreviewActivity extends FragmentActivity {
    static final String EXTRA_URLS = "preview_urls";
    static final String EXTRA_INDEX = "preview_index";
    static final String EXTRA_SINGLE_FLING = "preview_single_fling";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        final boolean singleFling = getIntent().getBooleanExtra(EXTRA_SINGLE_FLING, false);

        // Pages appear at once, with no zoom-in from the tapped thumbnail. The library instead
        // animates each picture out of its thumbnail's position on screen.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        int top = (int) (32 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = top;
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(urls.get(position), singleFling);
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index, false);
        indicator.setText((index + 1) + "/" + urls.size());
    }

    @Override
    protected void onDestroy() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(this);
        }
        super.onDestroy();
    }
}
