/*
 * Holder tag for rows of view type 1, which bind nothing.
 */
package com.zallalin.wanwan.adapter.search;

final class EmptyHolder {
}
