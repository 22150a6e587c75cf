package org.dradera.dofeparticipant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens web pages in a custom tab, and local files, e-mail addresses and phone numbers in the
 * apps that handle them.
 */
public final class CustomTabLauncher {

    private static final String AUTHORITY = "org.dradera.dofeleader.fileprovider";

    private CustomTabLauncher() {
    }

    public static void open(Context context, CustomTabsIntent tabsIntent, String url) {
        tabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * A local file (file: uri) in a viewer app; a file: uri may not leave the app, so it goes
     * through the FileProvider.
     */
    public static void open(Context context, Uri fileUri) {
        String path = fileUri.getPath();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, new File(path)),
                        FileMimeTypes.getMimeType(path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String email) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }

    public static void callPhone(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }
}
