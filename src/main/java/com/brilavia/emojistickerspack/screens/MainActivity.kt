/*
 * Builds the app's main screen and keeps its banner ad tied to the activity lifecycle. onCreate
 * increments two launch counters and may schedule a rating dialog from them. It starts background
 * work: a registry flow on the second launch only, and an analytics job and an update check on
 * every onCreate. It then wires the toolbar, drawer, pager and bottom navigation, filling the
 * public fragments and tabTitles lists before the adapter is attached. onResume shows the banner
 * and onDestroy releases it only when the activity is finishing.
 */
package com.brilavia.emojistickerspack.screens

import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.delegate.AppDelegate
import app.delegate.FlowBridge
import app.listeners.BackPressedHandler
import app.listeners.BackStackListener
import app.listeners.MainDialogRunnable
import app.listeners.MainPagerAdapter
import app.listeners.MultiCallback
import app.listeners.NavClickListener
import app.listeners.NavigationClickListener
import app.listeners.PagerChangeListener
import appupdate.UpdateCheck
import app.callbacks.MultiCallback as SharedCallback
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.brilavia.emojistickerspack.AppController
import com.brilavia.emojistickerspack.R
import com.brilavia.emojistickerspack.adapters.RefreshListener
import com.brilavia.emojistickerspack.fragments.CategoriesFragment
import com.brilavia.emojistickerspack.fragments.GifsFragment
import com.brilavia.emojistickerspack.fragments.HomeFragment
import com.brilavia.emojistickerspack.fragments.PostcardsFragment
import com.brilavia.emojistickerspack.fragments.TenorFragment
import com.brilavia.emojistickerspack.interfaces.DrawerLocker
import com.brilavia.emojistickerspack.utils.AdsManager
import com.brilavia.emojistickerspack.utils.AppUtils
import com.brilavia.emojistickerspack.utils.PrefsManager
import flows.FlowWrapper
import logging.ErrorLogger
import navigation.NavMenuCallback
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
import tasks.AnalyticsInitializer
import tasks.StateBox
import tenor.TenorClient
import threading.Schedulers
import updates.UpdateHolder

/**
 * Главная активность приложения, отвечает за инициализацию рекламы, работу с нижней навигацией,
 * установку основных фрагментов, работу бокового меню и баннерную рекламу.
 */
class MainActivity : AppCompatActivity(), OnNavigationItemSelectedListener, DrawerLocker {
    /**
     * Static holder filled in onCreate with the latest activity's supportFragmentManager. Reading
     * it before any MainActivity has been created throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var fragmentManager : FragmentManager
    }

    lateinit var viewPager: ViewPager
    private var adManager: AdsManager? = null
    private lateinit var appPreferences: PrefsManager
    lateinit var helper: AppUtils
    /**
     * fragments and tabTitles are index-aligned: page i uses fragments[i] and tabTitles[i]. Both
     * are filled in the same order in onCreate.
     */
    @JvmField val fragments: MutableList<Fragment> = ArrayList()
    lateinit var pagerAdapter : MainPagerAdapter
    @JvmField val tabTitles: MutableList<String> = ArrayList()
    lateinit var bottomNavigation: BottomNavigationView
    lateinit var drawerLayout: DrawerLayout
    lateinit var toolbar: MaterialToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MainActivity.fragmentManager = supportFragmentManager
        adManager = AdsManager.getInstance(this)
        appPreferences = PrefsManager.getInstance(this)
        helper = AppUtils(this)
        val prefs = appPreferences.preferences

