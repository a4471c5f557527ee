/*
 * Runnable that defers an initialization callback: run() hands the stored listener and error to
 * UnityAds.f when kind is 0 and to UnityAds.e for any other kind.
 */
package ads.callbacks;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class InitializationTask implements Runnable {
  public final int kind;
  public final IUnityAdsInitializationListener listener;
  public final Throwable error;

  public InitializationTask(IUnityAdsInitializationListener listener, Throwable error, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.error = error;
  }
	
  public final void run() {
    switch(kind) {
      case 0:
        UnityAds.f(listener, error);
        break;
      default:
        UnityAds.e(listener, error);
        break;
    }
  }
}
