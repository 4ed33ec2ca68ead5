/*
 * Launches the main activity with its bundled data and checks that the first row of every list,
 * the ticker and the current banner page are filled. It then checks that clicking a grid row shows
 * the book title in a toast. firstRow reads a TextView from the view holder at position 0 and
 * fails through !! when that row is not laid out or lacks the id.
 */
package velnotor.tianzhilin.mumbi.ui.main

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.launchMain
import velnotor.tianzhilin.mumbi.ui.holder.ImageHolder

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun firstRow(rv: RecyclerView, id: Int): TextView =
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id)!!

    @Test
    fun startShowsEveryListFilledFromBundledData() {
        val b = launchMain().getBinding()

        assertEquals("Star River", firstRow(b.rvGrid2, R.id.tv_title).text.toString())
        assertEquals("Star River", firstRow(b.rvGrid3, R.id.tv_zaikan_title).text.toString())
        // The score is 9, a dot or comma, one digit and W. Accepting both separators keeps the
        // check valid under locales that write decimals with a comma.
        assertTrue(firstRow(b.rvGrid3, R.id.tv_random_num).text.matches(Regex("9[.,]\\dW")))
        assertEquals("Star River", firstRow(b.rvGrid4, R.id.tv_zaikan_title4).text.toString())
        assertEquals("Star River", firstRow(b.rvBangDan, R.id.tv_good_title).text.toString())
        assertEquals("Star River", firstRow(b.rvTuiJianSearch, R.id.tv_title).text.toString())
        assertEquals("Star River", firstRow(b.rvTuiJianDialog, R.id.tv_like_title).text.toString())
        assertEquals("Star River", firstRow(b.rvFenLei, R.id.tv_name).text.toString())
        assertEquals("Star River", firstRow(b.rvSubCategory, R.id.tv_name).text.toString())
        assertEquals("玄幻", firstRow(b.rvRankMale, R.id.tv_category).text.toString())
        assertEquals("言情", firstRow(b.rvRankFemale, R.id.tv_category).text.toString())
        assertEquals("Star River", (b.ticker.currentView as TextView).text.toString())
        // ViewPager2's first child is its internal RecyclerView, and the holder at currentItem
        // must be an ImageHolder.
        val pager = b.banner.viewPager2.getChildAt(0) as RecyclerView
        assertTrue(pager.findViewHolderForAdapterPosition(b.banner.viewPager2.currentItem) is ImageHolder)

        b.rvGrid2.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Star River", ShadowToast.getTextOfLatestToast())
    }
}
