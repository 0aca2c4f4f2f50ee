/*
 * Shows the home screen: a carousel of server-supplied pictures with page dots and a timed
 * auto-advance, four tiles that open list screens, and three buttons that start a camera code
 * scan. The picture list is requested from the server, matched by type against a local database
 * cache, and re-downloaded only where the cache is stale or its file won't load. Page views and
 * their item records are built on the network callback's thread, then bound to the ViewPager on
 * the UI thread. A Handler message loop and the isRunning flag drive the auto-advance, and the
 * page listener re-arms or pauses it.
 */
package com.dalbetix.jiayinprint.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cncom.app.okpermission.PermissionLauncher;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.HomePictureItem;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonConvert;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.RPbHomePictureListClass;
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;
import com.dalbetix.jiayinprint.UtilTools.PictureConvertBitmap;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.HomePichtureData;
import com.dalbetix.jiayinprint.activity.CollectListActivity;
import com.dalbetix.jiayinprint.activity.GoodListActivity;
import com.dalbetix.jiayinprint.activity.SmokeListActivity;
import com.dalbetix.jiayinprint.activity.TemplateListActivity;
import com.dalbetix.jiayinprint.adapter.ImageAdapter;
import com.dalbetix.jiayinprint.databinding.FragmentHomeBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Listens for clicks on the tiles and scan buttons itself, so all seven views share the one
 * onClick dispatch.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private FragmentHomeBinding binding;
    private ImageAdapter imageAdapter;
    /**
     * Carousel page views, one per server picture, in server order; the same index in
     * thomePictureItems is that page's record.
     */
    private ArrayList<ImageView> mList = new ArrayList<>();
    /**
     * Gates rescheduling of the auto-advance tick; once false, the current tick still moves a page
     * but queues no further one.
     */
    private boolean isRunning = false;
    /**
     * Records shown in the carousel; written back whole to the local database when any entry was
     * downloaded again.
     */
    ArrayList<HomePictureItem> thomePictureItems = new ArrayList<>();
    /**
     * Message 0 is the auto-advance tick, and at most one is kept pending because each scheduling
     * site removes or follows the previous one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Moves one page forward from the current item, e.g. from page 2 to page 3; the dot
            // index is folded back to the list size in onPageScrolled.
            int index = binding.viewpager.getCurrentItem() + 1;
            binding.viewpager.setCurrentItem(index);
            if (isRunning) {
                // Four seconds between pages; the loop keeps itself alive only while isRunning
                // holds.
                handler.sendEmptyMessageDelayed(0, 4000);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        binding.linearLayoutTemplateItem1.setOnClickListener(this);
        binding.linearLayoutTemplateItem2.setOnClickListener(this);
        binding.linearLayoutTemplateItem3.setOnClickListener(this);
        binding.linearLayoutTemplateItem4.setOnClickListener(this);

        // A recreated view (e.g. back from the back stack) builds its pages and dots afresh.
        mList.clear();
        thomePictureItems.clear();
        try {
            // Only starts the request; pages, dots and the first tick appear later from the
            // response callback, and a failed request leaves the carousel empty.
            initHomeShowPicListData();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before the pages exist so that the first tick scheduled after loading keeps
        // rescheduling itself.
        isRunning = true;
        binding.viewpager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Any page change, manual or automatic, drops the pending tick and queues
                        // a fresh one, so the next advance always comes a full four seconds after
                        // the last selection.
                        if (handler.hasMessages(0)) {
                            handler.removeMessages(0);
                        }
                        isRunning = true;
                        handler.sendEmptyMessageDelayed(0, 4000);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        try {
                            // Folds the pager position onto the dot range, e.g. with 3 pictures
                            // position 7 gives dot 1; with no pictures the modulo throws and the
                            // empty catch ignores it.
                            int newPosition = (position) % mList.size();
                            newPosition = newPosition < 0 ? newPosition
                                    + mList.size() : newPosition;
                            swichHomePoint(newPosition);
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // A drag pauses the loop by clearing the flag and the pending tick;
                        // onPageSelected sets it running again once the drag settles on a page.
                        isRunning = false;
                        if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                            if (handler.hasMessages(0)) {
                                handler.removeMessages(0);
                            }
                        }
                    }
                });

        binding.btgoodscan.setOnClickListener(this);
        binding.btsomkescan.setOnClickListener(this);
        binding.btpayscan.setOnClickListener(this);

        return root;
    }

    private void showViewPosLayer(View viewspos)
    {
        if(ConstantClass.goodcode.equals("") && ConstantClass.paycode.equals("") && ConstantClass.username.equals(""))
        {

        }

    }

    /**
     * Posts one request and does all matching, downloading and file writing inside the response
     * callback, then hands the finished lists to the UI thread.
     */
    private void initHomeShowPicListData() {
        OkHttp3Handle okHttp3Handle = new OkHttp3Handle();
        HashMap<String, String> params = new HashMap<>();

        // The server picks its operation from this method parameter.
        params.put("method", "homePictureList.get");

        okHttp3Handle.nonSyncPost(params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // The local cache is read before the response body so that each server item
                    // can be compared with its cached record by type.
                    HomePichtureData homePichtureData = new HomePichtureData(getActivity());
                    ArrayList<HomePictureItem> mhomePictureItems = homePichtureData.readToDatabase();
                    // The body is read fully into a string here, then closed on the next line.
                    RPbHomePictureListClass mRPbHomePictureListClass = JsonConvert.fromJson(response.body().string(), RPbHomePictureListClass.class);
                    response.body().close();

                    boolean isExistSE = false;
                    boolean isNeedUpdateList = false;

                    // The server list decides which pictures are shown and in what order; cached
                    // records whose type the server no longer sends are neither shown nor kept
                    // when the list is rewritten.
                    for(int i = 0; i < mRPbHomePictureListClass.data.size();++i)
                    {
                        isExistSE = false;

                        for(int j=0; j < mhomePictureItems.size();++j)
                        {
                            // The first cached record with the same type is taken as the match,
                            // and the break below ends the search there.
                            if(mRPbHomePictureListClass.data.get(i).type.equals(mhomePictureItems.get(j).type))
                            {
                                // An unchanged update value means the cached file can be reused,
                                // provided it still decodes.
                                if(mRPbHomePictureListClass.data.get(i).update.equals(mhomePictureItems.get(j).update))
                                {
                                    // A null bitmap here means the cached file is gone or
                                    // unreadable, which leads to the re-download branch below.
                                    Bitmap mbitmap = PictureConvertBitmap.GetLocalOrNetBitmap(mhomePictureItems.get(j).path);

                                    if(mbitmap != null)
                                    {
                                        thomePictureItems.add(mhomePictureItems.get(j));
                                        ImageView imageView = new ImageView(getActivity());
                                        imageView.setImageBitmap(mbitmap);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        mList.add(imageView);
                                    }else{
                                        // The cache entry is current but its file failed to load,
                                        // so the picture is fetched again from the server and the
                                        // list is marked for rewriting.
                                        HomePictureItem thomePictureItem = new HomePictureItem();
                                        thomePictureItem.name = mRPbHomePictureListClass.data.get(i).name;
                                        thomePictureItem.type = mRPbHomePictureListClass.data.get(i).type;
                                        thomePictureItem.update = mRPbHomePictureListClass.data.get(i).update;

                                        Bitmap mbitmapget = null;
                                        // An empty or null server path leaves the bitmap null and
                                        // the record's path unset, yet a blank page is still added
                                        // so that both lists stay the same length.
                                        if(mRPbHomePictureListClass.data.get(i).path != null && !mRPbHomePictureListClass.data.get(i).path.equals("")) {
                                            // The server's relative path is appended to the fixed
                                            // service host and the downloaded bitmap is saved to a
                                            // local file, whose path becomes the record's path.
                                            mbitmapget = PictureConvertBitmap.urlToBitMap("https://print-service.example:8088" + mRPbHomePictureListClass.data.get(i).path);
                                            thomePictureItem.path = PictureConvertBitmap.BitmapConvertPicture(mbitmapget, mRPbHomePictureListClass.data.get(i).type);
                                        }

                                        ImageView imageView = new ImageView(getActivity());
                                        imageView.setImageBitmap(mbitmapget);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        mList.add(imageView);
                                        thomePictureItems.add(thomePictureItem);
                                        isNeedUpdateList = true;
                                    }
                                }else{
                                    // A changed update value means a newer picture: the old local
                                    // file is deleted first, then the new one is downloaded and
                                    // saved.
                                    HomePictureItem thomePictureItem = new HomePictureItem();
                                    thomePictureItem.name = mRPbHomePictureListClass.data.get(i).name;
                                    thomePictureItem.type = mRPbHomePictureListClass.data.get(i).type;
                                    thomePictureItem.update = mRPbHomePictureListClass.data.get(i).update;

                                    if(mhomePictureItems.get(j).path != null && !mhomePictureItems.get(j).path.equals(""))
                                    {
                                        PictureConvertBitmap.deleteFile(mhomePictureItems.get(j).path);
                                    }

                                    Bitmap mbitmapget = null;
                                    if(mRPbHomePictureListClass.data.get(i).path != null && !mRPbHomePictureListClass.data.get(i).path.equals("")) {
                                        mbitmapget = PictureConvertBitmap.urlToBitMap("https://print-service.example:8088" + mRPbHomePictureListClass.data.get(i).path);
                                        thomePictureItem.path = PictureConvertBitmap.BitmapConvertPicture(mbitmapget, mRPbHomePictureListClass.data.get(i).type);
                                    }

                                    thomePictureItems.add(thomePictureItem);
                                    ImageView imageView = new ImageView(getActivity());
                                    imageView.setImageBitmap(mbitmapget);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    mList.add(imageView);
                                    isNeedUpdateList = true;
                                }

                                isExistSE = true;
                                break;
                            }
                        }

                        // No cached record of this type exists, so it is downloaded for the first
                        // time.
                        if(!isExistSE)
                        {
                            HomePictureItem thomePictureItem = new HomePictureItem();
                            thomePictureItem.name = mRPbHomePictureListClass.data.get(i).name;
                            thomePictureItem.type = mRPbHomePictureListClass.data.get(i).type;
                            thomePictureItem.update = mRPbHomePictureListClass.data.get(i).update;

                            Bitmap mbitmapget = null;

                            if(mRPbHomePictureListClass.data.get(i).path != null && !mRPbHomePictureListClass.data.get(i).path.equals("")) {
                                mbitmapget = PictureConvertBitmap.urlToBitMap("https://print-service.example:8088" + mRPbHomePictureListClass.data.get(i).path);
                                thomePictureItem.path = PictureConvertBitmap.BitmapConvertPicture(mbitmapget, mRPbHomePictureListClass.data.get(i).type);
                            }

                            ImageView imageView = new ImageView(getActivity());
                            imageView.setImageBitmap(mbitmapget);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            mList.add(imageView);
                            thomePictureItems.add(thomePictureItem);
                            isNeedUpdateList = true;
                        }
                    }

                    // The database is rewritten only when at least one picture was downloaded; if
                    // every cached file loaded, the cache stays as it was.
                    if(isNeedUpdateList == true)
                    {
                        homePichtureData.writeToDatabase(thomePictureItems);
                    }

                    // The views must be attached and the tick posted on the UI thread, while the
                    // downloads above ran off it.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initHomePoint();
                            // The adapter receives both lists, which line up index by index
                            // because each server item adds exactly one view and one record.
                            imageAdapter = new ImageAdapter(mList, thomePictureItems, getActivity());
                            binding.viewpager.setAdapter(imageAdapter);
                            // Starts the auto-advance loop for the freshly bound pages.
                            handler.sendEmptyMessageDelayed(0, 4000);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "https://print-service.example:8088/WxHander.ashx");

    }

    /**
     * Builds one dot per page with ids counted from a fixed base, so swichHomePoint can find a dot
     * by page index.
     */
    private void initHomePoint() {
        try {
            LinearLayout pointgroup = binding.pointgroup;
            // Clears dots left by an earlier build before adding new ones.
            pointgroup.removeAllViews();

            for (int i = 0; i < mList.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.pageview_home_selector);
                // Dots are 20 by 20 pixels, and every dot after the first has a 20-pixel left gap.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        20, 20);
                if (i > 0) {
                    params.leftMargin = 20;
                }
                // The current page is marked by the unselected state and all others by the
                // selected state, the reverse of the usual convention; dot 0 starts as current.
                if (i == 0) {
                    imageView.setSelected(false);
                } else {
                    imageView.setSelected(true);
                }

                imageView.setId(100000001 + i);
                imageView.setLayoutParams(params);
                pointgroup.addView(imageView);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks up each dot by its base-plus-index id and marks only newPosition as current, using the
     * same inverted state as initHomePoint.
     */
    private void swichHomePoint(int newPosition) {
        try {
            LinearLayout pointgroup = binding.pointgroup;
            for (int i = 0; i < mList.size(); i++) {

                ImageView point = pointgroup
                        .findViewById(100000001 + i);

                if (i == newPosition) {
                    point.setSelected(false);
                } else {
                    point.setSelected(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the loop when the view goes away, so no queued tick runs against the old binding;
        // onCreateView starts it again for a new view.
        handler.removeMessages(0);
        isRunning = false;
    }

    @Override
    public void onClick(View v) {

        try {
            // Each tile opens its list screen; each scan button starts the scanner with its own
            // request code, 5, 7 or 6, so the activity receiving the result can tell which button
            // started it.
            switch (v.getId()) {
                case R.id.linearLayout_template_item1:
                    startActivity(new Intent(getContext(), SmokeListActivity.class));
                    break;
                case R.id.linearLayout_template_item2:
                    startActivity(new Intent(getContext(), GoodListActivity.class));
                    break;
                case R.id.linearLayout_template_item3:
                    startActivity(new Intent(getContext(), CollectListActivity.class));
                    break;
                case R.id.linearLayout_template_item4:
                    startActivity(new Intent(getContext(), TemplateListActivity.class));
                    break;
                case R.id.btsomkescan:
                    // Without camera permission the scan is deferred to the grant callback of
                    // PermissionLauncher, which also shows the rationale strings; a denial shows
                    // only a toast.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        new PermissionLauncher()
                                .with(this)
                                // 当缺少的权限被授予时回调
                                .granted(() -> {

                                    // The scanner is started on the host activity, so the scan
                                    // result is delivered to the activity rather than to this
                                    // fragment.
                                    ScanUtil.startScan(getActivity(),5, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());

                                })
                                // 当缺少的权限被拒绝时回调
                                .denied((deniedPermissions) -> Toast.makeText(getActivity(), "摄像头权限已禁止，请打开权限!", Toast.LENGTH_LONG).show())
                                .request(new String[]{Manifest.permission.CAMERA},
                                        new String[]{"相机权限说明"},
                                        new String[]{"用于扫商品条码、标签二维码等场景"});
                    } else {
                        /* you have got permissions */
                        ScanUtil.startScan(getActivity(),5, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
                    }
                    break;
                case R.id.btpayscan:
                    // Same permission flow as the button above, differing only in request code 7.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        new PermissionLauncher()
                                .with(this)
                                // 当缺少的权限被授予时回调
                                .granted(() -> {

                                    ScanUtil.startScan(getActivity(),7, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());

                                })
                                // 当缺少的权限被拒绝时回调
                                .denied((deniedPermissions) -> Toast.makeText(getActivity(), "摄像头权限已禁止，请打开权限!", Toast.LENGTH_LONG).show())
                                .request(new String[]{Manifest.permission.CAMERA},
                                        new String[]{"相机权限说明"},
                                        new String[]{"用于扫商品条码、标签二维码等场景"});
                    } else {
                        /* you have got permissions */
                        ScanUtil.startScan(getActivity(),7, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
                    }
                    break;
                case R.id.btgoodscan:
                    // Same permission flow again, with request code 6.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        new PermissionLauncher()
                                .with(this)
                                // 当缺少的权限被授予时回调
                                .granted(() -> {

                                    ScanUtil.startScan(getActivity(),6, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());

                                })
                                // 当缺少的权限被拒绝时回调
                                .denied((deniedPermissions) -> Toast.makeText(getActivity(), "摄像头权限已禁止，请打开权限!", Toast.LENGTH_LONG).show())
                                .request(new String[]{Manifest.permission.CAMERA},
                                        new String[]{"相机权限说明"},
                                        new String[]{"用于扫商品条码、标签二维码等场景"});
                    } else {
                        /* you have got permissions */
                        ScanUtil.startScan(getActivity(),6, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
                    }
                    break;
            }

        } catch (Exception e) {
        }

    }

}
