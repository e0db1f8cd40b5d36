package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Image;

import java.util.List;

/**
 * Response holding a head string and a list of Image entries.
 */
public class BarPhotoResult extends BaseHttpResult {
  private String head;
  private List<Image> list;

@Override
public String toString() {
	return "BarPhotoResult [head=" + head + ", list=" + list + "]";
}

}
