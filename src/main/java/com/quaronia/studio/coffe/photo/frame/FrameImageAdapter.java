/*
 * Supplies a grid with one padded ImageView per drawable ID in FrameDrawables.frameIds, taking the
 * array reference once at construction and setting each view's image from the ID at its position.
 */
package com.quaronia.studio.coffe.photo.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class FrameImageAdapter extends BaseAdapter {

	private Context context;

	private int[] frameIds;

	public FrameImageAdapter(Context context) {
		this.context = context;
		this.frameIds = FrameDrawables.frameIds;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ImageView imageView;
		// A recycled view is cast back to ImageView and keeps the padding it got when created;
		// only its image is replaced.
		if (view == null) {
			imageView = new ImageView(context);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			imageView = (ImageView) view;
		}
		imageView.setImageResource(frameIds[position]);
		return imageView;
	}

	@Override
	public final int getCount() {
		return frameIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
