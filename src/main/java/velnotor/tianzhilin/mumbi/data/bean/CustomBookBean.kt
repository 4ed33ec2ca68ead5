/*
 * One book as parsed from the bundled JSON; every field may be null.
 */
package velnotor.tianzhilin.mumbi.data.bean

class CustomBookBean {
    var title: String? = null
    var author: String? = null
    var desc: String? = null
    var tag: String? = null
    var img: String? = null
}
