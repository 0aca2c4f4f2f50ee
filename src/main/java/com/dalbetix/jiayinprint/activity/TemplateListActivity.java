/*
 * Lets the user browse locally stored print templates, filtered by a kind tile on the left and by
 * the search text, refresh them from the server, or pick one by scanning its code. onCreate first
 * requests the font catalogue; both of its callbacks call loadTemplateList, which reads the stored
 * rows into cloudTemplateRightItems and downloads them when there are none. showTemplateList is
 * where that list is filtered by selectKind and the query, the check flags are set, the result is
 * passed to the fragment and the tiles are redrawn. Network callbacks switch back with
 * runOnUiThread before they touch views or the shared lists.
 */
package com.dalbetix.jiayinprint.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cncom.app.okpermission.PermissionLauncher;
import com.dalbetix.jiayinprint.DataItem.CloudTemplateRightItem;
import com.dalbetix.jiayinprint.DataItem.FontItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonConvert;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.PrintTemplate;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.RPbPrintTemplateListClass;
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;
import com.dalbetix.jiayinprint.UtilTools.PictureConvertBitmap;
import com.dalbetix.jiayinprint.UtilTools.RPbFontListClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.TemplateDataHandle;
import com.dalbetix.jiayinprint.databinding.FragmentCloudTemplateBinding;
import com.dalbetix.jiayinprint.fragment.CloudTemplateRightFragment;
import com.dalbetix.jiayinprint.view.HomeTemplateItemView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 模板选择：云模板列表（CloudTemplateRightFragment）在右，左边是模板种类（烟草、超市、收款码）和新建。
 * The rows are kept in table templatedatainfo with local XML and background files; fbdateupdate
 * downloads them again from the server, fbscan selects a template by its scanned code.
 */
