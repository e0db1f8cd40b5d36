package com.zallalin.wanwan.bean.video;

public class VideoDetail {
}
