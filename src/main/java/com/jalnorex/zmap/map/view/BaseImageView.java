/*
 * Abstract ImageView base whose constructor only passes the context to ImageView.
 */
package com.jalnorex.zmap.map.view;

import android.content.Context;
import android.widget.ImageView;

public abstract class BaseImageView extends ImageView{

	public BaseImageView(Context context) {
		super(context);
	}
	
}
