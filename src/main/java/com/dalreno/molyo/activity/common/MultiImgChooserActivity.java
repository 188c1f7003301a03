/*
 * Lets the user pick several images from the device's MediaStore, grouped by folder. At creation,
 * loadFolders builds an all-images entry plus one entry per bucket. The grid shows the first of
 * these through a CursorAdapter, and showFolder swaps its cursor for a query of whichever folder
 * is chosen. Taps on thumbnails reach toggleSelection, which keeps a capped list of chosen file
 * paths and refreshes the done button's count. The folder list lives in a popup that is built on
 * first use and dropped on back press or destruction, so the next show builds it again.
 */
package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiImgChooserActivity extends BaseActivity{
	private LinearLayout bottomView;
	private View previewView;
	private TextView folderNameText;
	private GridView imageGrid;
	TextView doneButton;
	FolderPanel folderAdapter;
	GridCursorAdapter gridAdapter;
	PopupWindow folderPopup;
	List<ImageItem> folders;
	ImageItem currentFolder;
	/**
	 * Edge length in pixels that both Picasso loaders resize thumbnails to before center-cropping,
	 * for grid cells and folder rows alike.
	 */
	int thumbSize = 250;
	/**
	 * Upper bound on selected images, read in handleIntent with a default of 6.
	 */
	int maxChooseCount;
	ImageSize thumbImageSize = new ImageSize(thumbSize, thumbSize);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_img_chooser);
		initViews();
		// maxChooseCount is read after the views are built; it is first consulted when a thumbnail
		// is tapped, which happens after onCreate returns.
		handleIntent(getIntent());
		initDefaults();
	}
	
	private void initDefaults(){
	}

	public void releaseResources(){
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
	public void onDestroy() {
		super.onDestroy();
		// The popup is dismissed while the window still exists, and the field is cleared so no
		// later call reuses the dismissed popup.
		if(folderPopup!=null){
			folderPopup.dismiss();
			folderPopup= null;
		}
		releaseResources();
	}

	@Override
	public void initViews() {
		super.initViews();
		doneButton = (TextView) findViewById(R.id.done_btn);
		bottomView = (LinearLayout) findViewById(R.id.bottom_view);
		folderNameText = (TextView) findViewById(R.id.folder_txtv);
		previewView = findViewById(R.id.preview_imgs_view);
		imageGrid = (GridView) findViewById(R.id.gridview);
		
		// Starts with no cursor; showFolder below supplies the first one through changeCursor.
		gridAdapter = new GridCursorAdapter(this, null);
		imageGrid.setAdapter(gridAdapter);
		
		Logger.debug("begin getAllImageFolders");
		// Runs several synchronous MediaStore queries on the calling thread before the first
		// folder can be shown.
		folders = loadFolders();
		Logger.debug("end getAllImageFolders.size=" + folders.size());
		
	    // Index 0 always holds the all-images entry, because loadFolders inserts it there last.
	    // The list is therefore never empty here, and the grid opens on every image.
	    showFolder(folders.get(0));
		
		
	
		folderNameText.setOnClickListener(new DoneClickListener(this));
		// Sets the done label from the selected-path count, which is zero at this point.
		updateDoneText();
		doneButton.setOnClickListener(new ConfirmSelectionClickListener(this));
	}
	

	/**
	 * Makes the folder current and updates the name label. It marks the folder in the popup list
	 * when that adapter exists and swaps the grid's cursor for a fresh query;
	 * CursorAdapter.changeCursor closes the previous cursor.
	 */
	void showFolder(ImageItem folder){
		currentFolder = folder;
		folderNameText.setText(folder.getDisplayName()); 
		if(folderAdapter!=null){
			folderAdapter.setSelectedFolder(currentFolder);
			folderAdapter.notifyDataSetChanged();
		}
		if(gridAdapter!=null){
			Cursor cursor = queryImages(folder);
			gridAdapter.changeCursor(cursor);
		}
		imageGrid.smoothScrollToPosition(0);//滚动到顶部
	}
	
	private void updateDoneText(){
		// The upload_img_done_args format string receives the number of selected paths as its
		// argument.
		doneButton.setText(String.format(getString(R.string.upload_img_done_args), gridAdapter.getSelectedPaths().size()));  
	}
	
	/**
	 * Builds the grid's cursor, newest first by DATE_TAKEN. The all-images entry gets every
	 * external image; a bucket entry gets only rows whose bucket display name equals its name. _ID
	 * stays in the projection because CursorAdapter needs an _id column.
	 */
	private Cursor queryImages(ImageItem folderInfo){
		Cursor cursor = null;
		 String[] projection = new String[] { MediaStore.Images.Media._ID,  
                 MediaStore.Images.Media.BUCKET_DISPLAY_NAME, 
                 MediaStore.Images.Media.DATA }; 
		 Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// FolderType has exactly these two values, so one of the two queries always runs.
		switch(folderInfo.type){
		case ALL_IMAGES:
			  cursor = getContentResolver().query(uri,  
                     projection, null,null, MediaStore.Images.Media.DATE_TAKEN + " desc"); 
			break;
		case COMMON_IMAGES:
			 String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?"; 
			 cursor = getContentResolver().query(uri,  
                     projection, selection, new String[]{folderInfo.getDisplayName()},  
                     MediaStore.Images.Media.DATE_TAKEN + " desc"); 
			break;
		}
		return cursor;
	}
	
	/**
	 * 显示文件夹列表弹框
	 */
	protected void showFolderPopup(){
		// The popup and its list adapter are built once per popup instance; onBackPressed and
		// onDestroy null the field, so the next call rebuilds both.
		if(folderPopup==null){
			View contentView = getLayoutInflater().inflate(R.layout.layout_multi_imgs_popup_view, null);
			ListView listView = (ListView) contentView.findViewById(R.id.listview);
			folderAdapter = new FolderPanel(this,folders);
			// Runs again now that folderAdapter exists, so the current folder is marked in the new
			// list; this also re-queries the grid's cursor.
			showFolder(currentFolder);
			listView.setAdapter(folderAdapter);
			listView.setOnItemClickListener(new FolderItemClickListener(this));
			// The popup takes 60 percent of the screen height; for example, 1920 pixels gives
			// 1152.
			int height =(int) (DisplayUtils.getScreenHeight(getContext())*0.6f);
			folderPopup = new PopupWindow(contentView,  ViewGroup.LayoutParams.MATCH_PARENT,height,true);
			folderPopup.setAnimationStyle(R.style.popupwindow_animation);
			folderPopup.setOnDismissListener(new PopupDismissListener(this));
			folderPopup.setOutsideTouchable(true);
			folderPopup.setFocusable(true);
			folderPopup.setTouchable(true);
			folderPopup.setBackgroundDrawable(new BitmapDrawable()); 
		}
        WindowManager.LayoutParams lp =   getWindow().getAttributes();
        // Dims the whole activity window to 30 percent opacity while the popup is shown.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        folderPopup.update();
		// Anchors the popup directly below the bottom bar, with no offset.
		folderPopup.showAsDropDown(bottomView, 0, 0);
	}
	
	
	/**
	 * Builds the folder list in several passes over MediaStore. It groups rows by bucket, counts
	 * each bucket and sorts the buckets. It then places an all-images entry in front, carrying the
	 * overall count and newest path.
	 */
	private List<ImageItem> loadFolders(){
		String newestPath = null;
		 String[] projection = new String[] { MediaStore.Images.Media._ID,   
                 MediaStore.Images.Media.BUCKET_DISPLAY_NAME, 
                 MediaStore.Images.Media.DATA,
                 MediaStore.Images.Media.DATE_TAKEN}; 
		 Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = getContentResolver().query(uri,  
                 projection, null, null,  
                 MediaStore.Images.Media.DATE_TAKEN + " desc"); 
		Map<String,ImageItem> imgFoldersMap = new HashMap<String,ImageItem>();
		if(cursor!=null){
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				 String bucket_display_name = cursor  
	                     .getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)); 
				 String data = cursor.getString(cursor  
	                     .getColumnIndex(MediaStore.Images.Media.DATA)); 
				 long date_taken = cursor.getLong(cursor  
	                     .getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)); 
				 // Rows arrive newest first, so the first row whose file exists on disk creates
				 // the bucket's entry, with that image's path and time; later rows of the bucket
				 // are skipped. If that file is missing, the next row of the same bucket is tried.
				 // For example, a missing a.jpg followed by a present b.jpg in bucket Camera makes
				 // b.jpg the thumbnail.
				 ImageItem imgFolderInfo = imgFoldersMap.get(bucket_display_name);
				 if(imgFolderInfo==null){
					 if(new File(data).exists()){
						 imgFolderInfo = new ImageItem(FolderType.COMMON_IMAGES);
						 imgFolderInfo.folderName = bucket_display_name;
						 imgFolderInfo.newestImgPath = data;
						 imgFolderInfo.newestImgTime = date_taken;
						 imgFoldersMap.put(bucket_display_name, imgFolderInfo);
					 }
				 }
				cursor.moveToNext();
			}
			cursor.close();
		}
		
		//填充图片数量
		for(String key:imgFoldersMap.keySet()){
			// Runs one count(*) query per bucket, matched on display name, so the count includes
			// rows whose files were missing.
			int count = 0;
			 String[] countCols = new String[] {"count(*)"}; 
			 String selectionCommon = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?"; 
			 Cursor cursorCommon = getContentResolver().query(uri, countCols,  
                     selectionCommon, new String[]{key},null); 
			 if(cursorCommon!=null){
				 cursorCommon.moveToFirst();
				 count=cursorCommon.getInt(0);
				 imgFoldersMap.get(key).count = count;
				 cursorCommon.close();
			 }
		}
		
		//按时间降序排序
		List<ImageItem> imgFolders = new ArrayList<ImageItem>(imgFoldersMap.values());
		// The order comes from DescendingTimeComparator; the all-images entry is added after
		// sorting, so it stays first.
		Collections.sort(imgFolders, new DescendingTimeComparator(this));
		
		int totalCount = 0;
		 String[] countAllCols = new String[] {"count(*)"}; 
		 Cursor cursorAll = getContentResolver().query(uri, countAllCols,  
                 null, null,null); 
		 if(cursorAll!=null){
			 cursorAll.moveToFirst();
			 totalCount=cursorAll.getInt(0);
			 cursorAll.close();
		 }
		 // The newest path for the all-images entry comes from the first row of a fresh
		 // date-ordered query, without the file-existence check used for buckets; with no rows,
		 // newestPath stays null.
		 Cursor cursorCommon = getContentResolver().query(uri,  
                 projection, null, null,  
                 MediaStore.Images.Media.DATE_TAKEN + " desc"); 
		 if(cursorCommon.moveToFirst()){
			 String path = cursorCommon.getString(cursorCommon  
                     .getColumnIndex(MediaStore.Images.Media.DATA)); 
			 cursorCommon.close();
			 newestPath=path;
		 }
		 ImageItem allImgsFolderInfo = new ImageItem(FolderType.ALL_IMAGES);
		 allImgsFolderInfo.folderName = FolderType.ALL_IMAGES.label;
		 allImgsFolderInfo.newestImgPath = newestPath;
		 // The time is 0 for this entry; since it is inserted after sorting, the time never
		 // affects its place.
		 allImgsFolderInfo.newestImgTime = 0;
		 allImgsFolderInfo.count = totalCount;
		 imgFolders.add(0,allImgsFolderInfo);
		 return imgFolders;
	}
	

	@Override
	public void handleIntent(Intent intent) {
		// Reads the maxMultiChooseCount extra, giving 6 when it is absent.
		maxChooseCount = intent.getIntExtra("maxMultiChooseCount", 6);
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open folder popup and consumes the press; the field is cleared so
		// showFolderPopup builds a new popup next time.
		if(folderPopup!=null&&folderPopup.isShowing()){
			folderPopup.dismiss();
			folderPopup = null;
			return;
		}
		super.onBackPressed();
	}
	
	/**
	 * Kind of folder-list entry. Only ALL_IMAGES carries a label, which serves as its display
	 * name; bucket entries use their folder name instead.
	 */
	enum FolderType{
		ALL_IMAGES("所有图片"),COMMON_IMAGES("");
		public String label ;
		private FolderType(String label){
			this.label = label;
		}
	}
	
	 /**
	  * Grid adapter over a MediaStore cursor. Each bound cell remembers its file path, and
	  * selection is kept as a list of paths rather than positions, so it persists across folder
	  * switches and cursor changes.
	  */
	 @SuppressWarnings("deprecation")
	class GridCursorAdapter extends CursorAdapter{
		 /**
		  * Kept in the order the paths were picked; getSelectedPaths returns this same list rather
		  * than a copy.
		  */
		 public ArrayList<String> selectedPaths = new ArrayList<String>();
		 /**
		  * One listener is shared by every cell; it finds the cell through the holder set as the
		  * image view's tag.
		  */
		 View.OnClickListener itemClickListener = new GridItemClickListener(this);
		 
		public GridCursorAdapter(Context context, Cursor c) {
			super(context, c);
		}

		public ArrayList<String> getSelectedPaths(){
			return selectedPaths;
		}
		
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			View itemView = getLayoutInflater().inflate(R.layout.layout_multi_imgs_grid_item, null);
			// The holder is created once per inflated view and reused on every later bind of that
			// view.
			itemView.setTag(new GridViewHolder(itemView));
			return itemView;
		}

		@Override
		public void bindView(View itemView, Context context, Cursor cursor) {
			String data = cursor.getString(cursor  
			                     .getColumnIndex(MediaStore.Images.Media.DATA)); 
			File file = new File(data);
			GridViewHolder holder = (GridViewHolder) itemView.getTag();
			holder.path=data;
			// Tagging the image view with its holder is what lets GridItemClickListener find the
			// path of a tapped cell.
			holder.imageView.setOnClickListener(itemClickListener);
			holder.imageView.setTag(holder);
			Picasso.with(getContext()).load(file)
			 .placeholder(R.drawable.default_small_square_img)
			 .error(R.drawable.default_small_square_img)
			 .resize(thumbSize, thumbSize)
			.centerCrop()
			.into(holder.imageView);
			// Reapplies the checked look from selectedPaths on each bind, since a reused view may
			// still show the state of the image it held before.
			updateItemState(holder);
		}
		
		private void updateItemState(GridViewHolder holder){
			if(selectedPaths.contains(holder.path)){
				// A selected cell gets a translucent black color filter and a visible check tag;
				// an unselected cell clears both.
				holder.imageView.setColorFilter(Color.parseColor("#44000000"));
				holder.checkedTag.setVisibility(View.VISIBLE);
			}else{
				holder.imageView.setColorFilter(null);
				holder.checkedTag.setVisibility(View.INVISIBLE);
			}
		}
		
		class GridViewHolder{
			ImageView imageView;
			ImageView checkedTag;
			String path;
			public GridViewHolder(View itemView){
				imageView = (ImageView) itemView.findViewById(R.id.imgv);
				checkedTag = (ImageView) itemView.findViewById(R.id.checked_tag_imgv);
			}
		}

		/**
		 * Toggles by path: a selected path is removed, and an unselected one is added only while
		 * fewer than maxChooseCount are chosen. For example, with the default of 6 and six already
		 * chosen, a seventh tap shows the toast and changes nothing. The done label is refreshed
		 * in every case.
		 */
		final void toggleSelection(GridViewHolder holder){
			if(selectedPaths.contains(holder.path)){
				selectedPaths.remove(holder.path);
				holder.imageView.setColorFilter(null);
				holder.checkedTag.setVisibility(View.INVISIBLE);
			}
			else{
				if(selectedPaths.size()>=maxChooseCount){
					ToastUtils.show(getContext(), "一次最多共上传6张");
				}else{
					selectedPaths.add(holder.path);
					holder.imageView.setColorFilter(Color.parseColor("#44000000"));
					holder.checkedTag.setVisibility(View.VISIBLE);
				}
			}
			updateDoneText();
		}
	}

	 /**
	  * List adapter for the folder popup. Each row shows the entry's newest image, count and name,
	  * and a check mark appears on the row that equals selectedFolder.
	  */
	 class FolderPanel extends BaseListAdapter2{
		 
		 ImageItem selectedFolder;

		@Override
		public void bindViewHolder(Object itemView, int position) {
			bindHolder((ImageViewHolder) itemView, position);
		}

		@Override
		public Object createViewHolder(int position, View itemView) {
			return createHolder(position, itemView);
		}
		 
		 public void setSelectedFolder(ImageItem selectedFolder){
			 this.selectedFolder = selectedFolder;
		 }
		 
		public FolderPanel(Context context, List<ImageItem> list) {
			super(context, list);
		}

		@Override
		public View createItemView(int position) {
			return getInflater().inflate(R.layout.layout_multi_imgs_popup_item, null);
		}
		
		public ImageViewHolder createHolder(int position,View convertView){
			final ImageViewHolder holder = new ImageViewHolder(convertView);
			return holder;
		}
		
		public void bindHolder(final ImageViewHolder holder, int position){
			ImageItem info = (ImageItem) getItem(position);
			holder.folder = info;
			// The all-images entry can have a null newest path when MediaStore returned no rows,
			// so a File is only built when a path exists.
			File file = info.newestImgPath == null ? null : new File(info.newestImgPath);

			Picasso.with(getContext()).load(file)
			 .placeholder(R.drawable.default_small_square_img)
			 .error(R.drawable.default_small_square_img)
			 .resize(thumbSize, thumbSize)
			.centerCrop()
			.into(holder.imageView);
			holder.countText.setText(""+info.count);
			holder.nameText.setText(info.getDisplayName());
			// Uses ImageItem.equals, so a row is marked when its type and display name match, even
			// if it is a different object.
			if(selectedFolder!=null&&selectedFolder.equals(info)){
				holder.checkedView.setVisibility(View.VISIBLE);
			}else{
				holder.checkedView.setVisibility(View.INVISIBLE);
			}
		}

		public class ImageViewHolder	{
			ImageItem folder;
			ImageView imageView;
			ImageView checkedView;
			TextView nameText;
			TextView countText;
			public ImageViewHolder(View itemView){
				imageView = (ImageView) itemView.findViewById(R.id.imgv);	
				checkedView = (ImageView) itemView.findViewById(R.id.checked_imgv);	
				nameText = (TextView) itemView.findViewById(R.id.folder_txtv);
				countText = (TextView) itemView.findViewById(R.id.count_txtv);
			}
		}
		
	}
	 
	/**
	 * One folder-list entry, either a bucket or the all-images entry, holding the newest image
	 * path and time and the row count filled in by loadFolders.
	 */
	class ImageItem{
			private String folderName;
			public String newestImgPath;
			public long newestImgTime;
			public int count;
			public FolderType type;
			public ImageItem(FolderType type){
				this.type = type;
			}
			public String getDisplayName(){
				// ALL_IMAGES entries always show the enum label; bucket entries show folderName,
				// which loadFolders sets from BUCKET_DISPLAY_NAME.
				return type==FolderType.ALL_IMAGES?FolderType.ALL_IMAGES.label:folderName;
			}
			@Override
			public String toString() {
				 return "ImgFolderInfo [newestImgPath=" + newestImgPath
							+ ", newestImgCreateTime=" + newestImgTime
							+ ", folderName=" + folderName + ", count=" + count
							+ "]";
			}
			@Override
			public boolean equals(Object o) {
				 // The argument is cast without a type check, and two entries are equal when both
				 // type and display name match.
				 ImageItem info = (ImageItem) o;
				 return info.type==type&&getDisplayName().equals(info.getDisplayName());
				}
			 
		 }
	 
}
