/*
 * Builds the whole home screen once in initData. It parses three bundled JSON assets on the main
 * thread and gives the books, search books and category lists to the adapters of each list, the
 * banner and the ticker. Item clicks answer with a toast of the title or name, while ranking
 * clicks only move a selection. The ticker scrolls only between onStart and onStop. The options
 * menu adds one item that starts a manual update check, and isUpdateCheckEnabled reports true for
 * this screen.
 */
package velnotor.tianzhilin.mumbi.ui.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.alibaba.fastjson.JSON
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.base.BaseActivity
import velnotor.tianzhilin.mumbi.data.bean.CategoryListBean
import velnotor.tianzhilin.mumbi.data.bean.CustomBookBean
import velnotor.tianzhilin.mumbi.data.entities.SearchBook
import velnotor.tianzhilin.mumbi.databinding.ActivityMainBinding
import velnotor.tianzhilin.mumbi.ui.adapter.BangDanAdapter
import velnotor.tianzhilin.mumbi.ui.adapter.CustomBannerAdapter
import velnotor.tianzhilin.mumbi.ui.adapter.FenLeiAdapter
import velnotor.tianzhilin.mumbi.ui.adapter.Grid2Adapter
import velnotor.tianzhilin.mumbi.ui.adapter.Grid3Adapter
import velnotor.tianzhilin.mumbi.ui.adapter.Grid4Adapter
import velnotor.tianzhilin.mumbi.ui.adapter.TuiJianDialogAdapter
import velnotor.tianzhilin.mumbi.ui.adapter.TuiJianSearchAdapter
import velnotor.tianzhilin.mumbi.ui.main.fenlei.RankTopFeMaleAdapter
import velnotor.tianzhilin.mumbi.ui.main.fenlei.RankTopMaleAdapter
import velnotor.tianzhilin.mumbi.ui.main.fenlei.SubCategoryAdapter
import velnotor.tianzhilin.mumbi.utils.showToast
import java.util.Random

/** The home screen: every list filled from the books bundled in assets. */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Lazy, so the layout inflates on first use; getBinding and initData share this one instance,
     * so every adapter below lands on the same views.
     */
    private val viewBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    override fun getBinding(): ActivityMainBinding = viewBinding

    /**
     * Reads a whole asset as UTF-8 text and closes the stream even when reading fails; a missing
     * asset throws.
     */
    private fun readAsset(name: String): String = assets.open(name).bufferedReader().use { it.readText() }

    override fun initData(savedInstanceState: Bundle?) {
        // Makes the title bar the action bar, so the options menu from createMenu shows on it.
        setSupportActionBar(viewBinding.titleBar)
        // All three parses finish before any adapter is set. books feeds the grids, ranking,
        // recommendations, banner and ticker, while searchBooks feeds the category lists.
        val books = JSON.parseArray(readAsset("books.json"), CustomBookBean::class.java)
        val searchBooks = JSON.parseArray(readAsset("search_books.json"), SearchBook::class.java)
        val category = JSON.parseObject(readAsset("category.json"), CategoryListBean::class.java)
        // This app has no book screen: a book click shows its title.
        val openBook = { book: CustomBookBean -> showToast(this, book.title) }

        // The three grids share the same books list, and each click lambda ignores view and
        // position and passes the clicked book on.
        viewBinding.rvGrid2.adapter = Grid2Adapter(this, books).apply { setOnClick { _, _, book -> openBook(book) } }
        viewBinding.rvGrid3.adapter = Grid3Adapter(this, books).apply { setOnClick { _, _, book -> openBook(book) } }
        viewBinding.rvGrid4.adapter = Grid4Adapter(this, books).apply { setOnClick { _, _, book -> openBook(book) } }
        // This adapter is configured through properties rather than a constructor, and gets no
        // click handler here.
        viewBinding.rvBangDan.adapter = BangDanAdapter().also {
            it.data = books
            it.activity = this
            it.random = Random()
        }
        viewBinding.rvTuiJianSearch.adapter =
            TuiJianSearchAdapter(this, books).apply { setOnClick { _, _, book -> openBook(book) } }
        // Also configured through properties, with no click handler set here.
        viewBinding.rvTuiJianDialog.adapter = TuiJianDialogAdapter().also {
            it.items = books
            it.activity = this
        }
        viewBinding.rvFenLei.adapter = FenLeiAdapter().also {
            it.data = searchBooks
            it.activity = this
        }
        // ADD hands searchBooks to the adapter. The click uses the position to look the name up in
        // that same list, so the two must stay in the same order.
        viewBinding.rvSubCategory.adapter = SubCategoryAdapter(this).apply {
            updateData(SubCategoryAdapter.DataAction.ADD, searchBooks)
            setItemClickListener { _, position -> showToast(this@MainActivity, searchBooks[position].name) }
        }
        // A click here only moves the selected index to the clicked row.
        viewBinding.rvRankMale.adapter = RankTopMaleAdapter(this, category.male, false).apply {
            setOnClick { _, pos, _ -> setSelectedIndex(pos) }
        }
        viewBinding.rvRankFemale.adapter = RankTopFeMaleAdapter(this, category.female, false).apply {
            setOnClick { _, pos, _ -> setSelectedIndex(pos) }
        }
        // The banner list is books plus one string appended last, so it holds books.size + 1 items
        // of mixed types.
        viewBinding.banner.setAdapter(CustomBannerAdapter(books + getString(R.string.banner_ad), this))
        viewBinding.ticker.apply {
            // Titles may be null and are passed on as they are.
            setTextList(books.map { it.title })
            setAnimTime(300)
            setTextStillTime(3000)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopScroll in onStop, so the ticker never scrolls while the screen is
        // stopped.
        viewBinding.ticker.startScroll()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.ticker.stopScroll()
    }

    override fun isUpdateCheckEnabled(): Boolean = true

    override fun createMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item consumed; every other item goes to the base class.
        if (item.itemId == R.id.menu_check_update) {
            checkUpdate(true)
            return true
        }
        return super.onMenuItemSelected(item)
    }
}
