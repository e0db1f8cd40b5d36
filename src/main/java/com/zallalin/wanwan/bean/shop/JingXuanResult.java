package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

/**
 * Adds no fields or methods, so it carries only what the base HTTP result holds.
 */
public class JingXuanResult extends BaseHttpResult {
}
