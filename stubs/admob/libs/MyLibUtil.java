package admob.libs;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;

/**
 * Replacement for the maker's admob.libs MyLibUtil (served by no registry): work on the main
 * thread, work in the background, and the ads. The ad service is a plain stand-in: the
 * interstitial never loads, so no ad is ever shown.
 */
public class MyLibUtil {
    public static final Interstitial interstitial = new Interstitial();

    /** With no ad service behind it, turning the ads on or off changes nothing. */
    public static void setAdmob(boolean pAdmob) {
    }

    public static void iniAdmobFullBanner(Activity pActivity, String pKey) {
    }

    public static void showAdMobFullBanner() {
    }

    public static void showAdMobFullBanner(IAdmob pIAdmob) {
    }

    /** Runs the work on the main thread, after what is already queued there. */
    public static void handlerDoWork(final IHandler pIHandler) {
        new Handler(Looper.getMainLooper()).post(pIHandler::doWork);
    }

    /** onDoBackGround runs off the main thread; onComplelted then runs on it. */
    public static void doBackGround(final IDoBackGround pIDoBackGround) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... pParams) {
                pIDoBackGround.onDoBackGround(isCancelled());
                return null;
            }

            @Override
            protected void onPostExecute(Void pResult) {
                pIDoBackGround.onComplelted();
            }
        }.execute();
    }

    /** Stand-in for the full-screen ad: it never loads. */
    public static class Interstitial {
        public boolean isLoaded() {
            return false;
        }
    }

    public interface IAdmob {
        void onAdOpened();

        void onAdLoaded();

        void onAdLeftApplication();

        void onAdFailedToLoad();

        void onAdClosed();
    }
}
