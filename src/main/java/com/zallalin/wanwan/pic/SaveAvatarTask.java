/*
 * Saves the cropped avatar off the UI thread: a progress dialog opens first, the background step
 * clips the layout's bitmap and stores it, and the final step closes the dialog and ends the
 * owning activity with the saved path.
 */
package com.zallalin.wanwan.pic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

final class SaveAvatarTask extends AsyncTask {
    final AvatarEditActivity owner;
    private AlertDialog progressDialog;

    SaveAvatarTask(final AvatarEditActivity owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        // The current time in milliseconds, as text, names the save target.
        final String saveDirName =
                new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        String path = CommonUtil.saveBitmapAndGetPath(owner.clipLayout.getClippedBitmap(), saveDirName);
        return path;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final String path = (String) result;
        super.onPostExecute(path);
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        Intent intent = new Intent();
        // Sent back with RESULT_OK whatever saveBitmapAndGetPath returned.
        intent.putExtra("extra_image_name", path);
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = PopUtil.showProgressDialog(owner);
    }

}
