/*
 * Runnable that defers a load callback carrying a listener, a placement string and an error; run()
 * forwards all three to UnityAds.b when kind is 0 and to UnityAds.c for any other kind.
 */
package ads.callbacks;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class LoadTask implements Runnable {
  public final int kind;
  public final IUnityAdsLoadListener listener;
  /**
   * Passed through unchanged as the placement argument; nothing here checks it for null.
   */
  public final String placeholder;
  public final Throwable error;

  public LoadTask(IUnityAdsLoadListener listener, String placeholder, Throwable error, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.placeholder = placeholder;
    this.error = error;
  }
	
  public final void run() {
    switch(kind) {
      case 0:
        String placement;
        Throwable cause;
        placement = this.placeholder;
        cause = this.error;
        UnityAds.b(listener, placement, cause);
        break;
      default:
        placement = this.placeholder;
        cause = this.error;
        UnityAds.c(listener, placement, cause);
        break;
    }
  }
}
