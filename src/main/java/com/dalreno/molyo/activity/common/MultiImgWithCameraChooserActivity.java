/*
 * Shows device images from MediaStore in a grid, filtered by bucket folder, and lets the user pick
 * paths up to a limit; in the all-images view the first cell starts a camera capture instead. At
 * creation loadFolders builds the folder list once, with an all-images entry at index 0 that is
 * selected first. selectFolder then swaps the grid adapter's cursor and, once the popup exists,
 * moves the folder list's check mark. Taps on image cells toggle paths in the grid adapter's
 * selection list and refresh the done button text. A capture writes to cameraFile, which survives
 * recreation through the saved state, and passes through a preview screen whose returned paths
 * become this activity's result.
 */
package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.utils.ImageLoader;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MultiImgWithCameraChooserActivity extends BaseActivity {

	enum ImageType {
		IMAGE, CAMERA
	}

	public static String columnImageType = "COLUMN_IMAGE_TYPE";
	/**
	 * Adds a constant column set to IMAGE on every MediaStore row, under the same name as the
	 * first matrix column, so bindView can read the type of MediaStore rows and the camera row by
	 * one column name after merging.
	 */
	String[] projection = new String[] { "'" + ImageType.IMAGE.name() + "' as "
			+ columnImageType, Media._ID, Media.BUCKET_DISPLAY_NAME, Media.DATA, };
	/**
	 * Must keep the same names and order as projection, because the merged cursor serves rows from
	 * both sources.
	 */
	String[] matrixColumns = new String[] { columnImageType, Media._ID, Media.BUCKET_DISPLAY_NAME, Media.DATA, };

	/**
	 * ALL_IMAGES shows its fixed label as its display name. COMMON_IMAGES entries take their name
	 * from the bucket instead, so their empty label is not shown through getDisplayName.
	 */
	enum FolderType {
		ALL_IMAGES("所有图片"), COMMON_IMAGES("");
		public String label;

		FolderType(String label) {
			this.label = label;
		}
	}

	// --------------------------------------------------------------

	private LinearLayout bottomView;
	TextView doneButton;
	private TextView folderText;

	private GridView gridView;

	View backDimView;

	// --------------------------------------------------------------
	List<ImgFolderInfo> folders;

	FolderAdapter folderAdapter;

	/**
	 * One row of the folder popup: the newest image's path and date-taken value, used for the
	 * thumbnail and for ordering, plus the image count.
	 */
	class ImgFolderInfo {
		public FolderType type;
		public String newestImgPath;

		public long newestImgTime;
		private String folderName;
		public int count;

		public ImgFolderInfo(FolderType type) {
			super();
			this.type = type;
		}

		public String getDisplayName() {
			return type == FolderType.ALL_IMAGES ? FolderType.ALL_IMAGES.label : folderName;
		}

		@Override
		public String toString() {
			return "ImgFolderInfo [newestImgPath=" + newestImgPath + ", newestImgCreateTime="
					+ newestImgTime + ", folderName=" + folderName + ", count=" + count + "]";
		}

		/**
		 * only the {@link #type} and the display name are used for
		 * comparison
		 * 
		 * @param o
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object o) {
			ImgFolderInfo other = (ImgFolderInfo) o;
			// Two COMMON_IMAGES folders with the same bucket name count as equal; FolderAdapter
			// relies on this to place the check mark.
			return (other.type == type) && (getDisplayName().equals(other.getDisplayName()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output file, so a capture result that arrives after the activity was
		// recreated can still be found in onActivityResult.
		if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
			cameraFile = new File(savedInstanceState.getString("cameraFile"));
		}
		setContentView(R.layout.activity_multi_img_chooser);
		initViews();
		parseIntent(getIntent());

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The popup is dismissed and released before the activity goes away.
		if (folderPopup != null) {
			folderPopup.dismiss();
			folderPopup = null;
		}
	}

	@Override
	public void initViews() {
		super.initViews();

		doneButton = (TextView) findViewById(R.id.done_btn);
		bottomView = (LinearLayout) findViewById(R.id.bottom_view);
		folderText = (TextView) findViewById(R.id.folder_txtv);
		gridView = (GridView) findViewById(R.id.gridview);
		backDimView = findViewById(R.id.back_dim_view);
		// The adapter starts with no cursor; selectFolder below supplies the first one.
		gridAdapter = new ImgGridCursorAdapter(this, null);
		gridView.setAdapter(gridAdapter);
		Logger.log("begin getAllImageFolders");
		folders = loadFolders();
		Logger.log("end getAllImageFolders.size=" + folders.size());
		// Index 0 always holds the all-images entry, because loadFolders inserts it there after
		// sorting.
		selectFolder(folders.get(0));

		folderText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFolderPopup(true);
			}
		});

		updateDoneText();
		doneButton.setOnClickListener(new CameraChooserDoneClickListener(this));

	}

	/**
	 * folderAdapter stays null until the popup is first built, so the check mark is only updated
	 * after that. changeCursor closes the previous cursor, so each switch runs a fresh MediaStore
	 * query and releases the old result.
	 */
	private void selectFolder(ImgFolderInfo folder) {
		this.currentFolder = folder;
		folderText.setText(currentFolder.getDisplayName());
		if (folderAdapter != null) {
			folderAdapter.setSelectedFolder(currentFolder);
			folderAdapter.notifyDataSetChanged();
		}

		if (gridAdapter != null) {
			Cursor cursor = queryImages(folder);
			gridAdapter.changeCursor(cursor);
		}
		gridView.smoothScrollToPosition(0);
	}

	private void updateDoneText() {
		// For example, with 2 paths chosen and maxChooseCount 6, the format receives 2 and 6.
		doneButton.setText(String.format(getString(R.string.upload_img_done_2args),
				gridAdapter.getSelectedPaths().size(), maxChooseCount));
	}

	/**
	 * Target file of the running capture. It is set in cameraClickListener and read when request
	 * 100 returns.
	 */
	File cameraFile;

	/**
	 * Both branches sort by date taken, newest first. For ALL_IMAGES, one CAMERA row with id -1
	 * and a null path is merged in front of all MediaStore rows, so grid position 0 is the camera
	 * cell. For COMMON_IMAGES, only rows whose bucket name equals the folder's display name are
	 * returned, with no camera row.
	 */
	private Cursor queryImages(ImgFolderInfo folder) {
		Cursor result = null;
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		switch (folder.type) {
		case ALL_IMAGES:
			Cursor imageCursor = getContentResolver().query(uri, projection, null, null,
					Media.DATE_TAKEN + " desc");

			MatrixCursor cameraCursor = new MatrixCursor(matrixColumns);
			// CAMERA, _id, bucket_display_name, _data
			cameraCursor.addRow(new Object[] { ImageType.CAMERA.name(), -1, null, null });

			result = new MergeCursor(
			// camera row first, then the images
					new Cursor[] { cameraCursor, imageCursor });
			break;
		case COMMON_IMAGES:
			result = getContentResolver().query(
					uri,
					projection,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
					new String[] { folder.getDisplayName() },
					MediaStore.Images.Media.DATE_TAKEN + " desc");
			break;
		}
		return result;

	}

	/**
	 * Builds the popup only when none is held. Item clicks and the back key dismiss it and set it
	 * to null, so the next call builds it anew. A dismissal by outside touch only hides the dim
	 * view, and the popup is kept for reuse.
	 */
	protected void showFolderPopup(boolean b) {
		if (folderPopup == null) {
			View contentView = getLayoutInflater().inflate(
					R.layout.layout_multi_imgs_popup_view, null);
			ListView listView = (ListView) contentView.findViewById(R.id.listview);
			folderAdapter = new FolderAdapter(this, folders);
			// Called again now that folderAdapter exists, so the new list marks the current
			// folder; this also re-queries the grid for that folder.
			selectFolder(currentFolder);

			listView.setAdapter(folderAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ImgFolderInfo selectedFolder = (ImgFolderInfo) parent
							.getItemAtPosition(position);

					selectFolder(selectedFolder);
					folderPopup.dismiss();
					folderPopup = null;
				}
			});
			// The popup height is 60% of the screen height; for example, 1920 px gives 1152.
			int h = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.6f);
			folderPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, h, true);
			folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// The dim view shown below is hidden on every dismissal, whatever caused it.
					backDimView.setVisibility(View.GONE);
				}
			});

			// 设置外部可点击
			folderPopup.setOutsideTouchable(true);
			folderPopup.setFocusable(true);
			folderPopup.setTouchable(true); // 设置弹出窗体可触摸
			folderPopup.setBackgroundDrawable(new BitmapDrawable());

		}

		backDimView.setVisibility(View.VISIBLE);
		folderPopup.update();
		folderPopup.showAsDropDown(bottomView, 0, 0);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open folder popup first; only when none is showing does the activity
		// handle back normally.
		if (folderPopup != null && folderPopup.isShowing()) {
			folderPopup.dismiss();
			folderPopup = null;
		} else
			super.onBackPressed();
	}

	PopupWindow folderPopup;

	/**
	 * Rows arrive newest first, so the first row of each bucket whose file exists on disk sets
	 * that folder's newest path and time. Later rows of a bucket already in the map are skipped.
	 * Each bucket is then counted with its own count(*) query, the list is sorted newest folder
	 * first, and the all-images entry is placed at index 0.
	 */
	private List<ImgFolderInfo> loadFolders() {

		String[] folderColumns = { "_id", Media.BUCKET_DISPLAY_NAME, Media.DATA, Media.DATE_TAKEN };
		/**
		 * build all other folders' infos
		 */
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = getContentResolver().query(uri, folderColumns, null, null,
				Media.DATE_TAKEN + " desc");

		HashMap<String, ImgFolderInfo> map = new HashMap<String, ImgFolderInfo>();
		String folder_src;
		String imgPath;
		long imgCreateTime;
		ImgFolderInfo folderInfo;
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				folder_src = cursor.getString(cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
				imgPath = cursor.getString(cursor.getColumnIndex(Media.DATA));
				imgCreateTime = cursor.getLong(cursor.getColumnIndex(Media.DATE_TAKEN));
				folderInfo = map.get(folder_src);

				// A row whose file is missing leaves its bucket unmapped, so the next existing row
				// of that bucket becomes its newest image. A bucket with no existing file gets no
				// entry at all.
				if (folderInfo == null && new File(imgPath).exists()) {
					// create new
					folderInfo = new ImgFolderInfo(FolderType.COMMON_IMAGES);
					folderInfo.folderName = folder_src;
					folderInfo.newestImgPath = imgPath;
					folderInfo.newestImgTime = imgCreateTime;

					map.put(folder_src, folderInfo);
				}

				cursor.moveToNext();
			}
			cursor.close();
		}

		// count(*) counts every MediaStore row of the bucket, including rows whose files were
		// passed over above.
		for (String key : map.keySet()) {
			Cursor cursor1 = getContentResolver().query(uri, new String[] { "count(*)" },
					Media.BUCKET_DISPLAY_NAME + "=?", new String[] { key }, null);
			if (cursor1 != null) {
				cursor1.moveToFirst();
				int count = cursor1.getInt(0);
				ImgFolderInfo infoTemp = map.get(key);
				infoTemp.count = count;
				cursor1.close();
			}

		}

		List<ImgFolderInfo> result = new ArrayList<ImgFolderInfo>(map.values());
		Collections.sort(result, new Comparator<ImgFolderInfo>() {

			@Override
			public int compare(ImgFolderInfo lhs, ImgFolderInfo rhs) {
				// Negating an ascending comparison gives descending order: lhs time 200 against
				// rhs 100 yields -1, so lhs sorts first.
				return -(lhs.newestImgTime > rhs.newestImgTime ? 1
						: (lhs.newestImgTime == rhs.newestImgTime ? 0 : -1));
			}
		});

		/**
		 * build folder : ALL_IMAGES
		 */

		cursor = getContentResolver().query(uri, new String[] { "count(*)" }, null, null, null);
		int all_img_count = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			all_img_count = cursor.getInt(0);
			cursor.close();
		}

		// select newest image path
		cursor = getContentResolver().query(uri, folderColumns, null, null,
				MediaStore.Images.Media.DATE_TAKEN + " desc");
		String newestImgPath = null;
		if (cursor.moveToFirst()) {

			newestImgPath = cursor.getString(cursor.getColumnIndex(Media.DATA));

		}
		cursor.close();

		// Its newestImgTime of 0 plays no part in ordering, because the entry is inserted after
		// the sort.
		ImgFolderInfo allFolderInfo = new ImgFolderInfo(FolderType.ALL_IMAGES);
		allFolderInfo.folderName = FolderType.ALL_IMAGES.label;
		allFolderInfo.newestImgPath = newestImgPath;
		allFolderInfo.newestImgTime = 0;
		allFolderInfo.count = all_img_count;
		result.add(0, allFolderInfo);
		return result;
	}

	@Override
	public void parseIntent(Intent intent) {
		// Falls back to 6 when the extra is absent.
		maxChooseCount = intent.getIntExtra("maxMultiChooseCount", 6);
	}

	/**
	 * Backs the folder list in the popup. The overridden hooks forward to the typed methods below,
	 * and selectedFolder decides which row shows the check mark.
	 */
	class FolderAdapter extends BaseListAdapter {

		ImgFolderInfo selectedFolder;

		@Override
		public void bindViewHolder(Object holder, int position) {
			bindFolder((FolderViewHolder) holder, position);
		}

		@Override
		public Object createViewHolder(int position, View contentView) {
			return createFolderHolder(position, contentView);
		}

		public void setSelectedFolder(ImgFolderInfo selectedFolder) {
			this.selectedFolder = selectedFolder;
		}

		public FolderAdapter(Context context, List<ImgFolderInfo> dataList) {
			super(context, dataList);
		}

		@Override
		public View createItemView(int position) {
			return getInflater().inflate(R.layout.layout_multi_imgs_popup_item, null);
		}

		public FolderViewHolder createFolderHolder(int position, View contentView) {
			FolderViewHolder viewHolder = new FolderViewHolder(contentView);

			return viewHolder;
		}

		/**
		 * Loads the newest image of the folder as a square thumbSize thumbnail through whichever
		 * library ImageLoader selects, bypassing the memory cache. A folder with no path shows the
		 * default drawable instead.
		 */
		public void bindFolder(FolderViewHolder holder, int position) {
			ImgFolderInfo folderInfo = (ImgFolderInfo) getItem(position);
			holder.folder = folderInfo;
			String imgPath = folderInfo.newestImgPath;
			if (imgPath != null) {
				if (ImageLoader.usePicasso()) {
					Picasso.with(getContext()).load(new File(imgPath))
							.placeholder(R.drawable.default_small_square_img)
							.error(R.drawable.default_small_square_img)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.resize(thumbSize, thumbSize)
							.into(holder.thumb);
				} else if (ImageLoader.useGlide()) {
					Glide.with(getContext()).load(new File(imgPath))
							.placeholder(R.drawable.default_small_square_img)
							.error(R.drawable.default_small_square_img).skipMemoryCache(true)
							.override(thumbSize, thumbSize)
							.into(holder.thumb);
				}
			} else {
				holder.thumb.setImageResource(R.drawable.default_small_square_img);
			}

			holder.countText.setText("" + folderInfo.count);
			holder.nameText.setText((folderInfo.getDisplayName()));
			// Uses ImgFolderInfo.equals, so the match is by type and display name rather than by
			// identity.
			if (selectedFolder != null && selectedFolder.equals(folderInfo)) {
				holder.checkedView.setVisibility(View.VISIBLE);
			} else {
				holder.checkedView.setVisibility(View.INVISIBLE);
			}
		}

		public class FolderViewHolder {
			ImgFolderInfo folder;
			ImageView thumb;
			ImageView checkedView;
			TextView nameText;
			TextView countText;

			public FolderViewHolder(View root) {
				thumb = (ImageView) root.findViewById(R.id.imgv);
				checkedView = (ImageView) root.findViewById(R.id.checked_imgv);
				nameText = (TextView) root.findViewById(R.id.folder_txtv);
				countText = (TextView) root.findViewById(R.id.count_txtv);
			}
		}
	}

	// ================================================================

	ImgGridCursorAdapter gridAdapter;
	int maxChooseCount;
	ImgFolderInfo currentFolder;

	/**
	 * Thumbnails are decoded at 250 by 250 pixels; the initializer sets the same value again and
	 * builds thumbImageSize from it.
	 */
	int thumbSize = 250;
	ImageSize thumbImageSize;
	{
		thumbSize = 250;
		thumbImageSize = new ImageSize(thumbSize, thumbSize);
	};

	/**
	 * Request 100 is the camera capture. Its URI is built from cameraFile, because that is where
	 * the capture was asked to write, and the resolved path goes to the preview screen under
	 * request 200. Request 200 forwards the returned paths list as this activity's result and
	 * closes it; a missing or empty list leaves the chooser open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log("");
		switch (requestCode) {
		case 100:
			Logger.log("");
			if (resultCode == RESULT_OK) {
				Uri result = null;

				Logger.log("data=" + data);
				if (cameraFile != null) {
					result = Uri.fromFile(cameraFile);
				}
				Logger.log("result=" + result);

				String path = ToastUtils.getPathFromUri(getContext(), result);

				Logger.log("path=" + path);

				if (result != null) {
					// The preview receives a one-element array under "urls".
					startActivityForResult(new Intent(this, CameraResultPreviewActivity.class)
							.putExtra("urls", new String[] { path }), 200);
				}
			}
			break;
		case 200:
			if (resultCode == RESULT_OK) {

				ArrayList<String> pathes = data
						.getStringArrayListExtra("paths");

				if (pathes != null && pathes.size() > 0) {
					Intent intent = new Intent();
					intent.putStringArrayListExtra("paths", pathes);
					setResult(RESULT_OK, intent);
					closeActivity();
				}
			}
			break;

		}
	}

	/**
	 * Holds the selection as image paths rather than grid positions, so check marks follow images
	 * across folder switches and cursor changes. The done button count is read from the same list.
	 */
	class ImgGridCursorAdapter extends CursorAdapter {

		public ArrayList<String> selectedPaths = new ArrayList<String>();

		public ArrayList<String> getSelectedPaths() {
			return selectedPaths;
		}

		public ImgGridCursorAdapter(Context context, Cursor c) {
			super(context, c);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			View convertView = getLayoutInflater().inflate(R.layout.layout_multi_imgs_grid_item,
					null);
			// The holder is stored as the tag, so bindView reuses its view lookups on recycled
			// cells.
			convertView.setTag(new ViewHolder(convertView));
			return convertView;
		}

		@Override
		public void bindView(View convertView, Context context, Cursor cursor) {

			String dataIndex = columnImageType;
			String imageType = cursor.getString(cursor.getColumnIndex(dataIndex));

			ViewHolder holder = (ViewHolder) convertView.getTag();

			// Each cell layout holds both the camera and the normal container. One is hidden per
			// row type, since a recycled view may last have shown the other type.
			if (ImageType.valueOf(imageType) == ImageType.CAMERA) {
				holder.normal_img_container.setVisibility(View.GONE);
				holder.camera_imgv_container.setVisibility(View.VISIBLE);

				holder.camera_imgv_container.setOnClickListener(cameraClickListener);
			} else if (ImageType.valueOf(imageType) == ImageType.IMAGE) {
				holder.camera_imgv_container.setVisibility(View.GONE);
				holder.normal_img_container.setVisibility(View.VISIBLE);

				int columnIndex = cursor.getColumnIndex(Media.DATA);
				String thumbUri = cursor.getString(columnIndex);

				holder.path = thumbUri;
				// The holder is tagged on the container, so itemClickListener can recover the
				// tapped cell's path.
				holder.normal_img_container.setTag(holder);
				holder.normal_img_container.setOnClickListener(itemClickListener);

				if (thumbUri != null) {

					if (ImageLoader.usePicasso()) {
						Picasso.with(getContext()).load(new File(thumbUri))
								.placeholder(R.drawable.default_small_square_img)
								.error(R.drawable.default_small_square_img)
								.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
								.resize(thumbSize, thumbSize)
								.into(holder.imgv);
					} else if (ImageLoader.useGlide()) {
						Glide.with(getContext()).load(new File(thumbUri))
								.placeholder(R.drawable.default_small_square_img)
								.error(R.drawable.default_small_square_img).skipMemoryCache(true)
								.override(thumbSize, thumbSize).into(holder.imgv);
					}
				} else {
					Logger.log("null");
					holder.imgv.setImageResource(R.drawable.default_small_square_img);
				}
				// A recycled view keeps its previous image's check state, so the mark is
				// recomputed from selectedPaths on every bind.
				refreshChecked(holder);
			}

		}

		View.OnClickListener itemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewHolder holder = (ViewHolder) v.getTag();
				toggleSelect(holder);
			}
		};

		View.OnClickListener cameraClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new output file is chosen on each tap and stored on the activity before the
				// capture starts with request code 100.
				cameraFile = new File(AppHelper.createPictureFilePathAlt());
				AppHelper.startCameraCapture(MultiImgWithCameraChooserActivity.this, Uri.fromFile(cameraFile), 100);

			}
		};

		private void refreshChecked(ViewHolder holder) {

			if (selectedPaths.contains(holder.path)) {
				setCheckedState(holder, true);
			} else {
				setCheckedState(holder, false);
			}

		}

		/**
		 * The checked state shows both the shade and the tag; the unchecked state removes the
		 * shade (GONE) but keeps the tag's space (INVISIBLE).
		 */
		private void setCheckedState(ViewHolder holder, boolean state) {
			if (state) {
				holder.imgv_shadow_layer_view.setVisibility(View.VISIBLE);
				holder.checked_tag_imgv.setVisibility(View.VISIBLE);
			} else {
				holder.imgv_shadow_layer_view.setVisibility(View.GONE);
				holder.checked_tag_imgv.setVisibility(View.INVISIBLE);
			}
		}

		/**
		 * For example, with maxChooseCount 6 and six paths selected, tapping a new image only
		 * shows a toast, while tapping a selected one removes it and leaves five. The done text is
		 * refreshed in every case.
		 */
		final void toggleSelect(ViewHolder holder) {
			if (selectedPaths.contains(holder.path)) {
				selectedPaths.remove(holder.path);
				setCheckedState(holder, false);
			} else {

				if (selectedPaths.size() >= maxChooseCount) {
					ToastUtils.showToast(getContext(), "一次最多共上传6张");
				} else {
					selectedPaths.add(holder.path);
					setCheckedState(holder, true);
				}

			}

			updateDoneText();
		}

		/**
		 * ButterKnife fills the annotated fields through the injector; imgv and checked_tag_imgv
		 * are then looked up again by the same ids.
		 */
		class ViewHolder {

			public ViewHolder(View itemView) {
				ButterKnife.inject(this, itemView);

				imgv = (ImageView) itemView.findViewById(R.id.imgv);
				checked_tag_imgv = (ImageView) itemView.findViewById(R.id.checked_tag_imgv);
			}

			@InjectView(R.id.imgv)
			ImageView imgv;
			@InjectView(R.id.imgv_shadow_layer_view)
			View imgv_shadow_layer_view;
			@InjectView(R.id.normal_img_container)
			View normal_img_container;
			@InjectView(R.id.checked_tag_imgv)
			ImageView checked_tag_imgv;
			// containerCamera
			@InjectView(R.id.camera_imgv_container)
			View camera_imgv_container;
			@InjectView(R.id.camera_imgv)
			ImageView camera_imgv;

			/**
			 * Path of this cell's image. It is set in bindView and used as the key into
			 * selectedPaths.
			 */
			String path;

		}

	}

}
