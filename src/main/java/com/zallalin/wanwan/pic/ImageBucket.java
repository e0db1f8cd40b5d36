/*
 * One album: its display name, its images and a running count of them.
 */
package com.zallalin.wanwan.pic;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> items;
}
