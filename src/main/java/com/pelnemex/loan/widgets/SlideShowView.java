/*
 * Shows a looping image banner. initData picks either the supplied remote image strings or three
 * bundled drawables, builds one indicator dot per image, and attaches an adapter that reports a
 * near-endless page count and maps each page to an image by modulo. Auto play runs a single-thread
 * scheduler whose task only posts a message; the handler then moves the pager on its own thread,
 * and the page-change listener keeps currentItem and the dots in step. initData must run before
 * startPlay, because the task locks on viewPager.
 */
package com.pelnemex.loan.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.pelnemex.loan.R;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.ResourceIDUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Banner ViewPager that can switch pages automatically
 */
public class SlideShowView extends FrameLayout {

    /**
     * Kept from the constructor and used for every inflation, including pages built later by the
     * adapter.
     */
    private Context context;
    //interval between page switches, in seconds
    private final static int TIME_INTERVAL = 4;
    @SuppressWarnings("unused")
    private static int TIMES = 100;
    //is auto play or not
    public static boolean isAutoPlay = true;
    /**
     * Filled only when the bundled banners are used; each entry is a drawable id from
     * ResourceIDUtil.
     */
    private ArrayList<Integer> urlList; //local drawable ids
    /**
     * Holds the caller's list itself, not a copy, so later changes to it reach the adapter.
     */
    private ArrayList<String> picList;  //remote image urls
    //ViewPager
    private ViewPager viewPager;
    //indicator dots
    private List<View> dotViewsList;
    //index of the current page
    private int currentItem = 0;
    //image count
    public static int IMAGE_COUNT = 0;
    //runs the auto play task
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Kept in a field so the handler's message 2 can ask it to redraw its pages.
     */
    private MyPagerAdapter mAdapter;
    //click callback
    private doOnClick doOnClickAction;
    private RequestManager glide;
    //page scroll duration
    public static int SPEED = 500;

    //playing state
    private boolean isPlaying = false;

    /**
     * LOCAL_PIC and REMOTE_PIC are the two values type takes in initUI; type stays 0 until initUI
     * runs.
     */
    private int LOCAL_PIC = 1;
    private int REMOTE_PIC = 2;
    private int type = 0;

    /**
     * Stores only the context; nothing is inflated until initData is called.
     */
    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * startPlay
     */
    public void startPlay() {
        // The first page change comes 1 second after this call, then one every TIME_INTERVAL
        // seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, TIME_INTERVAL, TimeUnit.SECONDS);
        isPlaying = true;
    }

    /**
     * restartPlay
     */
    public void restartPlay() {
        // Unlike startPlay, the first page change waits a full TIME_INTERVAL. A new executor
        // replaces the field on each call, so stopPlay shuts down the one from the latest call.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), TIME_INTERVAL, TIME_INTERVAL, TimeUnit.SECONDS);
        isPlaying = true;
    }