        // Every onCreate counts as a launch, including recreation on a configuration change.
        // apply() writes in the background, but the in-memory value is updated at once, so the
        // next read sees it.
        prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1).apply()

        if (!appPreferences.preferences.getBoolean("is_rated", false)) {

            val launch_count = prefs.getInt("launch_count", 0)
            val rate_later = prefs.getBoolean("rate_later", false)
            // Without rate_later the dialog is scheduled on launch 4 only. With rate_later it is
            // scheduled on launches 12, 24, 36 and so on. Once is_rated is true, neither check
            // runs.
            val condition = when {
                rate_later -> launch_count % 12 == 0
                else -> launch_count == 4
            }
            if (condition) {
                // A Handler built without arguments uses the calling thread's looper, here the
                // main thread. The runnable fires 2 seconds after onCreate.
                Handler().postDelayed(MainDialogRunnable(this, 0), 2000L)
            }
        }

        // Отдельный счётчик запусков в настройках по умолчанию, на втором запуске
        val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val appLaunchCount = defaultPreferences.getInt("launch_count", 0) + 1
        defaultPreferences.edit().putInt("launch_count", appLaunchCount).apply()
        // The test is equality, so this block runs only on the launch where this counter becomes
        // exactly 2.
        if (appLaunchCount == 2) {
            val appDelegate = AppDelegate(applicationContext)
            val registry = appDelegate.registry
            // The same result gets two subscriptions: one given only a first argument, the other
            // only a second.
            val registryResult = FlowBridge.observe(
                com.bumptech.glide.d.C(FlowWrapper(StateBox(registry, 2)), Schedulers.background())
            )
            registryResult.subscribe(RefreshListener(appDelegate, 6), null)
            registryResult.subscribe(null, MultiCallback(4))
        }
        Log.d("MainActivity", "Проверка наличия обновлений")

        FlowBridge.collect(
            com.bumptech.glide.d.C(FlowWrapper(AnalyticsInitializer(this, 16)), Schedulers.background()),
            ErrorLogger.DEFAULT
        )

        // The update check is not gated by any counter, so it runs on every onCreate.
        val update: UpdateHolder = UpdateHolder(this)

        val repository = update.repository
        val updateResult = TenorClient.observe(
            com.bumptech.glide.d.C(repository.request(UpdateCheck(repository, 0)), Schedulers.background())
        )
        updateResult.subscribe(SharedCallback(16, this, update), null)
        updateResult.subscribe(null, MultiCallback(3))

        toolbar = findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.app_name)
        setSupportActionBar(toolbar)

        // Левое боковое меню
        drawerLayout = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // syncState makes the toggle's icon match the drawer's current open or closed state. The
        // setDrawerLocked(false) call below then replaces that icon and its click handler.
        toggle.syncState()

        val navigationView: NavigationView = findViewById(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        navigationView.setCheckedItem(R.id.nav_home)

        // The cast lets a missing child (null) through. A child of any other view type would throw
        // ClassCastException.
        val navigationMenuView = navigationView.getChildAt(0) as NavigationMenuView?
        navigationMenuView?.isVerticalScrollBarEnabled = false


        viewPager = findViewById(R.id.viewPager)
        bottomNavigation = findViewById(R.id.bottomNavigation)

        // The !! cannot fail here because adManager was assigned earlier in this same onCreate.
        adManager!!.initialize(AppController.getInstance())

        val myApplication = AppController.getInstance()

        myApplication?.let {
            Log.d("MainActivity", "Checking and loading Yandex Open Ad")
            it.loadOpenAd()
        }

        // The adapter is created before the lists are filled but is attached only after all five
        // pages and titles exist. That way its first read sees the full set.
        pagerAdapter = MainPagerAdapter(this, supportFragmentManager)

        // Добавляем фрагменты и заголовки вкладок
        setDrawerLocked(false)
        fragments.add(HomeFragment())
        fragments.add(PostcardsFragment())
        fragments.add(CategoriesFragment())
        fragments.add(GifsFragment())
        fragments.add(TenorFragment())
        tabTitles.add(getString(R.string.tab_trending))
        tabTitles.add(getString(R.string.tab_postcards))
        tabTitles.add(getString(R.string.tab_categories))
        tabTitles.add(getString(R.string.tab_gifs))
        tabTitles.add(getString(R.string.tab_tenor))

        viewPager.adapter = pagerAdapter
        // With five pages, a limit of 4 keeps every page's fragment alive once it has been
        // created.
        viewPager.offscreenPageLimit = 4
        // post defers the runnable until the current main-thread work finishes, after the pager
        // has its adapter.
        viewPager.post(MainDialogRunnable(this, 3))
        viewPager.addOnPageChangeListener(PagerChangeListener(this))

        onBackPressedDispatcher.addCallback(BackPressedHandler(this, 1))
        MainActivity.fragmentManager.addOnBackStackChangedListener(BackStackListener(this))

        bottomNavigation.setOnItemSelectedListener(NavigationClickListener(this, 0))

    }
    /**
     * Drawer item selected: the logic lives in NavMenuCallback, which gets this activity as its
     * listener.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A new NavMenuCallback is built on every selection, so no menu state carries over between
        // clicks.
        val navView: NavigationView = findViewById(R.id.nav_view)
        val callback = NavMenuCallback(navView)
        callback.listener = this
        return callback.onMenuItemSelected(navView.menu as MenuBuilder, item)
    }

    // Блокирует или разблокирует левое боковое меню и меняет иконку навигации
    override fun setDrawerLocked(enabled: Boolean) {
        // true locks the drawer closed so it cannot be swiped open, and it shows a back arrow.
        // false unlocks the drawer and restores the list icon, each with its own NavClickListener
        // variant.
        if (enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener(NavClickListener(this,0))
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            toolbar.setNavigationIcon(R.drawable.open_list)

            toolbar.setNavigationOnClickListener(NavClickListener(this,1))


        }
    }

    override fun onDestroy() {
        Log.d("MainActivity", "onDestroy called")
        // isFinishing is false when the activity is being recreated for a configuration change. In
        // that case the banner and adManager are left alone.
        if (isFinishing) {
            // Освобождаем ресурсы баннера при завершении активности
            findViewById<RelativeLayout>(R.id.banner_ad_container)?.removeAllViews()
            // The key is the class's simple name, the same value onResume passes to
            // setCurrentActivity.
            adManager?.destroyBannerFor(javaClass.simpleName)
            adManager = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.d("MainActivity", "onResume called")
        // adManager is null here only after a finishing onDestroy, and then it is fetched again
        // with the application context.
        if (adManager == null) adManager = AdsManager.getInstance(applicationContext)
        adManager!!.setCurrentActivity(javaClass.simpleName)
        findViewById<RelativeLayout>(R.id.banner_ad_container)?.let { container ->
            Log.d("MainActivity", "Инициализация баннерной рекламы")
            container.visibility = View.VISIBLE
            // Clearing the container first means repeated onResume calls do not stack several
            // banners in it.
            container.removeAllViews()
            adManager!!.showBannerAd(this, container)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("MainActivity", "onPause called")
    }

    override fun onStop() {
        super.onStop()
        Log.d("MainActivity", "onStop called")
    }
}
