package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.api.BaseHttpResult;

/**
 * @Description 商品对象信息
 */
public class Goods extends BaseHttpResult {
}
