/*
 * Serves a gallery five drawable ids from one fixed array; count, item and id all come from the
 * array position, and getView turns a position into a new ImageView showing that drawable.
 */
package com.quatetra.birds.live.wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

// Feeds CustomizeLocker's gallery the five backgrounds, one ImageView an item, in click order.
public class GalleryImageAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The index is the gallery position, so position 2 is back3.
	 */
	private final int[] backgrounds = { R.drawable.back1, R.drawable.back2,
			R.drawable.back3, R.drawable.back4, R.drawable.back5 };

	public GalleryImageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return backgrounds.length;
	}

	@Override
	public Object getItem(int position) {
		return backgrounds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call builds its own 96x160 view, stretched with FIT_XY.
		ImageView image = new ImageView(context);
		image.setImageResource(backgrounds[position]);
		image.setLayoutParams(new Gallery.LayoutParams(96, 160));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return image;
	}
}
