/*
 * One media image: id as text, file path, thumbnail path (null if none) and a selection flag.
 */
package com.zallalin.wanwan.pic;

import java.io.Serializable;

public class ImageItem implements Serializable{
    public String id;
    public String thumbnailPath;
    public String imagePath;
    public boolean selected = false;
}
