/*
 * Fetches videos by POST and turns the JSON reply into Video objects. It also wraps a video URL as
 * a one-item MP4 list for the player SDK. The fetch methods accept only replies whose code is
 * "1000", then parse the info field, which holds a JSON array or object as text. Errors are
 * swallowed: the fetch methods then return null, and a bad list element cuts the list short.
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.bean.video.Video;
import com.zallalin.wanwan.bean.video.VideoDetail;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUtil {

    /**
     * Missing top-level fields default to an empty string, or to "0" for comms, likes and
     * isrelate. Each recommend entry becomes a VideoDetail with only the fields it carries and
     * item type 3. The video list stays unset when recommend is absent or empty, and a malformed
     * recommend entry throws JSONException to the caller.
     */
    private static Video parseVideo(JSONObject jsonObject) throws JSONException {
        Video video = new Video();
        String videoId = CommonUtil.getJsonString(jsonObject, "id", "");
        String title = CommonUtil.getJsonString(jsonObject, "title", "");
        String videoPic = CommonUtil.getJsonString(jsonObject, "videopic", "");
        String videoUrl = CommonUtil.getJsonString(jsonObject, "videourl", "");
        String comms = CommonUtil.getJsonString(jsonObject, "comms", "0");
        String likes = CommonUtil.getJsonString(jsonObject, "likes", "0");
        String publisher = CommonUtil.getJsonString(jsonObject, "publisher", "");
        String pubhead = CommonUtil.getJsonString(jsonObject, "pubhead", "");
        String isrelate = CommonUtil.getJsonString(jsonObject, "isrelate", "0");
        String mname = CommonUtil.getJsonString(jsonObject, "mname", "");
        String mid = CommonUtil.getJsonString(jsonObject, "mid", "");
        String merdesc = CommonUtil.getJsonString(jsonObject, "merdesc", "");
        String mpicurl = CommonUtil.getJsonString(jsonObject, "mpicurl", "");
        //推荐列表
        if (jsonObject.has("recommend")) {
            JSONArray array = jsonObject.getJSONArray("recommend");
            List<VideoDetail> videoList = null;
            if (array != null && array.length() > 0) {
                videoList = new ArrayList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    VideoDetail videoDetail = new VideoDetail();
                    JSONObject object = array.getJSONObject(i);
                    if (object.has("id")) {
                        videoDetail.setId(object.getString("id"));
                    }
                    if (object.has("title")) {
                        videoDetail.setTitle(object.getString("title"));
                    }
                    if (object.has("videopic")) {
                        videoDetail.setVideoPic(object.getString("videopic"));
                    }
                    if (object.has("likecount")) {
                    	videoDetail.setLikeCount(object.getString("likecount"));
                    }
                    if (object.has("commcount")) {
                    	videoDetail.setCommCount(object.getString("commcount"));
                    }
                    videoDetail.setItemType(3);
                    videoList.add(videoDetail);
                }
                video.setVideoList(videoList);
            }
        }
        video.setId(videoId);
        video.setTitle(title);
        video.setPicurl(videoPic);
        video.setVideoUrl(videoUrl);
        video.setLikes(likes);
        video.setComms(comms);
        video.setPublisher(publisher);
        video.setPubhead(pubhead);
        video.setIsRelate(isrelate);
        video.setMname(mname);
        video.setMid(mid);
        video.setMerdesc(merdesc);
        video.setMpicurl(mpicurl);
        return video;
    }

    /**
     * Returns a new one-element list describing the video's URL with an empty description, always
     * typed as MP4 whatever the URL points to.
     */
    public static List<VideoInfo> getVideoInfos(Video video) {
        List<VideoInfo> videoInfos = new ArrayList<>();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.description = "";
        videoInfo.type = VideoInfo.VideoType.MP4;
        videoInfo.url = video.getVideoUrl();
        videoInfos.add(videoInfo);

        return videoInfos;
    }

    /**
     * Same as getVideoInfos, but takes the URL directly instead of reading it from a Video.
     */
    public static List<VideoInfo> getVideoInfosFromUrl(String url) {
        List<VideoInfo> videoInfos = new ArrayList<>();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.description = "";
        videoInfo.type = VideoInfo.VideoType.MP4;
        videoInfo.url = url;
        videoInfos.add(videoInfo);

        return videoInfos;
    }

    /**
     * Returns null when the reply is null or empty, when the code is not "1000", or when info
     * cannot be read. A non-null list may be empty or cut short by parseVideoList.
     */
    public static List<Video> fetchVideoList(String url, String params) {
        List<Video> videoList = null;
        String response = CommonUtil.sendPostRequest(url, params);
        if (response != null && !"".equals(response)) {
            try {
                JSONObject object = new JSONObject(response);
                if ("1000".equals(object.getString("code"))) {
                    videoList = parseVideoList(object.getString("info"));
                }
            } catch (Exception e) {

            }
        }
        return videoList;
    }

    /**
     * Returns null in the same cases as fetchVideoList, and also when info is not a JSON object or
     * one of its recommend entries is malformed.
     */
    public static Video fetchVideo(String url, String params) {
        String response = CommonUtil.sendPostRequest(url, params);
        Video video = null;
        if (response != null && !"".equals(response)) {
            try {
                JSONObject object = new JSONObject(response);
                if ("1000".equals(object.getString("code"))) {
                    video = parseVideo(new JSONObject(object.getString("info")));
                }
            } catch (Exception e) {

            }
        }
        return video;
    }

    /**
     * Keeps the videos in array order. The first element that fails stops the loop, and the videos
     * parsed before it are returned; text that is not an array gives an empty list.
     */
    private static List<Video> parseVideoList(String json) {
        List<Video> videoList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    videoList.add(parseVideo(array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {

        }
        return videoList;
    }

}
