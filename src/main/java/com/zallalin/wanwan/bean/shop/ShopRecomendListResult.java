package com.zallalin.wanwan.bean.shop;

public class ShopRecomendListResult {
}
