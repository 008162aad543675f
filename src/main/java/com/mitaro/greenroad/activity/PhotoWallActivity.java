/*
 * Shows a paged, two-column grid of photos fetched through a presenter. Pull-down refresh comes
 * from a PtrClassicFrameLayout and bottom load-more from an XRefreshView. The two gestures and the
 * presenter callbacks share pageIndex, refreshing and loadingMore. A refresh sets refreshing and
 * resets to page 1; a load-more clears refreshing, sets loadingMore and advances the page.
 * showPhotos and onFailure then read refreshing to decide whether to replace or append and which
 * indicator to stop. Each grid item also has a save button that downloads its image and adds it to
 * the system image store.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.andview.refreshview.XRefreshView;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.PhotoWallBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.contract.PhotoWallContract;
import com.mitaro.greenroad.presenter.PhotoWallPresenter;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.widget.LoadMoreFooterView2;
import com.mitaro.greenroad.widget.NoDataFooterView;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PhotoWallActivity extends MvpActivity<PhotoWallContract.PhotoWallView, PhotoWallPresenter> implements XRefreshView.XRefreshViewListener, PhotoWallContract.PhotoWallView {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.ll_list)
    RecyclerView vLlList;
    @BindView(R.id.xrefreshview)
    XRefreshView vXrefreshview;
    /**
     * Bound to the looper of the thread that constructs the activity, and used only to delay the
     * footer swap in showPhotos.
     */
    Handler handler = new Handler();
    private LoadMoreAdapter<PhotoWallBean.DataBean> adapter;
    /**
     * A 1-based page number sent to the presenter as a string. Refresh resets it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * The adapter's backing list. It is changed in place and followed by notifyDataSetChanged, so
     * it must not be swapped for a new list object.
     */
    private List<PhotoWallBean.DataBean> photoList = new ArrayList<>();
    private String title = "照片墙";
    /**
     * Set by a pull-down refresh and cleared by a load-more, and otherwise left as is. It records
     * the last gesture, not whether a request is still pending.
     */
    private boolean refreshing = false;
    /**
     * True only while a load-more request is outstanding. It blocks pull-down refresh in
     * checkCanDoRefresh, and both result callbacks clear it.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        // Footer load-more is enabled, but pull-down on the XRefreshView is disabled, which leaves
        // pull-down refresh to the PtrClassicFrameLayout.
        vXrefreshview.setPullLoadEnable(true);
        vXrefreshview.setCustomFooterView(new LoadMoreFooterView2(this));
        vXrefreshview.setAutoRefresh(false);
        vXrefreshview.setPullRefreshEnable(false);
        // Requests page 1 directly while refreshing is still false. Its result is therefore
        // appended to the empty list and stops the load-more indicator.
        presenter.loadPhotos(String.valueOf(pageIndex));
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);

        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header) {
                // Refresh is allowed only when no load-more is running and the grid (vLlList, not
                // the passed content) is scrolled to its top.
                return !loadingMore && PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, vLlList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts from the first page
                refreshing = true;
                pageIndex = 1;
                // Re-enables load-more and restores the normal footer, undoing the state
                // showPhotos sets when hasData is 0.
                vXrefreshview.setPullLoadEnable(true);
                vXrefreshview.setCustomFooterView(new LoadMoreFooterView2(PhotoWallActivity.this));

                presenter.loadPhotos(String.valueOf(pageIndex));
            }
        });

        // Posted to the view's message queue, so it runs after this setup method returns.
        // autoRefresh(false) leads to onRefreshBegin and thus a page-1 request.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
        vXrefreshview.setXRefreshViewListener(this);
    }

    @Override
    protected void initListeners() {
        // Two photos per row.
        vLlList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LoadMoreAdapter<PhotoWallBean.DataBean>(R.layout.photo_wall_item, photoList) {
            @Override
            protected void convert(BaseViewHolder helper, final PhotoWallBean.DataBean item) {
                GlideImageHelper.loadImageWithPlaceholder(context, item.getImgUrl(), (ImageView) helper.getView(R.id.photo), GlideImageHelper.placeholder260x180);
                // The listener is set on every bind, so a recycled holder always saves the URL of
                // the item it currently shows.
                helper.getView(R.id.save_to_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveImage(item.getImgUrl());
                    }
                });
            }
        };
        // Inflating with a null parent leaves the root without layout params, so full-size params
        // are set before the view becomes the adapter's empty view.
        View view = getLayoutInflater().inflate(R.layout.activity_no_data, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
        vLlList.setAdapter(adapter);
    }

    private void saveImage(String imgUrl) {
        // A millisecond timestamp plus ".jpg", so saves made at different moments get distinct
        // names; overwrite(true) replaces any file that already has the name.
        final String fileName = System.currentTimeMillis() + ".jpg";
        RequestFactory.newDownload(this, imgUrl).fileName(fileName).overwrite(true).start(new DownloadListener() {
            @Override
            public void onDownloadError(int i, Exception e) {
                Log.i("photowall", "exception:" + e);
                showToastText("保存失败");
            }

            @Override
            public void onStart(int i, boolean b, long l, Headers headers, long l1) {

            }

            @Override
            public void onProgress(int i, int i1, long l, long l1) {

            }

            @Override
            public void onFinish(int i, String filePath) {
                try {
                    Log.i("photowall", "filePath:" + filePath);
                    // Copies the downloaded file into the system image store, with fileName as the
                    // title.
                    MediaStore.Images.Media.insertImage(getContentResolver(), filePath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Let the media scanner pick up the saved picture
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                showToastText("保存成功");
            }

            @Override
            public void onCancel(int i) {

            }
        });
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSlience) {
        refreshing = false;
        loadingMore = true;
        pageIndex++;
        presenter.loadPhotos(String.valueOf(pageIndex));
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void showPhotos(PhotoWallBean bean) {
        // Cleared first, so pull-down refresh is possible again whatever the result code.
        loadingMore = false;
        // Code 0 is success. A refresh replaces the list with the returned page and a load-more
        // appends it; either way the matching indicator stops before the grid is redrawn.
        if (bean.getCode() == 0) {
            try {

                if (refreshing) {
                    vLoadMoreListViewPtrFrame.refreshComplete();
                    photoList.clear();
                    photoList.addAll(bean.getData());
                } else {
                    vXrefreshview.stopLoadMore();
                    photoList.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (bean.getCode() == -400) {
            if (refreshing) {
                vLoadMoreListViewPtrFrame.refreshComplete();
            } else {
                vXrefreshview.stopLoadMore();
            }
            showToastText("暂无照片");
        } else {
            if (refreshing) {
                vLoadMoreListViewPtrFrame.refreshComplete();
            } else {
                vXrefreshview.stopLoadMore();
            }
            showToastText(bean.getMessage());
        }

        // Runs for every result code. When hasData is 0, load-more is turned off at once, and 500
        // ms later the footer becomes a NoDataFooterView; onRefreshBegin restores both.
        if (bean.getHasData() == 0) {
            vXrefreshview.setPullLoadEnable(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vXrefreshview.setCustomFooterView(new NoDataFooterView(PhotoWallActivity.this));
                }
            }, 500);
        }
    }

    @Override
    public void onFailure(int code) {
        // Stops the active indicator. A failed load-more steps pageIndex back so the same page is
        // requested again.
        loadingMore = false;
        if (refreshing) {
            vLoadMoreListViewPtrFrame.refreshComplete();
        } else {
            vXrefreshview.stopLoadMore();
            pageIndex--;
        }
    }

    @Override
    public void showMessage(String message) {
        showToastText(message);
    }
}
