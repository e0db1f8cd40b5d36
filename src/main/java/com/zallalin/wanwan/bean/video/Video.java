package com.zallalin.wanwan.bean.video;

public class Video {
}
