package com.huewu.pla.lib.internal;

/** Small working replacement of the pla grid library's item-click interface (obfuscated name m): a(position) is called with the tapped row's position. */
public interface m {
void a(int position);
}
