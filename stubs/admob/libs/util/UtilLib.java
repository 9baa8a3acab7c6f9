// Replacement for the maker's admob.libs UtilLib (served by no registry); the class comment says what it does.
package admob.libs.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

/**
 * Replacement for the maker's admob.libs UtilLib (served by no registry): random numbers, toasts,
 * the network check, the store's pages and bitmap resizing.
 */
public class UtilLib {

    /** A random number from pMin to pMax, both included. */
    public static int getRandomIndex(int pMin, int pMax) {
        return pMin + (int) (Math.random() * (pMax - pMin + 1));
    }

    public static void showToast(Context pContext, String pMessage) {
        Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
    }

    public static boolean haveNetworkConnection(Context pContext) {
        ConnectivityManager manager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the store's list of the developer's apps. */
    public static void nextMyListAppOnGooglePlay(Activity pActivity, String pDeveloper) {
        openStore(pActivity, "market://search?q=pub:" + pDeveloper, "https://play.google.com/store/search?q=pub:" + pDeveloper);
    }

    /** Opens the store's page of the app. */
    public static void showDetailApp(Context pContext, String pPackageName) {
        openStore(pContext, "market://details?id=" + pPackageName, "https://play.google.com/store/apps/details?id=" + pPackageName);
    }

    private static void openStore(Context pContext, String pMarketUri, String pWebUri) {
        try {
            pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pMarketUri)));
        } catch (ActivityNotFoundException e) {
            pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pWebUri)));
        }
    }

    public static Bitmap getResizedBitmap(Bitmap pBitmap, int pNewHeight, int pNewWidth) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) pNewWidth / pBitmap.getWidth(), (float) pNewHeight / pBitmap.getHeight());
        return Bitmap.createBitmap(pBitmap, 0, 0, pBitmap.getWidth(), pBitmap.getHeight(), matrix, false);
    }
}
