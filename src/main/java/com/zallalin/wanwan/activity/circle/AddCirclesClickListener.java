package com.zallalin.wanwan.activity.circle;

import android.view.View;

final class AddCirclesClickListener implements View.OnClickListener
{

    AddCirclesClickListener(AddCirclesActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // The first id only closes the exit dialog, and the second closes it, then calls
        // exitCircle. Other ids do nothing.
        switch (view.getId())
        {
        case 2131100526: 
            activity.exitDialog.dismiss();
            break;

        case 2131100527: 
            activity.exitDialog.dismiss();
            activity.exitCircle();
            break;

        default:
            return;
        }
    }

    final AddCirclesActivity activity;
}