    /**
     * stopPlay
     */
    public void stopPlay() {
        // isPlaying is cleared only when a live executor is shut down; calling this before any
        // start leaves it unchanged.
        if (scheduledExecutorService != null) {
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdown();
                isPlaying = false;
            }
        }
    }

    public boolean getPlayingStatus() {
        return isPlaying;
    }

    /**
     * Call once, after the layout has a context and before startPlay; it inflates the layout and
     * builds the dots and the adapter.
     */
    public void initData(RequestManager glide, ArrayList<String> picList, doOnClick action) {
        this.glide = glide;
        this.picList = picList;
        this.urlList = new ArrayList<>();
        this.doOnClickAction = action;
        this.dotViewsList = new ArrayList<>();
        initUI(context);
    }

    private void initUI(Context context) {
        LayoutInflater.from(context).inflate(R.layout.roll_img_view, this,
                true);
        LinearLayout panelPoints = (LinearLayout) findViewById(R.id.panel_points);

        // A null or empty list, or a first entry of "0", switches to the three bundled banner
        // drawables.
        if (picList == null || picList.size() == 0 || picList.get(0).equals("0")) {
            type = LOCAL_PIC; //fall back to bundled banners
            urlList = new ArrayList<>();
            urlList.add(ResourceIDUtil.getDrawableId(context, "banner1"));
            urlList.add(ResourceIDUtil.getDrawableId(context, "banner2"));
            urlList.add(ResourceIDUtil.getDrawableId(context, "banner3"));
        } else {
            type = REMOTE_PIC; //remote images
        }

        // The dots are rebuilt to match the chosen list, so their count equals the image count.
        panelPoints.removeAllViews();
        int size = 0;
        if (type == LOCAL_PIC) {
            size = urlList.size();
        } else if (type == REMOTE_PIC) {
            size = picList.size();
        }

        for (int i = 0; i < size; i++) {
            View dotItem = LayoutInflater.from(context).inflate(R.layout.roll_img_view_item, null);
            // The dot size and margins are given to LinearLayout.LayoutParams, which reads them as
            // pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 8;
            params.rightMargin = 8;
            panelPoints.addView(dotItem, params);
            dotViewsList.add(dotItem);

            // Only the first dot starts selected; the page at size * 20 maps to image 0, so the
            // two agree.
            if (i == 0) {
                dotItem.setBackgroundResource(R.drawable.shape_oval_selected);
            } else {
                dotItem.setBackgroundResource(R.drawable.shape_oval_unselected);
            }
        }

        // viewPager must be set before initViewPagerScroll, which reads its context and swaps its
        // scroller.
        viewPager = (ViewPager) findViewById(R.id.viewpager_main);
        initViewPagerScroll();
        viewPager.setFocusable(true);
        mAdapter = new MyPagerAdapter();
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
        // Starting deep into the page range lets the user swipe backward at once. With 3 images
        // the pager opens on page 60, and 60 % 3 = 0 shows the first image.
        viewPager.setCurrentItem(size * 20);
    }

    /**
     * Moves to the next page
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            // Fails if viewPager is still null, which is why initData has to come first.
            synchronized (viewPager) {
                Message message = new Message();
                message.what = 1;
                // The page change itself is not made on this scheduler thread; the message hands
                // it to the handler.
                handler.sendMessage(message);
            }
        }
    }

    /**
     * A Handler made with no arguments uses the looper of the thread that builds this view, so
     * pager calls made here run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Drops a tick that was queued before stopPlay, so the banner does not move
                    // after playback stops.
                    if (!scheduledExecutorService.isShutdown()) {
                        // Moves on from the last page the user chose, since onPageSelected keeps
                        // currentItem updated.
                        viewPager.setCurrentItem(++currentItem);
                    }
                    break;
                }
                // Message 2 asks the adapter to rebuild its pages, as after a change to the image
                // list.
                case 2: {
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    };

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * This is the listener's own flag and shadows the static isAutoPlay. It is set when a
         * scroll settles and cleared when a drag starts.
         */
        boolean isAutoPlay = false;

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Keeping this in step means auto play resumes from a page the user swiped to.
            currentItem = pos;
            for (int i = 0; i < dotViewsList.size(); i++) {
                // The dot index is the page modulo the dot count. With 3 dots, page 61 selects dot
                // 1.
                if ((pos % dotViewsList.size()) == i) {
                    dotViewsList.get(i).setBackgroundResource(R.drawable.shape_oval_selected);
                } else {
                    dotViewsList.get(i).setBackgroundResource(R.drawable.shape_oval_unselected);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Wrapping is checked only on IDLE, and only when the last state change was a drag
            // without a settle.
            switch (state) {
                // dragging
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING: // settling
                    isAutoPlay = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE: // idle
                    // wrap around at either end when not settling
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                        // When a drag ends on the last page without settling, the pager jumps back
                        // to page 0.
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        // A drag that ends on page 0 jumps to the last page, so the user can go on
                        // swiping backward.
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

    }

    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The near-endless count gives the loop: no real end is reached, and instantiateItem
            // folds each position back into the image list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position0) {
            // A Java remainder keeps the sign, so a negative position is shifted up. With 3
            // images, -1 % 3 = -1, which becomes 2.
            int position = position0;
            if (type == LOCAL_PIC) {
                position %= urlList.size();
                if (position < 0) {
                    position = urlList.size() + position;
                }
            } else if (type == REMOTE_PIC) {
                position %= picList.size();
                if (position < 0) {
                    position = picList.size() + position;
                }
            }

            // Each page gets a newly inflated view; destroyItem removes it from the pager once it
            // leaves the cached range.
            View imgView = LayoutInflater.from(context).inflate(R.layout.pager_item_banner, null);
            ImageView img_item = (ImageView) imgView.findViewById(R.id.img_item);
            if (type == LOCAL_PIC) {
                CommonUtils.GlideLoadImage(glide, urlList.get(position), img_item);
            } else if (type == REMOTE_PIC) { //url
                CommonUtils.GlideLoadImage(glide, picList.get(position), img_item);
            }

            ((ViewPager) container).addView(imgView);
            // The click reports the index within the image list, not the pager position, so
            // callers get a value from 0 to size - 1.
            final int finalPosition = position;
            img_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == LOCAL_PIC) {
                        // The click is passed on only when the active list is non-empty and its
                        // first entry is not "0".
                        if (urlList != null && !urlList.isEmpty()) {
                            if (!urlList.get(0).equals("0")) {
                                doOnClickAction.doOnClickItem(finalPosition);
                            }
                        }
                    } else if (type == REMOTE_PIC) {
                        if (picList != null && !picList.isEmpty()) {
                            if (!picList.get(0).equals("0")) {
                                doOnClickAction.doOnClickItem(finalPosition);
                            }
                        }
                    }
                }
            });
            return imgView;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no adapter state, so the pages are rebuilt from
            // the lists.
            return null;
        }
    }

    /**
     * Stops playback while a finger is down or moving and restarts it on release; returning false
     * lets the pager still get the touch.
     */
    private class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                stopPlay();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                restartPlay();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                stopPlay();
            }
            return false;
        }
    }

    /**
     * Receives the wrapped image index of a tapped banner.
     */
    public interface doOnClick {
        void doOnClickItem(int idx);
    }

    /**
     * Reflection puts a ViewPagerScroller, set to SPEED, in place of the pager's private scroller,
     * so SPEED must be set before initData.
     */
    private void initViewPagerScroll() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext());
            scroller.setSpeed(SPEED);
            // If the field is missing or cannot be set, the exception is ignored and the pager
            // keeps its default scroller.
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
