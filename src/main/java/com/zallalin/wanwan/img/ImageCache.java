package com.zallalin.wanwan.img;

public class ImageCache {
}
