package com.zallalin.wanwan.bean;

import java.io.Serializable;

/**
 * Has no fields, so every instance carries the same empty state.
 */
public class Notice implements Serializable {

}
