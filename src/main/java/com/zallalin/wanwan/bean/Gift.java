package com.zallalin.wanwan.bean;

/**
 * @Description 礼物对象
 */
public class Gift {
}
