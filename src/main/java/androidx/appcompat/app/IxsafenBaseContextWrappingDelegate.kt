/*
 * Wraps an existing AppCompatDelegate and forwards nearly every call to it unchanged, while adding
 * two behaviours. In attachBaseContext2 it lays a locale read from preferences over the context
 * the wrapped delegate produced. In onCreate and onDestroy it swaps itself for the wrapped
 * delegate in AppCompatDelegate's active-delegate tracking. The class lives in the
 * androidx.appcompat.app package so it can reach those package-level tracking calls.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource
import com.ixsafen.android.sdk.capture.config.locale.LocaleContextWrapper
import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi

@Keep
@InternalIxsafenApi
class IxsafenBaseContextWrappingDelegate(
    private val superDelegate: AppCompatDelegate
) : AppCompatDelegate() {

    // Applies the locale stored in preferences, if any, to the given context
    private fun wrap(baseContext: Context): Context {
        // A new preferences source is built and read on every call, so the locale saved at the
        // moment of attaching is the one applied.
        val locale = SharedPreferencesDataSource(baseContext).getLocale()
        if (locale != null) {
            // If the wrapper cannot be created, the unwrapped context is returned, so wrap never
            // yields null.
            return LocaleContextWrapper.create(baseContext, locale) ?: baseContext
        } else {
            return baseContext
        }
    }

    override fun addContentView(v: View?, lp: ViewGroup.LayoutParams?) {
        this.superDelegate.addContentView(v, lp)
    }

    override fun applyDayNight(): Boolean {
        return this.superDelegate.applyDayNight()
    }

    override fun attachBaseContext2(context: Context): Context {
        // The order is: default base handling, then the wrapped delegate, then the locale wrapper
        // outermost, so the stored locale sits over any context changes the wrapped delegate
        // makes.
        return this.wrap(this.superDelegate.attachBaseContext2(super.attachBaseContext2(context)))
    }

    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet): View? {
        return this.superDelegate.createView(parent, name, context, attrs)
    }

    override fun <T : View> findViewById(id: Int): T? {
        return this.superDelegate.findViewById(id)
    }

    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? {
        return this.superDelegate.getDrawerToggleDelegate()
    }

    override fun getLocalNightMode(): Int {
        return this.superDelegate.getLocalNightMode()
    }

    override fun getMenuInflater(): MenuInflater? {
        return this.superDelegate.getMenuInflater()
    }

    override fun getSupportActionBar(): ActionBar? {
        return this.superDelegate.getSupportActionBar()
    }

    override fun hasWindowFeature(featureId: Int): Boolean {
        return this.superDelegate.hasWindowFeature(featureId)
    }

    override fun installViewFactory() {
        this.superDelegate.installViewFactory()
    }

    override fun invalidateOptionsMenu() {
        this.superDelegate.invalidateOptionsMenu()
    }

    override fun isHandleNativeActionModesEnabled(): Boolean {
        return this.superDelegate.isHandleNativeActionModesEnabled()
    }

    /**
     * Only forwards; the locale is applied solely in attachBaseContext2, so a configuration change
     * here does not reapply it.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        this.superDelegate.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.superDelegate.onCreate(savedInstanceState)
        // Track this delegate among the active ones in place of the wrapped delegate
        AppCompatDelegate.removeActivityDelegate(this.superDelegate)
        AppCompatDelegate.addActiveDelegate(this)
    }

    override fun onDestroy() {
        this.superDelegate.onDestroy()
        // Only this wrapper is removed, since the wrapped delegate was already dropped from
        // tracking in onCreate.
        AppCompatDelegate.removeActivityDelegate(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        this.superDelegate.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        this.superDelegate.onPostResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        this.superDelegate.onSaveInstanceState(outState)
    }

    override fun onStart() {
        this.superDelegate.onStart()
    }

    override fun onStop() {
        this.superDelegate.onStop()
    }

    override fun requestWindowFeature(featureId: Int): Boolean {
        return this.superDelegate.requestWindowFeature(featureId)
    }

    override fun setContentView(resId: Int) {
        this.superDelegate.setContentView(resId)
    }

    override fun setContentView(v: View?) {
        this.superDelegate.setContentView(v)
    }

    override fun setContentView(v: View?, lp: ViewGroup.LayoutParams?) {
        this.superDelegate.setContentView(v, lp)
    }

    override fun setHandleNativeActionModesEnabled(enabled: Boolean) {
        this.superDelegate.setHandleNativeActionModesEnabled(enabled)
    }

    override fun setLocalNightMode(mode: Int) {
        this.superDelegate.setLocalNightMode(mode)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        this.superDelegate.setSupportActionBar(toolbar)
    }

    override fun setTheme(themeResId: Int) {
        this.superDelegate.setTheme(themeResId)
    }

    override fun setTitle(title: CharSequence?) {
        this.superDelegate.setTitle(title)
    }

    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? {
        return this.superDelegate.startSupportActionMode(callback)
    }
}
