// Stand-in for the image loading library: placeholder/error images, loads from an http address or a drawable id, memory and disk caches.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import com.a.a.d.b.DiskCacheStrategy;
import com.a.a.d.b.e_2;
import com.a.a.i.StringSignature;
import com.a.a.i.c_2;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class h_2 {
	/**
	 * This cache holds at most twenty bitmaps whatever their size, unlike the library, whose
	 * memory cache is sized in bytes.
	 */
	static final LruCache<String, Bitmap> MEMORY = new LruCache<>(20);
	static final Map<View, Request> PENDING = new WeakHashMap<>();
	final Context ctx;

	h_2(Context c) { ctx = c.getApplicationContext() != null ? c.getApplicationContext() : c; }

	public static h_2 a(Context c) { return new h_2(c); }

	public static h_2 b(Context c) { return new h_2(c); }

	/** Drops the pending load for this view: its result is not shown. */
	public static void a(View v) { PENDING.remove(v); }

	public Request a(String url) { return new Request(this, url); }

	public Request a(Integer resId) { return new Request(this, resId); }

	/**
	 * Any model is accepted here, but run casts it to String, so a File or Uri ends in the error
	 * image, unlike the library, which loads those models.
	 */
	public Request a(Object model) { return new Request(this, model); }

	/** Clears the memory cache. */
	public void h() { MEMORY.evictAll(); }

	/** Empties the disk cache; call it off the main thread. */
	public void i() {
		File[] files = dir().listFiles();
		if (files != null) for (File f : files) f.delete();
	}

	File dir() { return new File(ctx.getCacheDir(), "image_cache"); }

	public static class Request implements Runnable {
		final h_2 m;
		final Object model;
		String sig = "";
		boolean disk = true, crop;
		int placeholder, error, w, h;
		ImageView view;

		Request(h_2 m, Object model) { this.m = m; this.model = model; }

		/** centerCrop */
		public Request a() { crop = true; return this; }

		/** dontAnimate: this loader does not animate. */
		public Request d() { return this; }

		/** placeholder, also shown on failure when no error image is set */
		public Request a(int resId) { placeholder = resId; return this; }

		/** error image */
		public Request b(int resId) { error = resId; return this; }

		public Request a(int width, int height) { w = width; h = height; return this; }

		public Request a(e_2 s) { disk = s != e_2.NONE; return this; }

		public Request diskCacheStrategy(DiskCacheStrategy s) { disk = s != DiskCacheStrategy.NONE; return this; }

		public Request a(c_2 s) { sig = s.key; return this; }

		public Request signature(StringSignature s) { return a(s); }

		public void into(ImageView v) { a(v); }

		public void a(ImageView v) {
			view = v;
			PENDING.put(v, this);
			if (crop) v.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (model instanceof Integer) {
				try {
					show(m.ctx.getDrawable((Integer) model));
				} catch (RuntimeException e) {
					show(null);
				}
				return;
			}
			Bitmap b = MEMORY.get(key());
			if (b != null) { show(b); return; }
			if (placeholder != 0) v.setImageResource(placeholder); else v.setImageDrawable(null);
			new Thread(this).start();
		}

		String key() { return model + "|" + sig + "|" + w + "x" + h + crop; }

		@Override
		public void run() {
			Bitmap b = null;
			try {
				File f = new File(m.dir(), UUID.nameUUIDFromBytes((model + "|" + sig).getBytes()).toString());
				byte[] data;
				if (disk && f.exists()) data = Files.readAllBytes(f.toPath());
				else {
					try (InputStream in = ((HttpURLConnection) new URL((String) model).openConnection()).getInputStream()) {
						data = in.readAllBytes();
					}
					if (disk) { m.dir().mkdirs(); Files.write(f.toPath(), data); }
				}
				b = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (b != null && w > 0) {
					float s = Math.min((float) w / b.getWidth(), (float) h / b.getHeight());
					b = crop ? ThumbnailUtils.extractThumbnail(b, w, h)
						: Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * s), Math.round(b.getHeight() * s), true);
				}
				if (b != null) MEMORY.put(key(), b);
			} catch (Exception e) {
				b = null;
			}
			final Bitmap result = b;
			new Handler(Looper.getMainLooper()).post(() -> show(result));
		}

		void show(Object result) {
			if (PENDING.get(view) != this) return;
			PENDING.remove(view);
			if (result instanceof Bitmap) view.setImageBitmap((Bitmap) result);
			else if (result != null) view.setImageDrawable((android.graphics.drawable.Drawable) result);
			else if (error != 0 || placeholder != 0) view.setImageResource(error != 0 ? error : placeholder);
			else view.setImageDrawable(null);
		}
	}
}
