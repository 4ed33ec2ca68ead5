/*
 * A parsed category list with male and female entries, each holding an optional name.
 */
package velnotor.tianzhilin.mumbi.data.bean

class CategoryListBean {
    var male: List<MaleBean> = emptyList()
    var female: List<MaleBean> = emptyList()

    class MaleBean {
        @JvmField
        var name: String? = null
    }
}
