/*
 * Keeps the fragment's page in step with the pager: each selection is stored on the fragment and
 * saved to AppPrefs for the two named zones, and then the adapter's updateFragment is called.
 */
package com.dorsadex.exchange.module.market.fragment

import androidx.viewpager.widget.ViewPager
import com.dorsadex.exchange.prefs.AppPrefs

class PageChangeListener internal constructor(private val fragment: MarketIndexFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragment.currentPage = position

        fragment.run {
            // handleArguments reads these saved positions back when the fragment is created again.
            if ("mainstream" == fragment.zone) {
                //基础区
                AppPrefs.setMainCurPos(currentPage)
            } else if ("innovation" == fragment.zone) {
                //创新区
                AppPrefs.setInnoCurPos(currentPage)
            }


            marketTabAdapter.updateFragment(currentPage)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }
}
