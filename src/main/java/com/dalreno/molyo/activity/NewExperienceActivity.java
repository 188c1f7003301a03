/*
 * Lets the user write an experience post, pick a shop and attach images, then publish it. One
 * ImageAdapter list holds the image entries (type 0), followed by at most one add tile (type 1).
 * handleIntent and onActivityResult put new images in front of that tile, and ensureAddButton runs
 * after each change to keep or drop the tile. Results return through onActivityResult under four
 * request codes: camera (100), a list of paths (102), shop (200) and preview (300). publish
 * validates the input, turns the image uris into files and hands off to a pool thread; upload then
 * builds request params by shop type and posts back to the UI thread.
 */
package com.dalreno.molyo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class NewExperienceActivity extends BaseActivity {

    /**
     * Filled from the launching intent's "request_code" extra, with -1 when it is absent;
     * onActivityResult uses its own parameter of the same name instead.
     */
    int requestCode = -1;

    View selectedShopView;
    private TextView okBtn;
    private TextView cancelBtn;
    private EditText contentEdit;
    private GridView imgsGridview;
    ImageAdapter imageAdapter;
    private TextView shopnameTxtv;

    /**
     * Non-null once a shop comes from the intent extras or the shop chooser; both validate and
     * hasContent test it.
     */
    Shop.NewExpChooseShop chosenShop;
    /**
     * The camera's output file; read first when the camera request (100) returns RESULT_OK, the
     * data intent's uri only without it.
     */
    File cameraFile;
    private TextView noShopnameTxtv;

    View gpsTipView;
    LocationReceiver locationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_experience);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path across recreation, so a new instance can still read the
        // photo when result 100 arrives.
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the field written by onSaveInstanceState; the value is null if no photo was
        // being taken.
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        cancelBtn = (TextView) findViewById(R.id.cancelBtn);
        okBtn = (TextView) findViewById(R.id.okBtn);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        imgsGridview = (GridView) findViewById(R.id.imgs_gridview);
        shopnameTxtv = (TextView) findViewById(R.id.shopname_txtv);
        noShopnameTxtv = (TextView) findViewById(R.id.no_shopname_txtv);
        selectedShopView = findViewById(R.id.selectedShopView);
        gpsTipView = findViewById(R.id.gps_tip_view);

        cancelBtn.setOnClickListener(new ExperienceMenuClickListener(this));
        okBtn.setOnClickListener(new ExperienceSubmitClickListener(this));
        selectedShopView.setOnClickListener(new ExperienceDraftClickListener(this));

        // The adapter starts empty; handleIntent fills it and appends the add tile afterwards.
        imageAdapter = new ImageAdapter(this);
        imgsGridview.setAdapter(imageAdapter);
        imgsGridview.setOnItemClickListener(new ExperienceItemClickListener(this));
    }



    /**
     * Starts the shop chooser under request code 200; its RESULT_OK data carries a "shop" extra
     * that setChosenShop shows.
     */
    protected void openAlbum() {
        AppHelper.startShopChooser(this, 200);
    }

    /**
     * Counts only TYPE_IMG entries, so the add tile is never counted toward validation or the
     * six-image limit.
     */
    public int countImages() {
        final List<ImageEntry> entries = imageAdapter.getItems();
        int count = 0;
        if (entries != null) {
            for (ImageEntry entry : entries) {
                if (entry.type == ImageAdapter.TYPE_IMG) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Only image entries are converted, in list order. The add tile is always last, so a grid
     * position of an image is also its index here.
     */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        final List<ImageEntry> entries = imageAdapter.getItems();
        if (entries != null) {
            for (ImageEntry entry : entries) {
                if (entry.type == ImageAdapter.TYPE_IMG) {
                    String path = ToastUtils.getPathFromUri(this, entry.uri);
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /**
     * A single "uri" extra takes precedence: "paths" is read only when no uri is given, and paths
     * that are not existing regular files are dropped. A shop is preset only when both shopId and
     * shopName are non-empty, and it is tagged with the Molyo_Shop source code. ensureAddButton
     * runs after all images are in, so the tile lands last. More than six paths are all kept; the
     * tile is simply not added.
     */
    @Override
    public void handleIntent(final Intent intent) {
        if (intent != null) {
            requestCode = intent.getIntExtra("request_code", -1);
            final Uri uri = intent.getParcelableExtra("uri");
            if (uri != null) {
                imageAdapter.addItem(new ImageEntry(ImageAdapter.TYPE_IMG, uri));
            } else {
                List<String> paths = intent.getStringArrayListExtra("paths");
                if (paths != null) {
                    for (String path : paths) {
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                            imageAdapter.addItem(new ImageEntry(ImageAdapter.TYPE_IMG, Uri.fromFile(file)));
                        }
                    }
                }
            }
            String extraShopId = intent.getStringExtra("shopId");
            String extraShopName = intent.getStringExtra("shopName");
            if (!TextUtils.isEmpty(extraShopId) && !TextUtils.isEmpty(extraShopName)) {
                chosenShop = new Shop.NewExpChooseShop();
                chosenShop.id = extraShopId;
                chosenShop.name = extraShopName;
                chosenShop.sourceType = AppHelper.ShopDataType.Molyo_Shop.code;
                setChosenShop(chosenShop);
            }
        }
        ensureAddButton();
        requestLocation();
    }

    /**
     * Without a network it only shows the connection error. Otherwise it starts the location
     * service; the tip is updated later by the broadcast handled in LocationReceiver.
     */
    private void requestLocation() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            AppHelper.startLocationServiceWithTimeout(getContext(), false);
        } else {
            AppHelper.showCannotConnectError(getContext());
        }
    }

    /**
     * Shows the GPS tip when the city the user chose differs from the located city, and hides it
     * when they match. The close listener is attached again on every call.
     */
    private void updateLocationTip() {
        CityList.City currentChosenCity = AppHelper.getCurrentCity(getContext());
        Logger.log("currentChosenCity=" + currentChosenCity);
        CityList.LocationCity locatedCity = AppHelper.getLocatedCity(getContext());
        Logger.log("location=" + locatedCity);
        if (!CityList.City.isTwoCityEquals(currentChosenCity, locatedCity)) {
            gpsTipView.setVisibility(View.VISIBLE);
        } else {
            gpsTipView.setVisibility(View.GONE);
        }
        View cancelView = gpsTipView.findViewById(R.id.cancel_view);
        cancelView.setOnClickListener(new ExperienceHidePanelClickListener(this));
    }

    /**
     * Shows the name label and hides the placeholder label; it uses INVISIBLE rather than GONE, so
     * the placeholder still keeps its space.
     */
    private void setChosenShop(Shop.NewExpChooseShop shop) {
        this.chosenShop = shop;
        shopnameTxtv.setVisibility(View.VISIBLE);
        shopnameTxtv.setText(chosenShop.name);
        noShopnameTxtv.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing past hiding the keyboard unless validate passes, and then a toast explains the
     * first failing rule. Image uris become File objects on the UI thread; the upload itself runs
     * on AppHelper.threadPool behind a progress dialog.
     */
    protected void publish() {
        ToastUtils.hideKeyboard(this, contentEdit);
        if (validate(true)) {
            String contentStr = contentEdit.getText().toString();
            final CityList.City currentChosenCity = AppHelper.getCurrentCity(getContext());
            Logger.log("currentChosenCity=" + currentChosenCity);
            String cityID = currentChosenCity.id;
            String accessToken = AppHelper.getAccessToken();
            ArrayList<File> fileList = new ArrayList<>();
            if (imageAdapter.getItems() != null) {
                for (int i = 0; i < imageAdapter.getItems().size(); i++) {
                    ImageEntry entry = (ImageEntry) imageAdapter.getItems().get(i);
                    // Type 0 is ImageAdapter.TYPE_IMG, so the add tile is skipped.
                    if (entry.type == 0) {
                        String path = ToastUtils.getPathFromUri(this, entry.uri);
                        fileList.add(new File(path));
                    }
                }
            }
            File[] files = new File[fileList.size()];
            fileList.toArray(files);
            showProgress("", "正在发布,请稍等...", false);
            AppHelper.threadPool.execute(new ExperienceUploadTask(this, contentStr, cityID, accessToken, files));
        }
    }

    /**
     * Holds the params built by the most recent upload call. A source type that matches neither
     * case leaves the previous value in place.
     */
    RequestParams uploadParams = null;
    /**
     * Picks the params builder from the shop's source type. Third-party shops also send phone,
     * address, category and per-capita values and use a different image stream provider. Both
     * declare "image/jpeg", which matches what compressImage produces. The follow-up
     * ExperiencePostTask is posted to the UI thread because this method is reached from the pool
     * thread.
     */
    protected void upload(String content, Shop.NewExpChooseShop shop, String cityId, String accessToken, File[] images) {
        AppHelper.ShopDataType shopType = AppHelper.findShopDataTypeByCode(shop.sourceType);
        Logger.log("shoptype=" + shopType + ", shop.shopType=" + shop.sourceType);
        switch (shopType) {
            case Molyo_Shop:
                uploadParams = ApiUrls.ExperienceUrls.publishExperience(content, shop.id, shop.name
                        , cityId, accessToken, shop.sourceType, images, new ExperienceUploadStreamProvider(this), "image/jpeg");
                break;
            case ThirdData_Shop:
                uploadParams = ApiUrls.ExperienceUrls.publishShopExperience(content, shop.id, shop.name
                        , cityId, accessToken, shop.sourceType, images, new ExperienceImageStreamProvider(this)
                        , "image/jpeg", shop.phone, shop.address, shop.category, shop.perCapita);
                break;
            default:
                break;
        }
        Logger.log("");
        runOnUiThread(new ExperiencePostTask(this));
    }

    // Decodes the file with a sample size for a 900px bound and re-encodes it as JPEG data.
    InputStream compressImage(File imageFile) {

        String currentPhotoPath = imageFile.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(currentPhotoPath, options);

        int TARGET_IMAGE_WIDTH = 900;
        int TARGET_IMAGE_HEIGHT = 900;
        int heightOfScaledImage;
        int widthOfScaledImage;
        // The longer side is scaled to 900 and the other keeps the aspect ratio. For a 3000x2000
        // image, the width becomes 900 and the height 2000/3000*900 = 600. For 1200 wide by 1600
        // high, the height becomes 900 and the width 1200/1600*900 = 675.
        if (options.outHeight > TARGET_IMAGE_HEIGHT || options.outWidth > TARGET_IMAGE_WIDTH) {
            if (options.outHeight > options.outWidth) {
                heightOfScaledImage = TARGET_IMAGE_HEIGHT;
                widthOfScaledImage = (int) (options.outWidth * 1.0f / options.outHeight * heightOfScaledImage);
            } else {
                widthOfScaledImage = TARGET_IMAGE_WIDTH;
                heightOfScaledImage = (int) (options.outHeight * 1.0f / options.outWidth * widthOfScaledImage);
            }
        } else {
            // An image within 900x900, such as 800x600, passes its own width and a height of 0 to
            // the sample-size helper.
            heightOfScaledImage = 0;
            widthOfScaledImage = options.outWidth;
        }

        // The sample size must be computed from the bounds pass and set before inJustDecodeBounds
        // is cleared, because only the second decode allocates pixels.
        options.inSampleSize = ToastUtils.calculateInSampleSize(options, widthOfScaledImage, heightOfScaledImage);
        options.inJustDecodeBounds = false;
        bmp = BitmapFactory.decodeFile(currentPhotoPath, options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the full JPEG quality; the whole encoded image is held in memory as a
        // byte array.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapdata = baos.toByteArray();
        return new ByteArrayInputStream(bitmapdata);
    }

    /**
     * The rules are checked in order: trimmed text, then shop, then at least one image. Only the
     * first failure is reported, so whitespace-only text counts as empty here.
     */
    private boolean validate(boolean showError) {
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            if (showError) {
                ToastUtils.showToast(this, "Sorry,文字不能为空");
            }
        } else if (chosenShop == null) {
            if (showError) {
                ToastUtils.showToast(this, "您还没有选择店铺");
            }
        } else if (countImages() == 0) {
            if (showError) {
                ToastUtils.showToast(this, "Sorry,图片不能为空");
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Unlike validate, the text is not trimmed, so whitespace alone is enough to trigger the exit
     * prompt.
     */
    private boolean hasContent() {
        return contentEdit.getText().toString().length() > 0
                || chosenShop != null
                || countImages() > 0;
    }

    protected void handleBack() {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * The dialog appears only when something would be lost; otherwise the activity closes
     * directly. Both back paths route here.
     */
    private void confirmExit(){
        if (hasContent()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(R.string.sure_to_give_up);
            builder.setPositiveButton(R.string.exit, new ExperienceCloseDialogListener(this));
            builder.setNegativeButton(R.string.cancel, new ExperienceEmptyDialogListener(this));

            AlertDialog alertdialog1 = builder.create();
            alertdialog1.show();
        } else {
            closeActivity();
        }
    }

    /**
     * Clicking the add tile opens the camera-or-file choice; clicking an image opens the preview
     * at the same position.
     */
    protected void onImageClick(int type, final int position) {
        if (type == ImageAdapter.TYPE_ADD) {
            pickImage();
        } else if (type == ImageAdapter.TYPE_IMG) {
            openPreview(getImagePaths(), position);
        }
    }

    /**
     * The preview gets image paths only, with no add tile; under request 300 it returns the edited
     * list, which replaces all images.
     */
    private void openPreview(ArrayList<String> paths, int index) {
        Intent intent = new Intent(this, NewExperiencePreviewActivity.class);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("index", index);
        startActivityForResult(intent, 300);
    }

    private void pickImage() {
        DialogHelper.showCameraOrFileDialog(getContext(),
                new ExperiencePhotoTakeListener(this),
                new ExperienceGalleryPickListener(this));
    }


    /**
     * Cases 100 and 200 bring a single item. Cases 102 and 300 read a "paths" list and keep only
     * paths that exist.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = null;
                    // The saved camera file takes precedence; the data intent's uri is used only
                    // when no file was recorded.
                    if (cameraFile != null) {
                        uri = Uri.fromFile(cameraFile);
                    } else if (data != null) {
                        uri = data.getData();
                    }
                    if (uri != null) {
                        ImageEntry entry = new ImageEntry(0, uri);
                        // Inserting at getCount() - 1 puts the photo just before the add tile,
                        // which must be last. With five images, the sixth goes in front of the
                        // tile, and ensureAddButton then removes the tile.
                        imageAdapter.insertItemAndNotify(imageAdapter.getCount() - 1, entry);
                        ensureAddButton();
                    }
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // The shop is read without a null check on data, so a RESULT_OK result must
                    // carry an intent.
                    Shop.NewExpChooseShop shop = (Shop.NewExpChooseShop) data.getSerializableExtra("shop");
                    if (shop != null) {
                        setChosenShop(shop);
                    }
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> paths = data.getStringArrayListExtra("paths");
                    for (String path : paths) {
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                            ImageEntry entry = new ImageEntry(0, Uri.fromFile(file));
                            // insertItem does not notify; the list is refreshed once after the
                            // loop.
                            imageAdapter.insertItem(imageAdapter.getCount() - 1, entry);
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                    ensureAddButton();
                }
                break;
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    // Clearing and then calling ensureAddButton leaves only the add tile. Each
                    // returned image is inserted in front of it, and the second ensureAddButton
                    // drops the tile if six images came back.
                    imageAdapter.clearItems();
                    ensureAddButton();
                    List<String> paths = data.getStringArrayListExtra("paths");
                    for (String path : paths) {
                        File file = new File(path);
                        if (file.exists() && file.exists()) {
                            ImageEntry entry = new ImageEntry(0, Uri.fromFile(file));
                            imageAdapter.insertItem(imageAdapter.getCount() - 1, entry);
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                    ensureAddButton();
                }
                break;
            default:
                break;
        }
    }

    // Keeps a single "add" tile while fewer than 6 images are chosen, and removes it at 6.
    final void ensureAddButton() {
        final int maxImg = 6;
        if (countImages() >= maxImg) {
            if (imageAdapter.getItems() != null) {
                // It walks backwards so removing an item does not shift the indexes still to be
                // checked.
                for (int i = imageAdapter.getItems().size() - 1; i >= 0; i--) {
                    if (((ImageEntry) imageAdapter.getItems().get(i)).type == 1) {
                        imageAdapter.removeItem(i);
                    }
                }
            }
        } else {
            boolean findAddImg = false;
            if (imageAdapter.getItems() != null) {
                for (ImageEntry entry : (List<ImageEntry>) imageAdapter.getItems()) {
                    if (entry.type == 1) {
                        findAddImg = true;
                        break;
                    }
                }
            }
            // The tile is appended at the end, and only if none exists, so repeated calls never
            // create a second one.
            if (!findAddImg) {
                imageAdapter.addItem(new ImageEntry(1, null));
            }
        }
    }

    @Override
    public void registerReceivers() {
        if (locationReceiver == null) {
            locationReceiver = new LocationReceiver();
        }
        // The same receiver instance is reused across registrations; the action string must match
        // the one in onLocationAction.
        getContext().registerReceiver(locationReceiver, new IntentFilter("Action_Result_on_get_user_location"));
    }

    @Override
    public void unregisterReceivers() {
        if (locationReceiver != null) {
            getContext().unregisterReceiver(locationReceiver);
        }
    }

    /**
     * Ignores intents with no action and passes the rest to onLocationAction on the activity.
     */
    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                onLocationAction(action);
            }
        }
    }

    /**
     * Only the user-location result action updates the GPS tip; other actions are ignored.
     */
    private void onLocationAction(String action) {
        switch (action) {
            case "Action_Result_on_get_user_location":
                updateLocationTip();
                break;
            default:
                break;
        }
    }

    /**
     * Each entry's type is its view type, and getViewTypeCount returns 2, so a recycled row always
     * matches its layout. createItemView and createViewHolder switch on the same type, so each
     * layout gets the holder that knows its views.
     */
    class ImageAdapter extends BaseListAdapter2 {

        static final int TYPE_IMG = 0;
        static final int TYPE_ADD = 1;

        ImageSize imageSize = new ImageSize(300, 300);
        final NewExperienceActivity activity = NewExperienceActivity.this;

        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            ImageEntry entry = (ImageEntry) getItem(position);
            return entry.type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View createItemView(int position) {
            View convertView = null;
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_IMG:
                    convertView = getInflater().inflate(R.layout.layout_new_expe_img_item, null);
                    break;
                case TYPE_ADD:
                    convertView = getInflater().inflate(R.layout.layout_new_expe_add_one_img, null);
                    break;
            }
            return convertView;
        }

        public ItemHolder createViewHolder(int position, View convertView) {
            int type = getItemViewType(position);

            ImageAdapter.ItemHolder itemHolder = null;
            switch (type) {
                case TYPE_IMG:
                    itemHolder = new ImageViewHolder(convertView);
                    break;
                case TYPE_ADD:
                    itemHolder = new AddViewHolder(convertView);
                    break;
            }
            return itemHolder;
        }

        public void bindViewHolder(ItemHolder holder, int position) {
            holder.bind(position);
        }

        /**
         * This untyped overload casts and forwards to the typed bind.
         */
        @Override
        public void bindViewHolder(Object holder, int position) {
            bindViewHolder((ItemHolder) holder, position);
        }

        public Object createHolder(int position, View convertView) {
            return createViewHolder(position, convertView);
        }

        /**
         * Each holder remembers the entry it last bound in item.
         */
        public abstract class ItemHolder {

            public ImageEntry item;

            public abstract void bind(int position);
        }

        public class AddViewHolder extends ItemHolder {

            ImageView addIcon;

            public AddViewHolder(View convertView) {
                addIcon = (ImageView) convertView.findViewById(R.id.add_view);
            }

            @Override
            public void bind(int position) {
                ImageEntry data = (ImageEntry) getItem(position);
                item = data;
            }
        }

        /**
         * The delete listener receives this holder and its position when bound. The holder is also
         * stored as the delete view's tag.
         */
        public class ImageViewHolder extends ItemHolder {

            ImageView image;
            View deleteView;
            final ImageAdapter adapter = ImageAdapter.this;

            public ImageViewHolder(View convertView) {
                image = (ImageView) convertView.findViewById(R.id.imgv);
                deleteView = convertView.findViewById(R.id.delete_view);
            }

            /**
             * This assumes a non-null uri, which holds for every TYPE_IMG entry this class
             * creates, since null uris are filtered out before insertion. The raw uri string
             * becomes the image tag; a percent-decoded copy is handed to ImageLoader.
             */
            @Override
            public void bind(int position) {
                ImageEntry data = (ImageEntry) getItem(position);
                deleteView.setOnClickListener(new ExperienceImageRemoveClickListener(this, position));
                if (data.type == ImageAdapter.TYPE_IMG) {
                    deleteView.setVisibility(View.VISIBLE);
                } else if (data.type == ImageAdapter.TYPE_ADD) {
                    deleteView.setVisibility(View.INVISIBLE);
                }
                Logger.log("position=" + position + "data.uri.toString()=" + data.uri.toString());
                image.setTag(data.uri.toString());
                String path = URLDecoder.decode(data.uri.toString());
                ImageLoader.getInstance().displayImage(path, image, ImageOptions.bigSquareOptions);
                item = data;
                deleteView.setTag(ImageViewHolder.this);
            }
        }
    }

    /**
     * Type 0 marks an image with its uri; type 1 marks the add tile, which has a null uri.
     */
    class ImageEntry {
        public int type;
        public Uri uri;

        public ImageEntry(int type, Uri uri) {
            this.type = type;
            this.uri = uri;
        }
    }

}
