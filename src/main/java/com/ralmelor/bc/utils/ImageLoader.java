/*
 * Loads bitmaps for view holders off the UI thread, trying an in-memory map first, then a file in
 * the cache directory, then downloading into that file. DisplayImage serves a memory hit at once.
 * Otherwise it shows an empty image, stamps the holder's tag with the URL and pushes a request
 * onto a shared stack. A single low-priority worker thread, started on the first request, pops
 * requests, calls getBitmap and hands the result back through setImage or setError. Pushes, pops
 * and removals on the stack lock the stack, and every read or write of the map locks the map.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;
import java.util.Stack;

public class ImageLoader {

	/**
	 * One pending request: the URL and the holder that should receive it, which may be null for a
	 * fetch with no view.
	 */
	private static class PhotoToLoad {
		public String url;
		public ImageLoaderViewHolder imageView;

		public PhotoToLoad(String u, ImageLoaderViewHolder i) {
			this.url = u;
			this.imageView = i;
		}
	}

	class PhotosQueue {

		/**
		 * Used as a stack, so the most recently queued request is loaded first.
		 */
		protected Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

		public void Clean(ImageLoaderViewHolder view) {
			synchronized (photosQueue.photosToLoad) {
				// Drops every queued request for the given holder; j only advances when nothing is
				// removed, because a removal shifts the next entry into slot j.
				for (int j = 0; j < photosToLoad.size();) {
					if (photosToLoad.get(j).imageView == view)
						photosToLoad.remove(j);
					else
						j++;
				}
			}
		}
	}

	class PhotosLoader extends Thread {
		public void run() {
			try {
				while (true) {
					// thread waits until there are images in the
					// queue to be loaded
					synchronized (photosQueue.photosToLoad) {
						if (photosQueue.photosToLoad.size() == 0) {
							// Waiting releases the lock until queuePhoto calls notifyAll; an
							// interrupt during the wait throws and ends the thread.
							photosQueue.photosToLoad.wait();
						}
					}

					if (photosQueue.photosToLoad.size() != 0) {
						PhotoToLoad photoToLoad;
						synchronized (photosQueue.photosToLoad) {
							photoToLoad = photosQueue.photosToLoad.pop();
						}
						// getBitmap may block on disk or network, so it runs outside the lock.
						Bitmap bmp = getBitmap(photoToLoad.url);
						if (photoToLoad.imageView != null) {
							String tag = photoToLoad.imageView.getTag();
							// The holder may have been bound to another URL since queuing; only a
							// holder whose tag still equals this URL gets the result, so stale
							// images are dropped.
							if (tag != null && tag.equals(photoToLoad.url)) {
								if (bmp == null)
									photoToLoad.imageView.setError(ImageLoader.this, photoToLoad.url);
								else
									photoToLoad.imageView.setImage(bmp, ImageLoader.this, photoToLoad.url);
							}
						}

					}

					// Thread.interrupted clears the flag and ends the loop when stopThread was
					// called while an image was loading.
					if (Thread.interrupted())
						break;
				}
			} catch (InterruptedException e) {
				// allow thread to exit
			}
		}
	}

	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private File cacheDir;

	final PhotosQueue photosQueue = new PhotosQueue();

	final int REQUIRED_SIZE = 0;

	PhotosLoader photoLoaderThread;

	public ImageLoader(Context context) {
		// Make background thread low priority, to avoid affecting UI performance
		photoLoaderThread = new PhotosLoader();
		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);

		// Find the dir to save cached images
		cacheDir = BCUtils.getCacheDir(context);
	}

	private void queuePhoto(String url, ImageLoaderViewHolder imageView) {
		// This ImageView might have been used for other images,
		// so we clear
		// the queue of old tasks before starting.
		photosQueue.Clean(imageView);
		PhotoToLoad p = new PhotoToLoad(url, imageView);
		synchronized (photosQueue.photosToLoad) {
			photosQueue.photosToLoad.push(p);
			// notifyAll wakes the worker if it is waiting on an empty stack.
			photosQueue.photosToLoad.notifyAll();
		}

		// start event thread if it is not started yet
		if (photoLoaderThread.getState() == Thread.State.NEW) {
			photoLoaderThread.start();
		}
	}

	public void DisplayImage(String url, ImageLoaderViewHolder imageView) {

		// No view for this image
		if (imageView == null) {
			// With no holder the request still runs, filling the file and memory caches ahead of
			// display.
			queuePhoto(url, imageView);
			return;
		}

		Bitmap cached;
		synchronized (cache) {
			cached = cache.get(url);
		}
		if (cached != null) {
			// The tag is set before drawing so the worker can later tell whether this holder still
			// wants this URL.
			imageView.setTag(url);
			imageView.setImage(cached, this, url);
		} else {
			imageView.setTag(url);
			imageView.setImage(null, this, url);
			queuePhoto(url, imageView);
		}
	}

	public Bitmap getBitmap(String url) {
		Bitmap bitmap = null;

		synchronized (cache) {
			if (cache.containsKey(url))
				return cache.get(url);
		}

		// from SD cache
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		// A missing or unreadable file either leaves bitmap null or throws; in both cases control
		// falls through to downloading.
		try {
			bitmap = BCUtils.decodeFile(f, REQUIRED_SIZE, REQUIRED_SIZE);
			if (bitmap != null) {
				// Only bitmaps whose pixel bytes (row bytes times height) are under 50000 stay in
				// memory: 400 row bytes by 100 rows is 40000 and is cached, 480 by 120 is 57600
				// and is only returned.
				if (bitmap.getRowBytes() * bitmap.getHeight() < 50000) {
					synchronized (cache) {
						cache.put(url, bitmap);
					}
				}
				return bitmap;
			}
		} catch (Exception ex) {
		}

		// From web
		boolean b;
		try {
			// URLs starting with http go through getExternalFile, all others through getFile; both
			// write into f, and b reports success.
			if (url.startsWith("http")) {
				b = BCConnect.getExternalFile(url, f);
			} else {
				b = BCConnect.getFile(url, f);
			}

			if (b) {
				bitmap = BCUtils.decodeFile(f, REQUIRED_SIZE, REQUIRED_SIZE);
				if (bitmap != null && bitmap.getRowBytes() * bitmap.getHeight() < 50000) {
					synchronized (cache) {
						cache.put(url, bitmap);
					}
				}
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when the download or its decoding fails.
		return null;
	}

	public void stopThread() {
		// Interrupts the worker, which stops at its next wait or after its current image.
		photoLoaderThread.interrupt();
	}

	public void removeFromMemoryCache(String url) {
		synchronized (cache) {
			cache.remove(url);
		}
	}

	public void clearCache() {
		// clear memory cache
		synchronized (cache) {
			cache.clear();
		}

		// clear SD cache
		File[] files = cacheDir.listFiles();
		// Deletes every file directly inside the cache directory.
		for (File f : files)
			f.delete();
	}

}