public class TemplateListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Base address for the template request, and the prefix serverUrl puts in front of the
     * relative file paths the server returns.
     */
    private static final String SERVER = "https://server.example:8088";
    /** 1 is the request code of TemplateDetailActivity, started by CloudTemplateRightAdapter. */
    private final int DETAILREQUEST = 1;
    /**
     * Marks the MyCaptureActivity result that onActivityResult turns into selectTemplateByCode.
     */
    private final int SCANREQUEST = 2;

    private FragmentCloudTemplateBinding fragmentCloudTemplateBinding;
    private CloudTemplateRightFragment cloudTemplateRightFragment;
    /** Every template, in table order. The fragment gets the templates of one kind. */
    private ArrayList<CloudTemplateRightItem> cloudTemplateRightItems = new ArrayList<>();
    /**
     * Shared with the fragment by reference: it is handed over empty in onCreate and filled in
     * place when the catalogue arrives.
     */
    private ArrayList<FontItem> fontItemList = new ArrayList<>();
    /**
     * Shown only while getTemplateListFromServer runs, and dismissed by its callbacks.
     */
    private ProgressDialog progressDialog;
    /** Left tiles: 新建, then the kinds 0 烟草 (zn), 1 超市 (dz), 2 收款码 (others) at positions 1 to 3. */
    private final String[] kindNames = {"新建", "烟草", "超市", "收款码"};
    /** The kind the right list is limited to; it opens on 烟草. */
    private int selectKind = 0;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> kindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            fragmentCloudTemplateBinding = FragmentCloudTemplateBinding.inflate(getLayoutInflater());
            setContentView(fragmentCloudTemplateBinding.getRoot());
            fragmentCloudTemplateBinding.textviewBtBack.setOnClickListener(this);
            fragmentCloudTemplateBinding.fbdateupdate.setOnClickListener(this);
            fragmentCloudTemplateBinding.fbscan.setOnClickListener(this);

            cloudTemplateRightFragment = new CloudTemplateRightFragment();
            // commitNow adds the fragment before the next line runs, so setFontItem and the later
            // showTemplateList calls reach an attached fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_nav_container, cloudTemplateRightFragment).commitNow();
            cloudTemplateRightFragment.setFontItem(fontItemList);

            kindAdapter = new KindAdapter();
            fragmentCloudTemplateBinding.recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
            fragmentCloudTemplateBinding.recyclerViewList.setAdapter(kindAdapter);

            // Both a submit and every keystroke re-filter the list through showTemplateList.
            fragmentCloudTemplateBinding.serchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    showTemplateList();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    showTemplateList();
                    return true;
                }
            });

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在获取数据...");
            progressDialog.setTitle("云模板");
            // The user cannot cancel the dialog, either with back or by touching outside, so the
            // UI stays blocked until a callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // The font catalogue comes first, so no template can be checked before the fragment has it.
            initFontItemListData();
        } catch (Exception e) {
            // Any exception during setup is only printed, and the screen stays as far as it got.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.textview_btBack:
                    finish();
                    break;
                case R.id.fbdateupdate:
                    getTemplateListFromServer();
                    break;
                case R.id.fbscan:
                    // Without camera permission, PermissionLauncher asks for it with the given
                    // explanation and starts the scanner only when it is granted; a denial shows a
                    // toast instead.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        new PermissionLauncher().with(this)
                                .granted(() -> startActivityForResult(new Intent(TemplateListActivity.this, MyCaptureActivity.class), SCANREQUEST))
                                .denied((deniedPermissions) -> Toast.makeText(TemplateListActivity.this, "摄像头权限已禁止，请打开权限!", Toast.LENGTH_LONG).show())
                                .request(new String[]{Manifest.permission.CAMERA}, new String[]{"相机权限说明"}, new String[]{"用于扫商品条码、标签二维码等场景"});
                    } else {
                        startActivityForResult(new Intent(this, MyCaptureActivity.class), SCANREQUEST);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fontList.get, each fileName being the last segment of its path as in FontListActivity. Success
     * or not, the stored templates are shown afterwards.
     */
    private void initFontItemListData() {
        OkHttp3Handle okHttp3Handle = new OkHttp3Handle();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("method", "fontList.get");
        // The request is asynchronous; both callbacks go back to the UI thread through
        // runOnUiThread.
        okHttp3Handle.nonSyncPost(parmas, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // When the catalogue fails, the stored templates are still shown, and they are
                // downloaded if there are none.
                runOnUiThread(() -> loadTemplateList(true));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Fonts are gathered in a local list and added to fontItemList only on the UI
                // thread. A parse error partway through keeps the fonts read so far.
                ArrayList<FontItem> fonts = new ArrayList<>();
                try {
                    RPbFontListClass rpflc = JsonConvert.fromJson(response.body().string(), RPbFontListClass.class);
                    response.body().close();
                    for (int i = 0; i < rpflc.data.size(); i++) {
                        FontItem fontItem = rpflc.data.get(i);
                        // Example: path "/fonts/kai.ttf" gives "kai.ttf". A path with no "/" gives
                        // lastIndexOf -1, plus 1 is 0, so the whole path is used.
                        fontItem.fileName = fontItem.path.substring(fontItem.path.lastIndexOf("/") + 1);
                        fonts.add(fontItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    // The fonts are added to the same list object the fragment already holds, and
                    // setFontItem passes it again so the fragment sees them.
                    fontItemList.addAll(fonts);
                    cloudTemplateRightFragment.setFontItem(fontItemList);
                    loadTemplateList(true);
                });
            }
        }, "https://www.fontserver.example:8088/WxHander.ashx");
    }

    /**
     * Downloads the template list (classtemplate.getList), each template's XML and background to
     * local files, and replaces the rows of templatedatainfo with them.
     */
    private void getTemplateListFromServer() {
        // Shown before the request starts; whatever the outcome, one of the callbacks dismisses
        // it.
        progressDialog.show();
        OkHttp3Handle okHttp3Handle = new OkHttp3Handle();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("method", "classtemplate.getList");
        okHttp3Handle.nonSyncPost(parmas, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(TemplateListActivity.this, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stays false when the code is not 1 or when anything throws, and both cases lead
                // to the same toast.
                boolean ok = false;
                try {
                    RPbPrintTemplateListClass rpptlc = JsonConvert.fromJson(response.body().string(), RPbPrintTemplateListClass.class);
                    response.body().close();
                    if (rpptlc.code == 1) {
                        for (int i = 0; i < rpptlc.data.size(); i++) {
                            PrintTemplate template = rpptlc.data.get(i);
                            // File names come from the server: no path separators in them.
                            String name = String.valueOf(template.template_name).replaceAll("[\\\\/:*?\"<>|]", "_");
                            // The content and background URLs are replaced by the local file paths
                            // the helpers return; null or empty fields are left as they are.
                            if (template.content != null && !template.content.equals(""))
                                template.content = PictureConvertBitmap.urlToxml(serverUrl(template.content), name);
                            if (template.background_image != null && !template.background_image.equals(""))
                                template.background_image = PictureConvertBitmap.BitmapConvertPicture(PictureConvertBitmap.urlToBitMap(serverUrl(template.background_image)), name);
                        }
                        // Writes every downloaded template, now pointing at local files, before
                        // the list is reloaded from the table.
                        new TemplateDataHandle(TemplateListActivity.this).writeToDatabase(rpptlc.data);
                        ok = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into an effectively final variable so the lambda can read it.
                final boolean fok = ok;
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    // false here means an empty download does not start yet another download.
                    if (fok)
                        loadTemplateList(false);
                    else
                        Toast.makeText(TemplateListActivity.this, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                });
            }
        }, SERVER + "/WxHander.ashx");
    }

    private static String serverUrl(String path) {
        // Example: "/upload/a.xml" becomes SERVER + "/upload/a.xml", while a value starting with
        // "http" is kept unchanged.
        return path.startsWith("http") ? path : SERVER + path;
    }

    /**
     * Reads the rows of templatedatainfo into the list; with none stored yet and fetchIfEmpty they
     * are downloaded from the server.
     */
    private void loadTemplateList(boolean fetchIfEmpty) {
        ArrayList<PrintTemplate> printTemplates = new TemplateDataHandle(this).readToDatabase();
        // The list is rebuilt from scratch on each load, so reloading never duplicates items.
        cloudTemplateRightItems.clear();
        for (int i = 0; i < printTemplates.size(); i++) {
            cloudTemplateRightItems.add(toCloudTemplateRightItem(printTemplates.get(i)));
        }
        // The stored templates are shown first; the download starts only when nothing is stored
        // and fetchIfEmpty is set.
        showTemplateList();
        if (printTemplates.size() == 0 && fetchIfEmpty)
            getTemplateListFromServer();
    }

    private CloudTemplateRightItem toCloudTemplateRightItem(PrintTemplate template) {
        CloudTemplateRightItem item = new CloudTemplateRightItem();
        // A null name becomes "", so the contains check in showTemplateList cannot throw.
        item.setName(template.template_name == null ? "" : template.template_name);
        // The form the fragment's and the adapter's regex read: 宽高：(<width>*<height>) <direction>度
        item.setDescribe("宽高：(" + template.width + "*" + template.height + ") " + template.print_direction + "度");
        Bitmap bitmap = PictureConvertBitmap.GetLocalOrNetBitmap(template.background_image);
        if (bitmap == null) {
            // When no background can be loaded, a plain 8x8 white bitmap is used, so every row has
            // an image.
            bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
        }
        item.setBitmap(bitmap);
        item.setInfoID(template.InfoID);
        // print_concentration is stored as the user code; null becomes "" so kindOf and
        // equalsIgnoreCase never get null.
        item.setUserCode(template.print_concentration == null ? "" : template.print_concentration);
        item.setXmlPath(template.content);
        item.setTemplate_id(template.template_id);
        item.setIsCheck(false);
        return item;
    }

    /** 0 smoke (zn), 1 good (dz), 2 pay (others), tested in the fragment's order. */
    private static int kindOf(String userCode) {
        // The order of the checks matters: a code containing both "zn" and "dz" is kind 0.
        // Example: "AB-DZ1" lowercases to "ab-dz1" and gives 1, while "X9" gives 2.
        if (userCode.toLowerCase().contains("zn"))
            return 0;
        if (userCode.toLowerCase().contains("dz"))
            return 1;
        return 2;
    }

    private static String kindCode(int kind) {
        // Returns the current code of each kind held in ConstantClass; kind 2, and any value other
        // than 0 or 1, maps to paycode.
        return kind == 0 ? ConstantClass.username : kind == 1 ? ConstantClass.goodcode : ConstantClass.paycode;
    }

    private static TemplatePrintPropertyItem kindTemplate(int kind) {
        // Uses the same mapping as kindCode, giving the kind's template item whose bitmap is drawn
        // on its tile.
        return kind == 0 ? ConstantClass.templatePrintPropertyItemSmoke : kind == 1 ? ConstantClass.templatePrintPropertyItemGood : ConstantClass.templatePrintPropertyItemPay;
    }

    /**
     * Hands the templates of the chosen kind whose name contains the search text to the fragment,
     * each checked when its code is its kind's current code, and returns them.
     */
    private ArrayList<CloudTemplateRightItem> showTemplateList() {
        // An empty query matches every name, because contains("") is true.
        String query = fragmentCloudTemplateBinding.serchview.getQuery().toString().trim();
        ArrayList<CloudTemplateRightItem> showItems = new ArrayList<>();
        for (int i = 0; i < cloudTemplateRightItems.size(); i++) {
            CloudTemplateRightItem item = cloudTemplateRightItems.get(i);
            int kind = kindOf(item.getUserCode());
            // The check flag is recomputed for every item, not only the shown ones, so each kind
            // is right when its tile is picked. An item is checked when its code equals its kind's
            // code, ignoring case.
            item.setIsCheck(item.getUserCode().equalsIgnoreCase(kindCode(kind)));
            if (selectKind == kind && item.getName().contains(query))
                showItems.add(item);
        }
        // The tiles are redrawn as well, so the highlighted tile follows selectKind.
        cloudTemplateRightFragment.ChangeCloudTemplateRightItemList(showItems);
        kindAdapter.notifyDataSetChanged();
        return showItems;
    }

    /**
     * A scanned code picks the template whose user code (or template id) it is, as checking it in
     * the list of its kind would.
     */
    private void selectTemplateByCode(String code) {
        // The search is cleared so that the found item cannot be filtered out of the list whose
        // position is used below.
        fragmentCloudTemplateBinding.serchview.setQuery("", false);
        for (int i = 0; i < cloudTemplateRightItems.size(); i++) {
            CloudTemplateRightItem item = cloudTemplateRightItems.get(i);
            // The first item whose user code matches, ignoring case, or whose template id matches
            // exactly, wins.
            if (item.getUserCode().equalsIgnoreCase(code) || code.equals(item.getTemplate_id())) {
                selectKind = kindOf(item.getUserCode());
                // Switching selectKind and re-filtering makes the returned list the one the
                // fragment now shows, so the index is a row of its ListView.
                int position = showTemplateList().indexOf(item);
                if (!item.getIsCheck()) {
                    ListView listView = cloudTemplateRightFragment.getView().findViewById(R.id.listView_cloud_right);
                    // performItemClick with a null view runs the list's item click listener as a
                    // tap on that row would; it is skipped when the item is already checked.
                    listView.performItemClick(null, position, position);
                }
                return;
            }
        }
        // Reached only when no item matched the scanned code.
        Toast.makeText(this, "未找到该模板", Toast.LENGTH_SHORT).show();
    }

    /** The row edited in TemplateDetailActivity is read again from templatedatainfo. */
    private void refreshTemplate(TemplatePropertyItem templatePropertyItem) {
        // All rows are read again, and each cached item with the edited InfoID is replaced in its
        // own slot, so the order of the list is kept.
        ArrayList<PrintTemplate> templates = new TemplateDataHandle(this).readToDatabase();
        for (int i = 0; i < templates.size(); i++) {
            PrintTemplate template = templates.get(i);
            // Rows without an InfoID, or with a different one, are skipped.
            if (template.InfoID == null || !template.InfoID.equals(templatePropertyItem.getInfoID()))
                continue;
            for (int j = 0; j < cloudTemplateRightItems.size(); j++) {
                if (template.InfoID.equals(cloudTemplateRightItems.get(j).getInfoID()))
                    cloudTemplateRightItems.set(j, toCloudTemplateRightItem(template));
            }
        }
        showTemplateList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled activity or one that returns no Intent leaves the list untouched.
            if (resultCode != RESULT_OK || data == null)
                return;
            if (requestCode == DETAILREQUEST) {
                // The edited item comes back as a Serializable extra; without it nothing is
                // refreshed.
                TemplatePropertyItem templatePropertyItem = (TemplatePropertyItem) data.getSerializableExtra("TemplatePropertyItem");
                if (templatePropertyItem != null)
                    refreshTemplate(templatePropertyItem);
            } else if (requestCode == SCANREQUEST) {
                Bundle bundle = data.getExtras();
                // Only a result_type of 1 is used; the text defaults to "" and is trimmed before
                // it is matched.
                if (bundle != null && bundle.getInt("result_type") == 1)
                    selectTemplateByCode(bundle.getString("result_string", "").trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Left tiles; a kind tile limits the list to that kind. */
    private class KindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HomeTemplateItemView itemView = new HomeTemplateItemView(parent.getContext(), null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view;
            // the binding code reads holder.itemView directly.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HomeTemplateItemView itemView = (HomeTemplateItemView) holder.itemView;
            // Example: position 1 is kind 0 (烟草) and position 3 is kind 2; position 0 gives -1,
            // which never counts as selected because of the position > 0 checks.
            int kind = position - 1;
            if (position == 0) {
                itemView.setImageScrStr(ContextCompat.getDrawable(TemplateListActivity.this, android.R.drawable.ic_input_add));
            } else {
                // The tile shows the bitmap of its kind's template item; when that is null, no
                // image is shown.
                Bitmap bitmap = kindTemplate(kind).getBitmap();
                itemView.setImageScrStr(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
            }
            itemView.setNameStr(kindNames[position]);
            itemView.setIsSelected(position > 0 && kind == selectKind);
            itemView.setBackgroundColor(position > 0 && kind == selectKind ? Color.LTGRAY : Color.TRANSPARENT);
            // The lambda captures position at bind time; with four fixed tiles that never move,
            // the position stays valid.
            itemView.setHomeTemplateItemViewClicked(() -> {
                if (position == 0) {
                    startActivity(new Intent(TemplateListActivity.this, NewTemplateActivity.class));
                } else {
                    // Re-filtering also calls notifyDataSetChanged, which moves the highlight to
                    // this tile.
                    selectKind = kind;
                    showTemplateList();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always four tiles: 新建 and the three kinds.
            return kindNames.length;
        }
    }
}
