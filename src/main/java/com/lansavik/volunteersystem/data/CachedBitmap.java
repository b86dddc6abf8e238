/*
 * Pairs a decoded bitmap with the key it was cached under and the CacheManager that returned it
 * from loadImage or loadWeiboImage.
 */
package com.lansavik.volunteersystem.data;

import android.graphics.Bitmap;

final class CachedBitmap
{
	final CacheManager owner;
    public Bitmap bitmap;
    public String key;

	public CachedBitmap(final CacheManager owner,Bitmap bitmap, String key)
	{ 
		this.owner = owner;
        this.bitmap = bitmap;
        this.key = key;
    }
}
