package di;

import android.os.IInterface;

/** Stand-in for RuStore's AIDL interface ru.vk.store.provider.review.ReviewProvider (not served by any registry). */
public interface ReviewProvider extends IInterface {
}
