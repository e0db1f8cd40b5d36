package me.maxwin.view;

/** Small working replacement of XListView's listener (obfuscated name d): a() refresh, b() load more. */
public interface d {
void a();
    void b();
}
