/*
 * One search-result book; every field, including kind and cover, may be null.
 */
package velnotor.tianzhilin.mumbi.data.entities

class SearchBook {
    var name: String? = null
    var author: String? = null
    var intro: String? = null
    var kind: String? = null
    var coverUrl: String? = null
}
