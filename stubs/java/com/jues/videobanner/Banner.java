// Stand-in for the jues video banner (com.jues.videobanner), not served here: only the members this
// app calls.
package com.jues.videobanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * A pager of images and videos. A URL ending in a video extension becomes a JzvdStd player page,
 * anything else an image page loaded with Glide. While an image page is shown, the banner turns
 * to the next page after the image delay; a video page stays until the user swipes. A tap on an
 * image is a click on the banner itself.
 */
public class Banner extends FrameLayout {
    private static final String[] VIDEO_ENDINGS = {".mp4", ".3gp", ".m3u8", ".mov", ".flv", ".avi", ".mkv", ".webm"};

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<>();
    private int imageDelay = 3000;
    private boolean running;
    private PageSlideListener slideListener;

    /** Stops every video when the pages slide, so a video left behind does not keep playing. */
    private final VideoListener videoListener = new VideoListener() {
        @Override
        public void video() {
            Jzvd.releaseAllVideos();
        }
    };

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = urls.size();
            if (count > 1 && !isVideo(urls.get(viewPager.getCurrentItem()))) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new MediaPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (slideListener != null) {
                    slideListener.onPageScrolled();
                }
                scheduleNextPage();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImgDelyed(int imageDelay) {
        this.imageDelay = imageDelay;
    }

    public void startBanner() {
        running = true;
        scheduleNextPage();
    }

    public void setOnSlideListener(PageSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public VideoListener getVidoeListener() {
        return videoListener;
    }

    /** Shows the given URLs from the first page on. */
    public void dataChange(List<String> newUrls) {
        Jzvd.releaseAllVideos();
        urls.clear();
        if (newUrls != null) {
            urls.addAll(newUrls);
        }
        viewPager.setAdapter(new MediaPagerAdapter());
        viewPager.setCurrentItem(0, false);
        scheduleNextPage();
    }

    /** Stops the page turning and every video. */
    public void destroy() {
        running = false;
        removeCallbacks(turnPage);
        Jzvd.releaseAllVideos();
    }

    private void scheduleNextPage() {
        removeCallbacks(turnPage);
        if (running && urls.size() > 1) {
            postDelayed(turnPage, imageDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private static boolean isVideo(String url) {
        if (url == null) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String ending : VIDEO_ENDINGS) {
            if (path.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    public interface PageSlideListener {
        void onPageScrolled();
    }

    public interface VideoListener {
        void video();
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = urls.get(position);
            View page;
            if (isVideo(url)) {
                JzvdStd player = new JzvdStd(container.getContext());
                player.setUp(url, "");
                page = player;
            } else {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(url).into(imageView);
                imageView.setOnClickListener(v -> performClick());
                page = imageView;
            }
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
