/*
 * Caches the views of one entry row, which WeiboListAdapter looks up once and stores as the row's
 * tag for reuse when the row is recycled.
 */
package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class WeiboViewHolder {

	   final WeiboListAdapter adapter;
	
	WeiboViewHolder(WeiboListAdapter A){adapter=A;}
	
	   ImageView avatarView;
       TextView nameView;
       TextView timeView;
       TextView contentView;
       ImageView picView;
       Button favButton;
       Button commentButton;
       
}
