/*
 * Caches images and per-user lists of PersonDetail records under cacheDir on external storage, and
 * holds decoded bitmaps in memory through SoftReferences. loadImage tries memory, then a file
 * named after the URL, then a download from baseUrl. saveWeibo copies PageResult entries into
 * PersonDetail objects, serializes them to weibo_own.ob or weibo_all.ob, and starts background
 * downloads of their pictures into weiboimgs, storing the local paths. loadWeibo reads them back.
 * userDir is shared state set by loadWeibo, saveWeibo and clearWeibo, and loadWeiboImage reads it.
 */
package com.lansavik.volunteersystem.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.lansavik.volunteersystem.model.PageResult;
import com.lansavik.volunteersystem.model.PersonDetail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CacheManager
{
	private final String baseUrl;
	/**
	 * Holds "/" plus the user id from the most recent per-user call.
	 */
	private String userDir;
	/**
	 * Stays null when external storage is not mounted, and then String.valueOf makes paths start
	 * with "null".
	 */
	private String cacheDir;
	/**
	 * Maps a key to a SoftReference of a Bitmap, which the garbage collector may clear at any
	 * time.
	 */
	private HashMap memoryCache;
	private static CacheManager instance;
	private FileOutputStream cacheOut;
	private ObjectOutputStream objectOut;
	private FileInputStream fileIn;
	private ObjectInputStream objectIn;
	
	private CacheManager()
	{
		// The system property volunteer.server overrides the default base, and remote paths are
		// appended directly to it.
		this.baseUrl = System.getProperty("volunteer.server", "http://portal.example");
		this.userDir = null;
		this.cacheOut = null;
		this.objectOut = null;
		this.fileIn = null;
		this.objectIn = null;
		if(Environment.getExternalStorageState().equals("mounted"))
		{
			this.cacheDir = String.valueOf(Environment.getExternalStorageDirectory().getPath()) + "/VolunteerSystem/cache";
		}
		this.memoryCache = new HashMap();
	}
	
	/**
	 * Returns null when cacheDir is unset, the file is missing, or decoding fails. folder is only
	 * used to create the directory, and filePath is decoded exactly as given.
	 */
	private Bitmap loadBitmap(final String folder, final String filePath) {
        Bitmap img=null;
        if(this.cacheDir!=null&&this.cacheDir.length()>0)
        {
	        File imageDir=new File(String.valueOf(cacheDir)+folder);
	        if(!imageDir.exists())
	        {
	        	imageDir.mkdirs();
	        }
	        final File image=new File(filePath);
	        if(image.exists()) {
	            BitmapFactory.Options options=new BitmapFactory.Options();
	            // A sample size of 2 halves each side, so a 1024x768 image decodes as 512x384,
	            // which is a quarter of the pixels.
	            options.inSampleSize = 2;
	            options.inJustDecodeBounds=false;
	            try{
	            	 img = BitmapFactory.decodeFile(filePath, options);
	            }catch(Exception e)
	            {
	            	e.printStackTrace();
	            }
	        }
        }
        return img;
    }
	
	/**
	 * Compares canonical paths, which resolve ".." and links. With base /sd/cache, a user id
	 * "../x" resolves to /sd/x and fails. The appended separator keeps /sd/cache2 from counting as
	 * inside /sd/cache. An IOException also gives false.
	 */
	private static boolean isWithin(final File base, final File target)
	{
		try
		{
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
		}catch(IOException e)
		{
			return false;
		}
	}
	
	public static CacheManager getInstance()
	{
		if(CacheManager.instance==null)
		{
			CacheManager.instance = new CacheManager();
		}
		return CacheManager.instance;
	}
	/**
	 * Overwrites filePath by copying in 1024-byte chunks, then closes both streams. Returns false
	 * on any exception, including an unwritable path.
	 */
	public static boolean saveStream(final String filePath, final InputStream is){
		boolean result = false;
        try{
        	FileOutputStream fos = new FileOutputStream(filePath);
            byte[] buffer=new byte[1024];
            int len;
            while((len=is.read(buffer))!=-1){
                fos.write(buffer,0,len);
            }
            is.close();
            fos.close();
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
	
	/**
	 * Runs on the calling thread and decodes from the saved file with the same sampling as
	 * loadBitmap. Any failure gives null.
	 */
	private static Bitmap downloadBitmap(final String url, final String filePath)
	{
        Bitmap bitmap = null;
        try {
        InputStream is = new URL(url).openStream();
        if(CacheManager.saveStream(filePath, is)) //保存图片成功
        {
        	final File image=new File(filePath);
	        if(image.exists()) 
	        {
	            BitmapFactory.Options options=new BitmapFactory.Options();//降低采样避免OOM
	            options.inSampleSize = 2;
	            options.inJustDecodeBounds=false;
	            bitmap = BitmapFactory.decodeFile(filePath, options);
	        }
        }
        }catch(Exception e)
        {
        	
        }
       return bitmap;
    }
	
	/**
	 * Starts one new thread per picture without waiting, so the file may not exist yet when a
	 * saved list is read back.
	 */
	private void downloadAsync(String url, String pic_path)
	{
		Runnable task = new DownloadTask(this, url, pic_path);
		new Thread(task).start();
	}
	
	/**
	 * When the reference has been cleared, the entry is removed so the next lookup falls through
	 * to disk.
	 */
	private Bitmap getCached(final String destinationUrl)
	{
		Bitmap bitmap = null;
		if(this.memoryCache.containsKey(destinationUrl))
		{
			bitmap = (Bitmap) ((SoftReference)this.memoryCache.get(destinationUrl)).get();
			 if(bitmap==null)
             {
				 this.memoryCache.remove(destinationUrl);
             }
		}
		return bitmap;
	}
    
	public final CachedBitmap loadImage(final String destinationUrl)
	{
		CachedBitmap cb = null;
		Bitmap bitmap = this.getCached(destinationUrl);
        if(bitmap==null)
        {
        	// For example "/img/a.jpg" becomes "_img_a_jpg.png": dots are replaced first, then
        	// slashes.
        	String filename = destinationUrl.replace(".", "_").replace("/", "_")+".png";
        	String filePath = String.valueOf(cacheDir)+"/image/"+filename;
        	bitmap = loadBitmap("/image/",filePath);
            if(bitmap == null)
            {
            	// destinationUrl is a path relative to baseUrl, and the downloaded file is stored
            	// at filePath for later calls.
            	bitmap = downloadBitmap(this.baseUrl+destinationUrl, filePath);
            }
            if(bitmap!=null)
            {
            	this.memoryCache.put(destinationUrl, new SoftReference(bitmap));
            }
        }
        if(bitmap!=null) cb = new CachedBitmap(this, bitmap, destinationUrl);
		return cb;
	}
	
	/**
	 * Any extra argument selects the own list, and its value is ignored. Returns an empty list
	 * when the user directory resolves outside cacheDir or the file is missing.
	 */
	public final List loadWeibo(final String userId, final String... own)
	{
		List dataList = new ArrayList();
		this.userDir = "/"+userId;
		//有额外参数时读取自己的缓存，否则读取全部
		String name = "/";
		if(own.length>0)
		{
			name += "weibo_own";
		}else
		{
			name += "weibo_all";
		}
		name += ".ob";
		File cacheFile = new File(String.valueOf(this.cacheDir)+this.userDir+name);
		if(!isWithin(new File(String.valueOf(this.cacheDir)), new File(String.valueOf(this.cacheDir)+this.userDir)))
		{
			return dataList;
		}
		
		if(cacheFile.exists())
		{
			try
			{
				this.fileIn = new FileInputStream(cacheFile);
				this.objectIn = new ObjectInputStream(this.fileIn);
				try {
                    // Reads until readObject throws, which normally happens at the end of the
                    // stream. A corrupt or foreign entry ends the loop too, and the entries read
                    // so far are kept.
                    while (true)
                    	dataList.add((PersonDetail)this.objectIn.readObject());
                }
                catch(Exception e)
                {
                	Log.i(this.getClass().getName(),"读取完成");
                }
				
			}catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (StreamCorruptedException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }finally{
            	try{
            		this.objectIn.close();
                	this.fileIn.close();
            	}catch(Exception e)
            	{
            		
            	}
            }
		}
		return dataList;
	}
	
	/**
	 * Replaces the chosen list file with saveList, whose elements must be PageResult. Returns true
	 * once every entry has been written.
	 */
	public final boolean saveWeibo(final String userId, final List saveList, final String... own)
	{
		boolean result = false;
		this.userDir = "/"+userId;
		if(!isWithin(new File(String.valueOf(this.cacheDir)), new File(String.valueOf(this.cacheDir)+this.userDir)))
		{
			return result;
		}
		
		try
		{
			String name = "/";
			if(own.length>0)
			{
				name += "weibo_own";
			}else
			{
				name += "weibo_all";
			}
			name += ".ob";
			File cacheDirFile = new File(String.valueOf(this.cacheDir)+this.userDir);
			if(!cacheDirFile.exists())
			{
				cacheDirFile.mkdirs();
			}
			File cacheFile = new File(String.valueOf(this.cacheDir)+this.userDir+name);
			File imgDir = new File(String.valueOf(this.cacheDir)+this.userDir+"/weiboimgs/");
			if(!cacheFile.exists())
			{
				cacheFile.createNewFile();
			}
			if(!imgDir.exists())
			{
				imgDir.mkdirs();
			}
			// append=false truncates the file, so the old list is replaced rather than extended.
			this.cacheOut =  new FileOutputStream(cacheFile, false);
            this.objectOut = new ObjectOutputStream(this.cacheOut);
            Iterator iter = saveList.iterator();

             while (iter.hasNext())
             {
            	 
            	 PersonDetail destInstance = new PersonDetail();
            	 PageResult sourceInstance = (PageResult) iter.next();
            	 destInstance.setTitle(sourceInstance.getTitle());
            	 destInstance.setName(sourceInstance.getName());
            	 destInstance.setRemark(sourceInstance.getRemark());
            	 destInstance.setAddress(sourceInstance.getAddress());
            	 destInstance.setEmail(sourceInstance.getEmail());
            	 destInstance.setRecords(sourceInstance.getRecords());
            	 destInstance.setCount(sourceInstance.getCount());
            	 
            	 // On PageResult the description holds a remote picture path, and on PersonDetail
            	 // it holds the local copy's path. A trimmed length of 1 or less, such as "/", is
            	 // skipped.
            	 String blurImg = sourceInstance.getDescription();
            	 if(blurImg!=null&&blurImg.trim().length()>1)
            	 {
            		 //图片地址放入缓存
            		 String blurPath = String.valueOf(this.cacheDir)+this.userDir+"/weiboimgs/"+blurImg.substring(blurImg.lastIndexOf("/")+1);
            		 // A name such as ".." resolves to the user directory itself, so it fails this
            		 // check and the description stays unset.
            		 if(isWithin(imgDir, new File(blurPath)))
            		 {
            			 destInstance.setDescription(blurPath);
            			 downloadAsync(this.baseUrl+blurImg,destInstance.getDescription());
            		 }
            	 }
            	 
            	 // The phone field carries a second picture path and is handled the same way as
            	 // description.
            	 String realImg = sourceInstance.getPhone();
            	 if(realImg!=null&&realImg.trim().length()>1)
            	 {
            		 String realPath = String.valueOf(this.cacheDir)+this.userDir+"/weiboimgs/"+realImg.substring(realImg.lastIndexOf("/")+1);
            		 if(isWithin(imgDir, new File(realPath)))
            		 {
            			 destInstance.setPhone(realPath);
            			 downloadAsync(this.baseUrl+realImg,destInstance.getPhone());
            		 }
            	 }
                 // Each entry is written whether or not its pictures were accepted.
                 this.objectOut.writeObject(destInstance);  //存新数据
             }
             result = true;
		}catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}catch(IOException e)
		{
			e.printStackTrace();
		}finally{
			try
			{
				// Flushing and closing errors are ignored, including the case where a stream was
				// never opened.
				this.objectOut.flush();
				this.cacheOut.flush();
				this.objectOut.close();
				this.cacheOut.close();
			}
			catch (Exception e)
			{
				
			}
		}
		return result;
	}

       /**
        * Here destinationUrl is a local path as stored by saveWeibo. userDir only decides which
        * directory gets created.
        */
       public final CachedBitmap loadWeiboImage(final String destinationUrl)
        {
            CachedBitmap cb = null;
            Bitmap bitmap = this.getCached(destinationUrl);
            if(bitmap==null)
            {
            	bitmap = loadBitmap(this.userDir+"/weiboimgs/",destinationUrl);
            	if(bitmap!=null) this.memoryCache.put(destinationUrl, new SoftReference(bitmap));
            }
         
            if(bitmap != null) cb = new CachedBitmap(this, bitmap, destinationUrl);
            return cb;
        }
       
    /**
     * Deletes both list files and every file in weiboimgs, but only after the user directory has
     * been confirmed to be inside cacheDir.
     */
    public final boolean clearWeibo(final String userId)
	{
		this.userDir = "/"+userId;
		boolean result = false;
		File cacheFile_own = new File(this.cacheDir + this.userDir + "/weibo_own.ob");
		File cacheFile_all = new File(this.cacheDir + this.userDir + "/weibo_all.ob");
		File imgDir = new File(this.cacheDir + this.userDir + "/weiboimgs/");
		if(!isWithin(new File(String.valueOf(this.cacheDir)), new File(this.cacheDir + this.userDir)))
		{
			return result;
		}
		try
		{
			if(cacheFile_all.exists())
			{
				cacheFile_all.delete();
			}
			if(cacheFile_own.exists())
			{
				cacheFile_own.delete();
			}
			for(File img : imgDir.listFiles())
			 img.delete();
			result = true;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
