package com.zallalin.wanwan.activity.shop;

final class ShopDetailRefreshListener
  implements me.maxwin.view.d
{
  ShopDetailRefreshListener(ShopDetailListActivity owner)
  {
    this.owner = owner;
  }

  final ShopDetailListActivity owner;

  // Reloads from the first page.
  @Override
  public final void a()
  {
    owner.page = 1;
    owner.loadTask = new ShopDetailLoadTask(owner);
    owner.loadTask.execute(new Void[0]);
  }

  // Loads the next page.
  @Override
  public final void b()
  {
    owner.loadTask = new ShopDetailLoadTask(owner);
    owner.loadTask.execute(new Void[0]);
  }
}
