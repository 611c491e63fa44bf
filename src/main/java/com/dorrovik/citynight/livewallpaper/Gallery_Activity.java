/*
 * Shows the three cloud drawables as 150x100 thumbnails in a gallery. Tapping one shows it in the
 * image view, saves its index in the static wallpaper_position and in Preferences, and sets
 * flag_check. The adapter and the click handler both index mImageIds, so a gallery position is
 * also the background index that gets saved.
 */
package com.dorrovik.citynight.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

public class Gallery_Activity extends Activity {
	Gallery gal_vi;
	public static boolean flag_check = true;
	ImageView iv;
	/**
	 * The order defines the saved index: cloud is 0, cloud_two is 1 and cloud_three is 2.
	 * Reordering changes what a stored choice refers to.
	 */
	private Integer[] mImageIds = {
			R.drawable.cloud,
			R.drawable.cloud_two, R.drawable.cloud_three, };
	public static int wallpaper_position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_screen);
		gal_vi = (Gallery) findViewById(R.id.gallery_view);

		// Assigned before the listener is set, so the click handler never sees it null.
		preferences = new Preferences(getApplicationContext());
		iv = (ImageView) findViewById(R.id.image_view);
		gal_vi.setAdapter(new ImageAdapter(this));

		try {
			gal_vi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView parent, View v, int position, long id) {
					wallpaper_position = position;

					flag_check = true;
					
					iv.setImageResource(mImageIds[wallpaper_position]);
					// Saves the raw position, so the stored value is 0 to 2 for these three
					// images.
					preferences.setChose_Background(position);
					Toast.makeText(Gallery_Activity.this, "IMAGE SELECTED", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
		}

	}

	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;

			// Reads the theme's gallery item background, or 0 if the theme sets none; recycle
			// frees the TypedArray once the id is copied out.
			TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
			mGalleryItemBackground = attr.getResourceId(
					R.styleable.HelloGallery_android_galleryItemBackground, 0);
			attr.recycle();
		}

		public int getCount() {

			return mImageIds.length;

		}

		public Object getItem(int position) {
			// The item is just its position, boxed as an Integer.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);

			// Each call decodes the full resource and ignores convertView, so every thumbnail is a
			// new view with its own bitmap.
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), mImageIds[position]);

			Bitmap btmp = Bitmap.createScaledBitmap(Bitmap.createBitmap(bmp), 150, 100, false);
			i.setImageBitmap(btmp);
			i.setLayoutParams(new Gallery.LayoutParams(150, 100));
			i.setBackgroundResource(mGalleryItemBackground);
			return i;
		}

	}

	Preferences preferences;

}
