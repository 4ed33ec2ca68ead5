/*
 * Renders each list and pager adapter in Robolectric and checks the text, visibility, styling and
 * click callbacks they produce. show attaches an adapter to a vertical RecyclerView and lays it
 * out at a fixed size. relayout repeats that measure and layout and drains the main looper, so
 * rebinding after a data or selection change takes effect. row and text then read the views bound
 * at a position. JUnit creates a new instance for each test, so changes to the shared books
 * fixture stay within one test.
 */
package velnotor.tianzhilin.mumbi.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.data.bean.CategoryListBean
import velnotor.tianzhilin.mumbi.data.bean.CustomBookBean
import velnotor.tianzhilin.mumbi.data.entities.SearchBook
import velnotor.tianzhilin.mumbi.ui.holder.AdViewHolder
import velnotor.tianzhilin.mumbi.ui.holder.ImageHolder
import velnotor.tianzhilin.mumbi.ui.main.fenlei.BookLibAdapter
import velnotor.tianzhilin.mumbi.ui.main.fenlei.BookTypeAdapter
import velnotor.tianzhilin.mumbi.ui.main.fenlei.RankTopFeMaleAdapter
import velnotor.tianzhilin.mumbi.ui.main.fenlei.RankTopMaleAdapter
import velnotor.tianzhilin.mumbi.ui.main.fenlei.SubCategoryAdapter
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Four books whose title, author and tag carry the numbers 1 to 4. One test sets the second
     * book's tag to null.
     */
    private val books = (1..4).map { n -> CustomBookBean().apply { title = "书$n"; author = "作者$n"; tag = "标签$n" } }

    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        relayout(rv)
        return rv
    }

    private fun relayout(rv: RecyclerView) {
        // The width is exactly 1080 px and the height at most 5000 px, tall enough for every row
        // of these short lists to be laid out. findViewHolderForAdapterPosition returns null for
        // rows that were not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! fails the test when the position has no laid-out view holder.
     */
    private fun row(rv: RecyclerView, position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(rv: RecyclerView, position: Int, id: Int) = row(rv, position).findViewById<TextView>(id)!!

    /**
     * Name and author are fixed, so only intro and kind differ between rows.
     */
    private fun search(intro: String?, kind: String?) = SearchBook().apply { name = "名"; author = "作者"; this.intro = intro; this.kind = kind }

    @Test
    fun gridScoresFallByPosition() {
        val grid3 = show(Grid3Adapter(activity, books))
        // The Grid3 score at position p must end in W and lie in 9.0-p..9.9-p; for example,
        // position 2 lies between 7.0 and 7.9.
        for (p in 0..2) {
            val score = text(grid3, p, R.id.tv_random_num).text.toString()
            assertTrue(score, score.endsWith("W"))
            assertTrue(score, score.removeSuffix("W").toDouble() in (9.0 - p)..(9.9 - p))
        }
        val grid4 = show(Grid4Adapter(activity, books))
        // Grid4 scores end in 分. The first lies in 9.7..9.9 and each next one is 0.05 to 0.45
        // lower, so the list is strictly descending.
        val scores = (0..3).map { text(grid4, it, R.id.tv_random_num4).text.toString() }
        assertTrue(scores.all { it.endsWith("分") })
        val values = scores.map { it.removeSuffix("分").toDouble() }
        assertTrue(values[0] in 9.7..9.9)
        assertEquals(values.sortedDescending(), values)
        assertTrue(values.zipWithNext().all { (a, b) -> a - b in 0.05..0.45 })
    }

    @Test
    fun bangDanShowsNumberInRange() {
        val rv = show(BangDanAdapter().also { it.data = books; it.activity = activity; it.random = Random() })
        // The bound number must parse as an integer from 10000 to 100000, drawn with the Random
        // assigned to the adapter.
        for (p in 0..3) assertTrue(text(rv, p, R.id.tv_good_desc).text.toString().toInt() in 10000..100000)
    }

    @Test
    fun tuiJianSearchFallsBackToAppNameAndPassesClick() {
        // Row 0 keeps its own tag, while row 1 with a null tag must show the app name instead.
        books[1].tag = null
        val adapter = TuiJianSearchAdapter(activity, books)
        var clicked: Pair<Int, CustomBookBean>? = null
        adapter.setOnClick { _, pos, book -> clicked = pos to book }
        val rv = show(adapter)
        assertEquals("标签1", text(rv, 0, R.id.tv_tag).text.toString())
        assertEquals(activity.getString(R.string.app_name), text(rv, 1, R.id.tv_tag).text.toString())
        // The click listener receives the row's position and the same book object, so row 2
        // reports 2 and books[2].
        row(rv, 2).performClick()
        assertEquals(2 to books[2], clicked)
    }

    @Test
    fun rankTopAdaptersStyleSelectedRow() {
        val names = listOf("玄幻", "都市", "历史").map { n -> CategoryListBean.MaleBean().apply { name = n } }
        val male = RankTopMaleAdapter(activity, names, false)
        val female = RankTopFeMaleAdapter(activity, names, false)
        val clicks = mutableListOf<Int>()
        male.setOnClick { _, pos, bean -> clicks += pos; assertSame(names[pos], bean) }
        female.setOnClick { _, pos, _ -> clicks += pos }
        // Both adapters go through the same checks. select is the setSelectedIndex bound to that
        // same adapter.
        for ((adapter, select) in listOf(male to male::setSelectedIndex, female to female::setSelectedIndex)) {
            val rv = show(adapter)
            // The selected row has white text and the bg_r16_ffc3a078 drawable. Every other row
            // has #8E969C text and a transparent ColorDrawable background.
            fun assertSelected(selected: Int) = (0..2).forEach { p ->
                val name = text(rv, p, R.id.tv_category)
                val background = row(rv, p).background
                if (p == selected) {
                    assertEquals(Color.WHITE, name.currentTextColor)
                    assertEquals(R.drawable.bg_r16_ffc3a078, shadowOf(background).createdFromResId)
                } else {
                    assertEquals(Color.parseColor("#8E969C"), name.currentTextColor)
                    assertEquals(Color.TRANSPARENT, (background as ColorDrawable).color)
                }
            }
            assertSelected(0)
            select(2)
            // The new styling is read only after relayout has measured, laid out and drained the
            // looper.
            relayout(rv)
            assertSelected(2)
            // One click on row 1 per adapter gives the expected clicks list of [1, 1]. The male
            // listener also asserts it receives the same bean object.
            row(rv, 1).performClick()
            // For the male adapter only, every row's tvyuan view must be gone after the click.
            if (adapter === male) (0..2).forEach { assertEquals(View.GONE, row(rv, it).findViewById<View>(R.id.tvyuan)!!.visibility) }
        }
        assertEquals(listOf(1, 1), clicks)
    }

    @Test
    fun subCategoryUpdatesKindsIntrosAndPaddings() {
        val adapter = SubCategoryAdapter(activity)
        // Row 0 has an HTML intro and bracketed kinds, row 1 has a blank intro and kind, and row 2
        // has a null intro.
        val list = mutableListOf(search("<b>简介</b>", "[玄幻][完结]"), search(" ", " "), search(null, "都市"))
        adapter.updateData(SubCategoryAdapter.DataAction.ADD, list)
        // ADD keeps the caller's list object itself, as assertSame proves, so the CLEAR below
        // empties that same list.
        assertSame(list, adapter.books)
        val rv = show(adapter)
        val kind = text(rv, 0, R.id.tv_kind)
        // The brackets are removed, so "[玄幻][完结]" shows as "玄幻完结", and the <b> tags are removed
        // from the intro.
        assertEquals("玄幻完结", kind.text.toString())
        assertEquals(View.VISIBLE, kind.visibility)
        assertEquals("简介", text(rv, 0, R.id.tv_introduce).text.toString())
        assertEquals(View.GONE, text(rv, 1, R.id.tv_kind).visibility)
        assertEquals(View.GONE, text(rv, 1, R.id.tv_introduce).visibility)
        assertEquals(View.GONE, text(rv, 2, R.id.tv_introduce).visibility)
        val paddings = (0..2).map { row(rv, it).run { listOf(paddingLeft, paddingTop, paddingRight, paddingBottom) } }
        // Left is always 13 and right 15. The first row alone gets a top of 15 and the last row
        // alone a bottom of 15; other edges are 10.
        assertEquals(listOf(listOf(13, 15, 15, 10), listOf(13, 10, 15, 15), listOf(13, 10, 15, 10)), paddings)

        adapter.updateData(SubCategoryAdapter.DataAction.CLEAR, null)
        assertTrue(list.isEmpty())
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun fenLeiHidesBlankIntro() {
        // Row 0's blank intro is hidden. Row 1 keeps its newline and shows &amp; as &.
        val rv = show(FenLeiAdapter().also { it.data = listOf(search("  ", null), search("第一行\n第二行 &amp; 更多", null)); it.activity = activity })
        assertEquals(View.GONE, text(rv, 0, R.id.tv_introduce).visibility)
        val intro = text(rv, 1, R.id.tv_introduce)
        assertEquals(View.VISIBLE, intro.visibility)
        assertEquals("第一行\n第二行 & 更多", intro.text.toString())
    }

    @Test
    fun bannerAdapterMakesAdAndImagePages() {
        val adapter = CustomBannerAdapter(listOf(books[0], "广告"), activity)
        val parent = FrameLayout(activity)
        // With the banner's loop, adapter position 1 is the first item and 2 the second.
        assertEquals(2, adapter.getItemViewType(1))
        assertEquals(1, adapter.getItemViewType(2))
        // View type 1 builds an AdViewHolder. Binding position 2 puts the string item into a
        // TextView as the frame's first child.
        val ad = adapter.onCreateViewHolder(parent, 1) as AdViewHolder
        adapter.onBindViewHolder(ad, 2)
        assertEquals("广告", (ad.frame.getChildAt(0) as TextView).text.toString())
        assertTrue(adapter.onCreateViewHolder(parent, 2) is ImageHolder)
    }

    @Test
    fun pagerAdaptersServeFragmentsAndTitles() {
        val fragments = listOf(Fragment(), Fragment())
        val lib = BookLibAdapter(activity.supportFragmentManager, arrayOf("男频", "女频"), fragments)
        // BookTypeAdapter is used through an anonymous subclass, and its titles and fragments are
        // set as properties rather than passed to the constructor.
        val type = object : BookTypeAdapter(activity.supportFragmentManager) {}.apply { titles = arrayOf("完结", "连载"); this.fragments = fragments }
        for ((adapter, titles) in listOf(lib to arrayOf("男频", "女频"), type to arrayOf("完结", "连载"))) {
            assertEquals(2, adapter.count)
            assertSame(fragments[1], adapter.getItem(1))
            assertEquals(titles[1], adapter.getPageTitle(1))
        }
        // A pager's first page is added through the adapter's fragment manager.
        val pager = FrameLayout(activity).apply { id = View.generateViewId() }
        // The container has a generated id and is set as content, so the activity's fragment
        // manager can find it by that id.
        activity.setContentView(pager)
        // The calls follow the PagerAdapter order of startUpdate, instantiateItem and
        // finishUpdate, and isAdded is checked only after finishUpdate.
        type.startUpdate(pager)
        assertSame(fragments[0], type.instantiateItem(pager, 0))
        type.finishUpdate(pager)
        assertTrue(fragments[0].isAdded)
    }
}
