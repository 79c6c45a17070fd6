/*
 * Shows a three-page full-screen intro before the main screen. initView first measures the
 * display, then gives the pager an adapter that builds one Fresco image view per page from
 * drawable resource URIs sized to the screen. A page listener shows the enter button only on the
 * last page. Tapping it records "firstEnter" as true and opens MainActivity. onDestroy tears the
 * pager down before the activity goes away.
 */
package com.pelnemex.loan.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.widgets.MyJazzyViewPager;

public class GuideActivity extends BaseFragmentActivity {

    @BindView(R.id.viewPager)
    MyJazzyViewPager viewPager;
    @BindView(R.id.btn_trans_enter)
    View btnTransEnter;
    /**
     * Drawable ids, one per page; its length drives both getCount and the last-page check.
     */
    private int[] mImgIds;
    @BindView(R.id.tv_enter)
    TextView tv_enter;

    private ViewGroup.LayoutParams layoutParams;
    /**
     * pwidth and pheight stay 0 until getDisplayInfomation runs, so it must be called before
     * layoutParams and ResizeOptions are built.
     */
    private int pwidth = 0;//屏幕宽px
    private int pheight = 0;
    /**
     * Shared by all pages and overwritten on every instantiateItem call, so it only holds the most
     * recently built page's URI.
     */
    private Uri imageUri;

    @Override
    protected void onDestroy() {
        // Clears the pager's child views and listeners and drops the reference, then swaps in an
        // empty layout before super runs, so the page views are detached from the window.
        if (viewPager != null) {
            viewPager.removeAllViewsInLayout();
            viewPager.removeAllViews();
            viewPager.clearOnPageChangeListeners();
            viewPager = null;
        }
        setContentView(R.layout.null_layout);
        super.onDestroy();
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        getDisplayInfomation();
        // One LayoutParams instance sized to the full screen is reused by every page view.
        layoutParams = new ViewGroup.LayoutParams(pwidth, pheight);
        mImgIds = new int[3];
        mImgIds[0] = R.drawable.ic_guide1;
        mImgIds[1] = R.drawable.ic_guide2;
        mImgIds[2] = R.drawable.ic_guide3;
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            //            选项卡 添加图片
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final SimpleDraweeView img = new SimpleDraweeView(GuideActivity.this);
                img.setLayoutParams(layoutParams);
                imageUri = Uri.parse("res://com.pelnemex.loan/" + mImgIds[position]);
                PipelineDraweeControllerBuilder controller = Fresco.getDraweeControllerBuilderSupplier().get().setCallerContext(null).setUri(imageUri).setOldController(img.getController());
                // Asks Fresco to decode the bitmap downscaled to the screen size rather than at
                // the drawable's full resolution.
                ResizeOptions resizeOptions = new ResizeOptions(pwidth, pheight);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri).setResizeOptions(resizeOptions).build();
                controller.setImageRequest(request);
                img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                img.setController(controller.build());
                container.addView(img);
                // Registers the new page view with the pager under its position.
                viewPager.setObjectForPosition(img, position);
                // Right after the controller is set up, this URI is evicted from Fresco's memory,
                // disk and combined caches.
                Fresco.getImagePipeline().evictFromMemoryCache(imageUri);
                Fresco.getImagePipeline().evictFromDiskCache(imageUri);
                Fresco.getImagePipeline().evictFromCache(imageUri);
                return img;
            }

            @Override
            public int getCount() {
                return mImgIds.length;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images only position 2 counts as last: the button appears there with
                // its click handler, and every other page hides it and drops the handler.
                if (position == (mImgIds.length - 1)) {

                    btnTransEnter.setVisibility(View.VISIBLE);
                    btnTransEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records under "firstEnter" that the guide has been seen. CLEAR_TOP
                            // plus finish() means Back from MainActivity won't return here.
                            SPUtil.putBoolean(GuideActivity.this, "firstEnter", true);
                            // 在引导页，点击 立即体验 跳转到主界面
                            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    btnTransEnter.setVisibility(View.GONE);
                    btnTransEnter.setOnClickListener(null);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutID() {
        // requestWindowFeature only takes effect before the content view is set, so it is called
        // while the layout id is being supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_guide;
    }

    private void getDisplayInfomation() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Point size = new Point();
        // From API 17, getRealSize includes areas such as the navigation bar; older versions fall
        // back to getSize, which excludes them.
        if (currentapiVersion >= 17) {
            this.getWindowManager().getDefaultDisplay().getRealSize(size);
        } else {
            this.getWindowManager().getDefaultDisplay().getSize(size);
        }
        pwidth = size.x;
        pheight = size.y;
    }

}
