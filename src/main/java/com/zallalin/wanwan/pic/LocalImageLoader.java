/*
 * Queries the device's external image store through a ContentResolver; init must run first to
 * obtain the resolver. listImages gives a flat newest-first list capped at 99 items, and
 * listBuckets groups every image by album. Both first call loadThumbnails, which maps image id to
 * thumbnail file path so each ImageItem can carry its thumbnail. Results are built in instance
 * fields, so a loader keeps what its earlier calls added.
 */
package com.zallalin.wanwan.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocalImageLoader {
    private Context context;
    private ContentResolver resolver;

    /**
     * Keyed by image id; a later row with the same image id overwrites the earlier path.
     */
    private SparseArray<String> thumbnailPaths = new SparseArray<String>();
    private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
    /**
     * Keyed by bucket id, so every image of one album lands in the same ImageBucket.
     */
    private SparseArray<ImageBucket> buckets = new SparseArray<ImageBucket>();
    private List<ImageItem> items = new ArrayList<ImageItem>();

    private LocalImageLoader() {
    }

    /**
     * Each call gives a fresh loader with empty maps and lists.
     */
    public static LocalImageLoader newInstance() {
        return new LocalImageLoader();
    }

    /**
     * Any exception is printed and swallowed; rows read before it stay in the map and the cursor
     * is still closed.
     */
    private void loadThumbnails() {
        final String coulum[] = new String[] { "_id", "image_id", "_data" };
        Cursor cursor = resolver.query(
                Images.Thumbnails.EXTERNAL_CONTENT_URI,
                coulum, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int imageId = cursor.getInt(cursor.getColumnIndex(Images.Thumbnails.IMAGE_ID));
                    String dataPath = cursor
                            .getString(cursor
                                    .getColumnIndex(Images.Thumbnails.DATA));
                    thumbnailPaths.put(imageId, dataPath);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only the first call takes effect; later calls with another context are ignored. The
     * application context is stored, not the one passed in.
     */
    public final void init(final Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            if (resolver == null) {
                resolver = this.context.getContentResolver();
            }
        }
    }

    public final List<ImageItem> listImages() {
        loadThumbnails();
        final String coulums[] = { "_id", "bucket_id", "picasa_id", "_data",
                "_display_name", "title", "_size", "bucket_display_name" };
        // Newest images first, by date added.
        Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, coulums,
                null, null, "date_added desc ");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor
                            .getColumnIndex(Images.Media._ID));
                    int bucketId = cursor.getInt(cursor
                            .getColumnIndex(Images.Media.BUCKET_ID));
                    String picasaId = cursor.getString(cursor
                            .getColumnIndex(Images.Media.PICASA_ID));

                    String data = cursor.getString(cursor
                            .getColumnIndex(Images.Media.DATA));
                    String displayName = cursor.getString(cursor
                            .getColumnIndex(Images.Media.DISPLAY_NAME));
                    String title = cursor.getString(cursor
                            .getColumnIndex(Images.Media.TITLE));
                    String size = cursor.getString(cursor
                            .getColumnIndex(Images.Media.SIZE));
                    String bucketName = cursor.getString(cursor
                            .getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME));
                    ImageItem item = new ImageItem();
                    item.id = id + "";
                    item.imagePath = data;
                    // Null when the thumbnail table has no row for this image id.
                    item.thumbnailPath = thumbnailPaths.get(id);
                    items.add(item);
                    // In a do-while, continue jumps to the moveToNext test, so rows are read until
                    // the list holds 99 items: with 150 images the loop ends right after the 99th.
                    // Because items is a field, a second call starts from that list of 99, adds
                    // one more and stops.
                    if (items.size() < 99)
                        continue;
                    break;
                    
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns the field list itself; if an exception stops the query, it holds only the rows
        // read so far.
        return items;
    }

    public final List<ImageBucket> listBuckets() {
        loadThumbnails();
        final String coulums[] = { "_id", "bucket_id", "picasa_id", "_data",
                "_display_name", "title", "_size", "bucket_display_name" };
        ImageBucket bucket = null;
        // Stays null when the query gives no cursor, no rows, or fails before the list is built,
        // so callers get null rather than an empty list.
        List<ImageBucket> results = null;
        Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, coulums,
                null, null, "_id desc ");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor
                            .getColumnIndex(Images.Media._ID));
                    int bucketId = cursor.getInt(cursor
                            .getColumnIndex(Images.Media.BUCKET_ID));
                    String picasaId = cursor.getString(cursor
                            .getColumnIndex(Images.Media.PICASA_ID));

                    String data = cursor.getString(cursor
                            .getColumnIndex(Images.Media.DATA));
                    String displayName = cursor.getString(cursor
                            .getColumnIndex(Images.Media.DISPLAY_NAME));
                    String title = cursor.getString(cursor
                            .getColumnIndex(Images.Media.TITLE));
                    String size = cursor.getString(cursor
                            .getColumnIndex(Images.Media.SIZE));
                    String bucketName = cursor.getString(cursor
                            .getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME));
                    bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.items = new ArrayList<ImageItem>();
                        bucket.bucketName = bucketName;
                        buckets.put(bucketId, bucket);
                    }
                    // Counts each image added to the bucket, matching items.size() on a fresh
                    // loader.
                    bucket.count++;
                    ImageItem item = new ImageItem();
                    item.id = id + "";
                    item.imagePath = data;
                    item.thumbnailPath = thumbnailPaths.get(id);
                    bucket.items.add(item);
                } while (cursor.moveToNext());

                results = new ArrayList<ImageBucket>();
                // SparseArray keeps keys in ascending order, so buckets come out by bucket id, not
                // by name or newest image.
                for (int i = 0, size = buckets.size(); i < size; ++i) {
                    results.add(buckets.valueAt(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

}
