/*
 * Runnable that downloads one URL into one file through CacheManager.saveStream, started on its
 * own thread by downloadAsync. Errors are printed and dropped, and no result reaches the caller.
 */
package com.lansavik.volunteersystem.data;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable
{
	private final String url;
	private final String savePath;
	final CacheManager owner;
	
	DownloadTask(CacheManager owner, String url, String pic_path)
	{
		this.owner = owner;
		this.url = url;
		this.savePath = pic_path;
	}
	
	@Override
	public void run()
	{
		InputStream is = null;
		{
			URL fileUrl = null;
            try
            {
            	fileUrl = new URL(this.url);
                is = fileUrl.openStream();
                // saveStream is static and closes the stream on success, but nothing checks its
                // boolean result.
                owner.saveStream(this.savePath, is);
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
            finally
            {
            	try
            	{
            		// Closes the stream again here so it is released even when saveStream failed
            		// part way.
            		if(is != null) is.close();
            	}
            	catch(IOException f)
            	{
            	}
            }
		}
	}
}
