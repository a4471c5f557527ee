/**
 * Material 1.12.0 members that the insets listener of DispatchWrapper reads under the names the
 * code uses. The served release keeps them private or package-private and offers no public way to
 * them, so they are reached under their real names by reflection.
 */
package app.media

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.NavigationMenuPresenter
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import java.lang.reflect.Field

private fun field(owner: Class<*>, name: String): Field = owner.getDeclaredField(name).apply { isAccessible = true }

/** AppBarLayout.lastInsets. */
internal var AppBarLayout.h: WindowInsetsCompat?
    get() = field(AppBarLayout::class.java, "lastInsets").get(this) as WindowInsetsCompat?
    set(value) = field(AppBarLayout::class.java, "lastInsets").set(this, value)

/** AppBarLayout.getTopInset(): the top system-window inset of lastInsets, 0 without any. */
internal fun AppBarLayout.getTopInset(): Int = h?.systemWindowInsetTop ?: 0

/** ScrimInsetsFrameLayout.insets. */
internal var NavigationView.c_3: Rect?
    get() = field(ScrimInsetsFrameLayout::class.java, "insets").get(this) as Rect?
    set(value) = field(ScrimInsetsFrameLayout::class.java, "insets").set(this, value)

/** ScrimInsetsFrameLayout.insetForeground. */
internal val NavigationView.b_4: Drawable?
    get() = field(ScrimInsetsFrameLayout::class.java, "insetForeground").get(this) as Drawable?

/** NavigationView.presenter. */
internal val NavigationView.j: NavigationMenuPresenter
    get() = field(NavigationView::class.java, "presenter").get(this) as NavigationMenuPresenter

/** NavigationMenuPresenter.paddingTopDefault. */
internal var NavigationMenuPresenter.B: Int
    get() = field(NavigationMenuPresenter::class.java, "paddingTopDefault").getInt(this)
    set(value) = field(NavigationMenuPresenter::class.java, "paddingTopDefault").setInt(this, value)

/** NavigationMenuPresenter.headerLayout. */
internal val NavigationMenuPresenter.c: LinearLayout
    get() = field(NavigationMenuPresenter::class.java, "headerLayout").get(this) as LinearLayout

/** NavigationMenuPresenter.isBehindStatusBar. */
internal val NavigationMenuPresenter.z: Boolean
    get() = isBehindStatusBar

/** NavigationMenuPresenter.menuView. */
internal val NavigationMenuPresenter.b: View
    get() = field(NavigationMenuPresenter::class.java, "menuView").get(this) as View
